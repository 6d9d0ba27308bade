/*
 * Loads, edits and creates a classroom through the app's HTTP API, using the shared InputViewModel
 * as the form state. loadMeeting fills db.isChanged and db.value from the server's autoJoinGroup
 * and name, and editMeeting and createMeeting send those same two fields back. Each request is
 * enqueued asynchronously, and its Retrofit callback reports the outcome with a toast. A body code
 * of 0 counts as success and switches the container view to its record container. Requests are
 * kept in fields so onCleared can cancel pending create and detail calls.
 */
package com.lantemex.sharehubclientv3001.viewmodel

import android.app.Application
import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.base.BaseViewModel
import com.lantemex.sharehubclientv3001.data.http.BaseJsonEntity
import com.lantemex.sharehubclientv3001.data.http.ClassroomMeetingInfoResponse
import com.lantemex.sharehubclientv3001.data.http.CreateMeetingOrClassData
import com.lantemex.sharehubclientv3001.data.http.EditMeetingOrClassRequest
import com.lantemex.sharehubclientv3001.model.InputViewModel
import com.lantemex.sharehubclientv3001.util.ApiClient
import com.lantemex.sharehubclientv3001.util.LogUtils
import com.lantemex.sharehubclientv3001.util.StackTraceUtils
import com.lantemex.sharehubclientv3001.view.main.classroom.ClassroomContainerView
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ClassroomEditViewModel(
    private val db: InputViewModel,
    application: Application,
    private val createClassroomView: ClassroomContainerView,
) : BaseViewModel(db, application) {
    /**
     * Each method overwrites its field, so only the newest request of each kind can still be
     * reached for cancellation.
     */
    private var detailCall: Call<BaseJsonEntity<ClassroomMeetingInfoResponse>>? = null
    private var createCall: Call<BaseJsonEntity<Any>>? = null
    private var editCall: Call<BaseJsonEntity<Any>>? = null
    private val apiService = ApiClient.getInstance().defaultClient

    fun getDb(): InputViewModel {
        return db
    }

    fun getView(): ClassroomContainerView {
        return createClassroomView
    }

    /**
     * Sends meetingId together with the current form values, so it should follow loadMeeting or
     * user input that filled db. Network failures go to reportErrorResource instead of the
     * response branch.
     */
    fun editMeeting(meetingId: Long) {
        editCall = apiService.editMeetingOrClass(
            EditMeetingOrClassRequest(
                 db.isChanged ,meetingId,db.value
            )
        )
        editCall?.enqueue(object : Callback<BaseJsonEntity<Any>> {
            override fun onFailure(call: Call<BaseJsonEntity<Any>>, t: Throwable) {
                reportErrorResource(t,R.string.edit_class_failed)
            }

            override fun onResponse(
                call: Call<BaseJsonEntity<Any>>,
                response: Response<BaseJsonEntity<Any>>,
            ) {
                // On a non-2xx response body() is null, so the code compares as null, not 0, and
                // the else branch shows the fallback string.
                if(response.body()?.code==0) {
                    showToast(R.string.edit_class_success)
                    getView().showRecordContainer()
                }else{
                    showToast(response.body()?.message ?: applicationInstance.getString(R.string.edit_class_failed))
                }
            }

        })

    }
    /**
     * Nothing in db changes when entityClass is null, so the form keeps whatever values it already
     * held.
     */
    fun loadMeeting(meetingId: Long){
        detailCall = apiService.getGroupById(meetingId)
        detailCall?.enqueue(object : Callback<BaseJsonEntity<ClassroomMeetingInfoResponse>> {
            override fun onFailure(call: Call<BaseJsonEntity<ClassroomMeetingInfoResponse>>, t: Throwable) {
               reportErrorResource(t,R.string.load_class_failed)
            }
            override fun onResponse(call: Call<BaseJsonEntity<ClassroomMeetingInfoResponse>>,response: Response<BaseJsonEntity<ClassroomMeetingInfoResponse>>) {
                if(response.body()?.code==0){
                    response.body()?.entityClass?.let{
                        // The loaded values become the defaults that a later editMeeting sends
                        // back unless the user changes them.
                        getDb().isChanged = it.autoJoinGroup
                        getDb().value = it.name
                    }
                }else{
                    showToast(response.body()?.message ?: applicationInstance.getString(R.string.load_class_failed))
                }
            }
        })
    }
    fun createMeeting() {
        createCall = apiService.createMeetingOrClass(
            CreateMeetingOrClassData(db.isChanged, if(db.isEnabled)2 else 1,db.value)
        )
        createCall?.enqueue(object : Callback<BaseJsonEntity<Any>> {
            override fun onFailure(call: Call<BaseJsonEntity<Any>>, t: Throwable) {
                showToast("创建失败")
                LogUtils.error(StackTraceUtils.stackTraceToString(t))
            }

            override fun onResponse(
                call: Call<BaseJsonEntity<Any>>,
                response: Response<BaseJsonEntity<Any>>,
            ) {
                // Only HTTP 2xx responses are inspected here. Within them, a body code of 0 is
                // treated as success.
                if(response.isSuccessful){
                    if(response.body()?.code==0) {
                        showToast("创建成功")
                        getView().showRecordContainer()
                    }else{
                        showToast("创建失败:"+response.body()?.message)
                    }
                }
            }
        })
    }
    /**
     * Cancelling stops the pending create and detail callbacks from touching the view after the
     * ViewModel is gone.
     */
    override fun onCleared() {
        super.onCleared()
        createCall?.cancel()
        detailCall?.cancel()
    }
}
