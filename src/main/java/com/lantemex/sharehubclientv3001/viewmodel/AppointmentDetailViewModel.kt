/*
 * Backs an appointment detail screen: it fetches one appointment by id and copies its times, name,
 * welcome text and the stored user nickname into the AppViewModel it shares with the base class,
 * and it can cancel that appointment. Both operations enqueue Retrofit calls and treat a body with
 * code 0 as success; otherwise they toast the server message or a fallback string. A successful
 * cancel toasts and then asks the PopupDismissListener to close. The in-flight calls are kept so
 * onCleared can cancel them.
 */
package com.lantemex.sharehubclientv3001.viewmodel

import android.app.Application
import android.text.TextUtils
import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.api.ApiService
import com.lantemex.sharehubclientv3001.base.BaseViewModel
import com.lantemex.sharehubclientv3001.data.http.AppointmentDataResponse
import com.lantemex.sharehubclientv3001.data.http.BaseJsonEntity
import com.lantemex.sharehubclientv3001.model.AppViewModel
import com.lantemex.sharehubclientv3001.util.ApiClient
import com.lantemex.sharehubclientv3001.util.CommonUtils2
import com.lantemex.sharehubclientv3001.util.SharedPreferencesUtils
import com.lantemex.sharehubclientv3001.view.devices.PopupDismissListener
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AppointmentDetailViewModel(
    val db: AppViewModel,
    application: Application,
    val appointmentDetailView: PopupDismissListener
) : BaseViewModel(db, application) {
    /**
     * Obtained once in init from the ApiClient singleton's default client.
     */
    private val apiService: ApiService
    /**
     * Each method keeps its latest call only so onCleared can cancel it; calling a method again
     * replaces the earlier reference.
     */
    private var appointmentCall: Call<BaseJsonEntity<AppointmentDataResponse>>? = null
    private var cancelCall: Call<BaseJsonEntity<Any>>? = null

    init {
        apiService = ApiClient.getInstance().getDefaultClient()
    }

    override fun onCleared() {
        super.onCleared()
        if (appointmentCall != null) appointmentCall!!.cancel()
        if (cancelCall != null) cancelCall!!.cancel()
    }

    fun cancelAppointment(appointmentId: Long) {
        cancelCall = apiService.cancelReserve(appointmentId)
        cancelCall?.enqueue(object : Callback<BaseJsonEntity<Any>> {
            override fun onResponse(
                call: Call<BaseJsonEntity<Any>>,
                response: Response<BaseJsonEntity<Any>>
            ) {
                // Success needs a non-null body whose code is 0; an HTTP error with no body falls
                // to the else branch and shows the fallback string.
                if (response.body() != null && response.body()!!.getCode()== 0) {
                    showToast(R.string.appointment_cancel_success)
                    // The popup is closed only on success, so a failure leaves it open.
                    appointmentDetailView.onDismiss()
                } else {
                    showToast(
                        response.body()?.getMessage() ?: context.getString(R.string.cancel_appointment_fail)
                    )
                }
            }

            // Transport failures, including the cancel issued from onCleared, go to the shared
            // error reporter with the cancel-failure string.
            override fun onFailure(call: Call<BaseJsonEntity<Any>>, t: Throwable) {
                reportErrorResource(t, R.string.cancel_appointment_fail)
            }
        })
    }

    fun loadAppointmentDetail(appointmentId: Long) {
        appointmentCall = apiService.findAppointmentById(appointmentId)
        appointmentCall?.enqueue(object : Callback<BaseJsonEntity<AppointmentDataResponse>> {
            override fun onResponse(
                call: Call<BaseJsonEntity<AppointmentDataResponse>>,
                response: Response<BaseJsonEntity<AppointmentDataResponse>>
            ) {
                // This if has no braces: its body is the let below, and the else further down
                // pairs with this if, so code 0 with a null entity does nothing.
                if (response.body() != null && response.body()!!.getCode()== 0)
                response.body()?.getEntityClass()?.let{
                    db.setEndTime(CommonUtils2.formatTime(it.meetingEndTime))
                    db.setStartTime(CommonUtils2.formatTime(it.meetingStartTime))
                    // Reads the times set just above, so the order of these three setters
                    // matters. Appends the part of the end after the first space: "A B" adds
                    // " - B". A value without a space makes index 1 throw.
                    db.setTimeRange(db.getStartTime() + " - " + db.getEndTime().split(" ")[1])
                    db.setMeetingName(it.meetingName)
                    db.setWelcomeWord(it.welcomeWord ?: "")
                    // The welcome time range is shown only when the appointment has one.
                    if (it.welcomeEndTime != null) {
                        db.setWelcomeStartTime(CommonUtils2.formatTime(it.welcomeStartTime))
                        db.setWelcomeEndTime(CommonUtils2.formatTime(it.welcomeEndTime))
                        // Built like the meeting range: the welcome start, then the part of the
                        // welcome end after its first space.
                        db.setWelcomeTimeRange(db.getWelcomeStartTime() + " - " + db.getWelcomeEndTime().split(" ")[1])
                    }
                    // The nickname comes from the login preferences under the key userNickname,
                    // not from the response.
                    db.setNickname(
                        SharedPreferencesUtils.getLoginInstance(context).getString(
                            "userNickname"
                        )
                    )
                } else {
                    showToast(
                        (if (response.body() != null && response.body()!!.getMessage()!=null) {
                            response.body()!!.getMessage()
                        } else {
                            context.getString(R.string.get_appointment_detail_fail)
                        }).toString()
                    )
                }
            }

            override fun onFailure(
                call: Call<BaseJsonEntity<AppointmentDataResponse>>,
                t: Throwable
            ) {
                reportErrorResource(
                    t,
                    R.string.get_appointment_detail_fail
                )
            }

        })
    }
}
