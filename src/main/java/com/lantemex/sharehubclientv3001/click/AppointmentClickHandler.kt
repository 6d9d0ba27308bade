/*
 * Forwards the back and finish clicks of an appointment detail screen to the
 * AppointmentDetailActivity found by casting the clicked view's context, so any other host throws.
 */
package com.lantemex.sharehubclientv3001.click

import android.view.View

import com.lantemex.sharehubclientv3001.view.devices.AppointmentDetailActivity

class AppointmentClickHandler {

    fun navigateBackFromAppointment(view: View) {
        val actionHandler = view.context as AppointmentDetailActivity
        actionHandler.navigateBack()
    }

    fun finishAppointmentDetail(view: View) {
        val actionHandler = view.context as AppointmentDetailActivity
        actionHandler.finishDetail()
    }
}
