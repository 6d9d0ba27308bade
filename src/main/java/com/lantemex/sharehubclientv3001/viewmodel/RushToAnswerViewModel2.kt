/*
 * Runs a rush-to-answer interaction: it starts one on the server, restarts it on request, tracks
 * how many people are expected and have joined, and forwards a snapshot of that state to the
 * board. A successful startRushToAnswer hands the interaction id to the presenter through
 * loadInteraction and stores the response that sendScreenShoot falls back on. The two counters
 * start from the constructor, are reset from db.count on a successful start, and are read when a
 * snapshot is sent. Joining users are appended to the inherited users list and shown through an
 * OptionResultAdapter created on the first join.
 */
package com.lantemex.sharehubclientv3001.viewmodel

import android.app.Application
import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.base.AppState
import com.lantemex.sharehubclientv3001.data.http.BaseJsonEntity
import com.lantemex.sharehubclientv3001.data.http.StartInteractionInfo
import com.lantemex.sharehubclientv3001.data.http.StartInteractionResponse
import com.lantemex.sharehubclientv3001.data.serversocket.JoinInteractionReceiveData
import com.lantemex.sharehubclientv3001.data.serversocket.ServerScreenShootData
import com.lantemex.sharehubclientv3001.api.ApiService
import com.lantemex.sharehubclientv3001.biz.BoardMessageSender
import com.lantemex.sharehubclientv3001.model.InteractionDatabase
import com.lantemex.sharehubclientv3001.util.ApiClient
import com.lantemex.sharehubclientv3001.util.LogUtils
import com.lantemex.sharehubclientv3001.util.StackTraceUtils
import com.lantemex.sharehubclientv3001.view.interaction.InteractionPresenter
import com.lantemex.sharehubclientv3001.view.interaction.OptionResultAdapter
import com.lantemex.sharehubclientv3001.model.UserItem2
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RushToAnswerViewModel2(
    override val db: InteractionDatabase,
    application: Application,
    private val rushToAnswerView: InteractionPresenter,
    private var totalCount:Int,
    private var joinedCount:Int
) :InteractionViewModel2(db,application, rushToAnswerView) {

    /**
     * Stays null until a start succeeds, and is used by sendScreenShoot when interactionDetail is
     * null.
     */
    private var interactionResponse: StartInteractionResponse? = null
    private val apiService: ApiService = ApiClient.getInstance().defaultClient
    /**
     * The start request in flight, cancelled in onCleared.
     */
    private var startCall: Call<BaseJsonEntity<StartInteractionResponse>>? = null
    private var answerCall: Call<BaseJsonEntity<Any>>? = null


    override fun onCleared() {
        super.onCleared()
        startCall?.cancel()
    }

    fun startRushToAnswer() {
        val title = applicationInstance.getString(R.string.rush_to_answer)
        val timestamp = AppState.getInstance().timestamp
        val serialNumber = AppState.getInstance().serialNumber
        // The person count comes from db.count and is sent with the title and the app-wide
        // timestamp and serial number.
        val personCount = db.count.toInt()
        val requestBody = StartInteractionInfo(title, timestamp, serialNumber, personCount)

        startCall = apiService.releaseQuickfire(requestBody)
        startCall?.enqueue(object : Callback<BaseJsonEntity<StartInteractionResponse>> {
            override fun onResponse(
                call: Call<BaseJsonEntity<StartInteractionResponse>>,
                response: Response<BaseJsonEntity<StartInteractionResponse>>
            ) {
                val responseData = response.body()
                if (responseData != null && responseData.code == 0) {
                    showToast(applicationInstance.getString(R.string.start_rush_to_answer_success))
                    // The presenter receives the new interaction id, or 0 when the response has no
                    // entity, before the response is stored.
                    rushToAnswerView.loadInteraction(responseData.getEntityClass()?.interactId ?: 0)
                    interactionResponse = responseData.getEntityClass()
                    // Both counters restart at the requested count, so with db.count 8 each
                    // becomes 8.
                    totalCount = db.count.toInt()
                    joinedCount = db.count.toInt()
                } else {
                    showToast(response.body()?.message?:applicationInstance.getString(R.string.start_rush_to_answer_fail))
                }
            }

            override fun onFailure(call: Call<BaseJsonEntity<StartInteractionResponse>>, t: Throwable) {
                LogUtils.error(StackTraceUtils.stackTraceToString(t))
                showToast(applicationInstance.getString(R.string.start_rush_to_answer_fail))
            }
        })
    }

    fun sendAnswer(currentInteractId: Long) {
        val serialNumber = AppState.getInstance().serialNumber
        // Restarts the interaction with the given id for this device's serial number.
        answerCall = apiService.restartQuickfire(serialNumber, currentInteractId)
        answerCall?.enqueue(object : Callback<BaseJsonEntity<Any>> {
            override fun onResponse(call: Call<BaseJsonEntity<Any>>, response: Response<BaseJsonEntity<Any>>) {
                val responseData = response.body()
                if (responseData != null && responseData.code == 0) {
                    showToast(R.string.toast_send_answer_success)
                    // Each successful restart adds the whole total: with totalCount 8 and
                    // joinedCount 8, joinedCount becomes 16.
                    joinedCount += totalCount
                } else {
                    showToast(response.body()?.message?:applicationInstance.getString(R.string.restart_rush_to_answer_fail))
                }
            }

            override fun onFailure(call: Call<BaseJsonEntity<Any>>, t: Throwable) {
                reportErrorMessage(t,applicationInstance.getString(R.string.restart_rush_to_answer_fail))
            }
        })
    }

    fun getRushView():InteractionPresenter{
        return rushToAnswerView
    }

    fun sendScreenShoot(){
        // The loaded interaction detail is tried first, and the start response is used when
        // interactionDetail is null; nothing is sent while both are null. Inside run, each name
        // resolves to the receiver's own property when it declares one, and otherwise to this view
        // model's counters.
        interactionDetail?.run {
            BoardMessageSender.sendScreenShoot(
                ServerScreenShootData(
                    id,interactStatus,interactType,name,totalCount,joinedCount
                )
            )
        }?: run {
            interactionResponse?.run {
                BoardMessageSender.sendScreenShoot(
                    ServerScreenShootData(
                        interactId,interactStatus,interactType,name,personCount,joinedCount
                    )
                )
            }
        }
    }

    /**
     * Adds the joining user's avatar, nickname and id, taken from the nested user data, as a new
     * row.
     */
    fun onUserJoined(joinInteractionReceiveData: JoinInteractionReceiveData) {
        users.add(
            UserItem2(
                joinInteractionReceiveData.data.userData.avatarUrl,
                joinInteractionReceiveData.data.userData.nickName,
                joinInteractionReceiveData.data.userData.id
            )
        )
        // The first join creates the adapter and binds it through db. Later joins notify only the
        // new last position, for example index 2 once three users are listed.
        if (userAdapter == null) {
            userAdapter = OptionResultAdapter(users)
            db.adapter = userAdapter
        } else {
            userAdapter?.notifyItemInserted(users.size - 1)
        }
    }
}
