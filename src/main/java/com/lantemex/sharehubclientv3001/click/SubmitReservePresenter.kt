/*
 * Reservation clicks go to the hosting SubmitReserveActivity: two toggle its time picker on or
 * off, and a third submits the appointment.
 */
package com.lantemex.sharehubclientv3001.click

import android.view.View
import com.lantemex.sharehubclientv3001.view.devices.SubmitReserveActivity

class SubmitReservePresenter {

	fun setReserveOff(view: View) {
		(view.context as SubmitReserveActivity).showTimePicker(false)
	}

	fun setReserveOn(view: View) {
		(view.context as SubmitReserveActivity).showTimePicker(true)
	}

	fun finishReserve(view: View) {
		(view.context as SubmitReserveActivity).submitAppointment()
	}
}
