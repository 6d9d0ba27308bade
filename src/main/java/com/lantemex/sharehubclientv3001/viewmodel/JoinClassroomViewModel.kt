/*
 * Looks up a classroom or meeting by invite code and then joins it by id, reporting each outcome
 * through toasts and the MeetingInfoView passed in. fetchClassroomInfo keeps its pending call in
 * disposable so onCleared can cancel it, while the join request is enqueued without being kept. A
 * found result is handed to showMeetingInfo, and every path of the join flow ends with
 * hideLoading.
 */
package com.lantemex.sharehubclientv3001.viewmodel

import android.app.Application
import android.text.TextUtils
import androidx.databinding.BaseObservable
import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.base.BaseViewModel
import com.lantemex.sharehubclientv3001.data.http.BaseJsonEntity
import com.lantemex.sharehubclientv3001.data.http.MeetingOrClassInfo
import com.lantemex.sharehubclientv3001.util.ApiClient
import com.lantemex.sharehubclientv3001.view.main.classroom.MeetingInfoView
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class JoinClassroomViewModel(db: BaseObservable, application: Application, val joinClassroomView: MeetingInfoView) : BaseViewModel(db, application) {

    private var disposable: Call<BaseJsonEntity<MeetingOrClassInfo>>? = null
    private val classroomApi = ApiClient.getInstance().defaultClient

    fun fetchClassroomInfo(inviteCode: String) {
        // Whitespace-only codes count as empty: "  " trims to "", so the method shows the failure
        // toast and sends no request.
        if (TextUtils.isEmpty(inviteCode.trim().toString())) {
            val msg = applicationInstance.getString(R.string.get_classroom_info_fail)
            showToast(msg)
            return
        }

        disposable = classroomApi.getGroupByInviteCode(inviteCode)
        disposable?.enqueue(object : Callback<BaseJsonEntity<MeetingOrClassInfo>> {

            override fun onFailure(call: Call<BaseJsonEntity<MeetingOrClassInfo>>, t: Throwable) {
                val msg = applicationInstance.getString(R.string.get_classroom_info_fail)
                showToast(msg)
            }

            override fun onResponse(call: Call<BaseJsonEntity<MeetingOrClassInfo>>, response: Response<BaseJsonEntity<MeetingOrClassInfo>>) {
                // An HTTP error, a nonzero code or a missing entity each takes the failure branch,
                // and the server message follows the colon.
                if (!response.isSuccessful || response.body()?.code != 0 || response.body()?.entityClass == null) {
                    val msg = applicationInstance.getString(R.string.get_classroom_info_fail) + ":" + response.body()?.message
                    showToast(msg)
                } else {
                    // This branch runs only after the check above found entityClass non-null, so
                    // the assertion holds.
                    joinClassroomView.showMeetingInfo(response.body()?.entityClass!!)
                }
            }
        })

    }

    override fun onCleared() {
        super.onCleared()
        disposable?.cancel()
    }

    fun joinClassroom(id: Int) {
        classroomApi.joinGroup(id).enqueue(object : Callback<BaseJsonEntity<Any>> {

            override fun onFailure(call: Call<BaseJsonEntity<Any>>, t: Throwable) {
                val msg = applicationInstance.getString(R.string.join_classroom_fail)
                showToast(msg)
                joinClassroomView.hideLoading()
            }

            override fun onResponse(call: Call<BaseJsonEntity<Any>>, response: Response<BaseJsonEntity<Any>>) {
                // Only the body code is checked here. A missing body gives a null code, which is
                // not 0, so it is reported as a failure.
                if (response.body()?.code != 0) {
                    val msg = applicationInstance.getString(R.string.join_classroom_fail) + ":" + response.body()?.message
                    showToast(msg)
                    joinClassroomView.hideLoading()
                } else {
                    val msg = applicationInstance.getString(R.string.join_classroom_success)
                    showToast(msg)

                    joinClassroomView.hideLoading()
                }
            }
        })
    }

}
