/*
 * Drives the meeting-room reservation form. It validates the bound ReserveFormDb, sends either a
 * new reservation or an edit of an existing appointment, and fills the form from a loaded
 * appointment. Both paths use enqueued Retrofit calls whose callbacks show a toast; a saved
 * reservation also tells the view its data changed. The latest call of each kind is kept in a
 * field so onCleared can cancel it.
 */
package com.lantemex.sharehubclientv3001.viewmodel

import android.app.Application
import android.text.TextUtils
import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.base.BaseViewModel
import com.lantemex.sharehubclientv3001.data.http.AppointmentDataResponse
import com.lantemex.sharehubclientv3001.data.http.BaseJsonEntity
import com.lantemex.sharehubclientv3001.data.http.EditAppointmentRequest
import com.lantemex.sharehubclientv3001.data.http.ReserveMeetingRoomRequest
import com.lantemex.sharehubclientv3001.model.ReserveFormDb
import com.lantemex.sharehubclientv3001.util.ApiClient
import com.lantemex.sharehubclientv3001.util.CommonUtils2
import com.lantemex.sharehubclientv3001.view.devices.DeviceListCallback
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AppointmentViewModel(val db: ReserveFormDb, application: Application, val view: DeviceListCallback): BaseViewModel(db, application) {
    private val apiService = ApiClient.getInstance().defaultClient
    private var saveCall: Call<BaseJsonEntity<Any>>? = null
    private var detailCall: Call<BaseJsonEntity<AppointmentDataResponse>>? = null

    /**
     * The appointmentId is read only when edit is true. A new reservation takes the room id and
     * meeting times from the form instead.
     */
    fun submitReservation(edit: Boolean, appointmentId: Long) {
        // Fields are only validated when the welcome part is enabled; a disabled form clears the
        // welcome fields instead of checking them.
        if (db.hasWelcome) {
            if (TextUtils.isEmpty(db.meetingName)) {
                showToast(R.string.msg_error_null_meeting_name)
                return
            }

            // Checks run in order meeting name, welcome start, welcome end, and only the first
            // missing one is reported.
            if (TextUtils.isEmpty(db.welcomeStartTime)) {
                showToast(R.string.msg_error_null_time)
                return
            }

            if (TextUtils.isEmpty(db.welcomeEndTime)) {
                showToast(R.string.msg_error_null_date)
                return
            }

        } else {
            // These are blanked here, so a reservation made while disabled sends empty welcome
            // word and times.
            db.welcome = ""
            db.welcomeStartTime = ""
            db.welcomeEndTime = ""
        }

        // Editing sends the name and the welcome fields of the appointment; room and meeting
        // times go only with a new reservation.
        saveCall = if (edit) {
            // The edit request carries the welcome end time before the start time, the same order
            // the new reservation request uses.
            apiService.editAppointment(
                    EditAppointmentRequest(appointmentId, db.meetingName, db.welcomeEndTime, db.welcomeStartTime, db.welcome)
            )
        } else {
            apiService.reserveMeetingRoom(
                    ReserveMeetingRoomRequest(
                            db.deviceId, db.endTime, db.meetingName, db.startTime,
                            db.welcomeEndTime, db.welcomeStartTime, db.welcome
                    )
            )
        }

        saveCall?.enqueue(object: Callback<BaseJsonEntity<Any>> {
            override fun onResponse(call: Call<BaseJsonEntity<Any>>, response: Response<BaseJsonEntity<Any>>) {
                // A body code of 0 is success. A missing body or any other code shows the server
                // message, or the generic reserve failure text when there is none.
                if (response.body()?.code == 0) {
                    showToast(R.string.msg_reserve_success)
                    view.onDataChanged()
                } else {
                    val message = response.body()?.message ?: applicationInstance.getString(R.string.reserve_fail)
                    showToast(message)
                }
            }

            override fun onFailure(call: Call<BaseJsonEntity<Any>>, t: Throwable) {
                // Transport failures, such as a lost connection, arrive here rather than in
                // onResponse.
                reportErrorResource(t, R.string.reserve_fail)
            }
        })
    }

    /**
     * Fills the form from the server copy of an appointment. The form is left unchanged on
     * failure, and also when a successful response carries no entity.
     */
    fun loadAppointment(appointmentId: Long) {

        detailCall = apiService.findAppointmentById(appointmentId)
        detailCall?.enqueue(object : Callback<BaseJsonEntity<AppointmentDataResponse>> {
            override fun onFailure(call: Call<BaseJsonEntity<AppointmentDataResponse>>, t: Throwable) {
                reportErrorResource(t, R.string.get_appointment_detail_fail)
            }
            override fun onResponse(call: Call<BaseJsonEntity<AppointmentDataResponse>>, response: Response<BaseJsonEntity<AppointmentDataResponse>>) {
                // Only code 0 loads the entity; otherwise the server message or a default
                // detail-failure text is shown.
                if (response.body()?.code == 0) {
                    val meeting = response.body()?.entityClass
                    meeting?.apply {
                        db.meetingName = meetingName
                        // A null welcome word becomes an empty string, which also leaves
                        // hasWelcome false below.
                        db.welcome = welcomeWord ?: ""
                        db.welcomeStartTime = CommonUtils2.formatTime(welcomeStartTime)
                        db.welcomeEndTime = CommonUtils2.formatTime(welcomeEndTime)
                        // The welcome part is on exactly when the loaded meeting has a non-empty
                        // welcome word.
                        db.hasWelcome = !TextUtils.isEmpty(db.welcome)
                    }

                } else {
                    val message = response.body()?.message ?: applicationInstance.getString(R.string.get_appointment_detail_fail)
                    showToast(message)
                }
            }
        })


    }

    /**
     * Cancels only the save and detail calls that were started last, because each new call
     * replaces the one held in its field.
     */
    override fun onCleared() {
        super.onCleared()
        saveCall?.cancel()
        detailCall?.cancel()
    }
}
