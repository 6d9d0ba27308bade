/*
 * Extends InteractionViewModel with a join step for an interaction and reuses the inherited
 * loadInteraction for the details. requestJoin sends attendQuickfire with the device serial number
 * and id. On a code 0 reply that carries an entity, it marks dbJoinDetail expanded and copies the
 * hit result into its checked flag; every other outcome shows a toast. The pending call is kept so
 * onCleared can cancel it.
 */
package com.lantemex.sharehubclientv3001.viewmodel

import android.app.Application
import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.api.ApiService
import com.lantemex.sharehubclientv3001.base.AppState
import com.lantemex.sharehubclientv3001.data.http.BaseJsonEntity
import com.lantemex.sharehubclientv3001.data.http.JoinInteractionResponse
import com.lantemex.sharehubclientv3001.model.Toggles
import com.lantemex.sharehubclientv3001.util.ApiClient
import com.lantemex.sharehubclientv3001.util.LogUtils
import com.lantemex.sharehubclientv3001.util.StackTraceUtils
import com.lantemex.sharehubclientv3001.view.interaction.JoinListCallback
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * dbJoinDetail goes to the superclass and is also kept here as Toggles, so its expanded and
 * checked flags can be set after a join.
 */
class JoinInteractionViewModel(
    val dbJoinDetail: Toggles, application: Application,
    interactionView: JoinListCallback,
) : InteractionViewModel(dbJoinDetail, application, interactionView) {

    /**
     * A separate client from ApiClient.defaultClient, used only for the join request.
     */
    private val repository2: ApiService = ApiClient.getInstance().defaultClient

    private var joinCall: Call<BaseJsonEntity<JoinInteractionResponse>>? = null

    fun joinInteraction(id: Long) {
        loadInteraction(id)
    }

    fun requestJoin(id: Long) {
        // Each call replaces joinCall, so onCleared cancels only the latest request.
        joinCall = repository2.attendQuickfire(AppState.getInstance().serialNumber, id)
        joinCall?.enqueue(object : Callback<BaseJsonEntity<JoinInteractionResponse>> {
            override fun onFailure(call: Call<BaseJsonEntity<JoinInteractionResponse>>, t: Throwable) {
                showToast(context.getString(R.string.join_interaction_fail))
                LogUtils.error(StackTraceUtils.stackTraceToString(t))
            }

            override fun onResponse(
                call: Call<BaseJsonEntity<JoinInteractionResponse>>,
                response: Response<BaseJsonEntity<JoinInteractionResponse>>,
            ) {
                if (null != response.body() && response.body()?.code == 0) {
                    val joinInteractionResponse = response.body()?.entityClass
                    // A code 0 reply without an entity is treated as a failed join.
                    if (null != joinInteractionResponse) {
                        dbJoinDetail.expanded = true
                        dbJoinDetail.checked = joinInteractionResponse.hit
                    } else {
                        showToast(context.getString(R.string.join_interaction_fail))
                    }
                } else {
                    // Covers both a missing body and a non-zero code; the server message is shown
                    // when present, the join_interaction_fail text otherwise.
                    showToast(response.body()?.message ?: context.getString(R.string.join_interaction_fail))
                }
            }

        })
    }

    override fun onCleared() {
        super.onCleared()
        joinCall?.cancel()
    }

}
