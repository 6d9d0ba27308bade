/*
 * Creates, edits and loads a "rush to answer" interaction through the default HTTP API client. The
 * bound Option supplies the title in label and the score in value; loadResourceDetail fills both
 * from the server, so an edit that follows sends back what was loaded. Each request is enqueued
 * asynchronously and reports through toasts, with the listener told when a create or edit
 * succeeds. onCleared cancels the create and load calls.
 */
package com.lantemex.sharehubclientv3001.viewmodel

import android.app.Application
import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.api.ApiService
import com.lantemex.sharehubclientv3001.base.BaseViewModel
import com.lantemex.sharehubclientv3001.data.http.BaseJsonEntity
import com.lantemex.sharehubclientv3001.data.http.CreateRushToAnswerInfo
import com.lantemex.sharehubclientv3001.data.http.EditRushToAnswerRequest
import com.lantemex.sharehubclientv3001.data.http.ResourceDetail
import com.lantemex.sharehubclientv3001.model.Option
import com.lantemex.sharehubclientv3001.util.ApiClient
import com.lantemex.sharehubclientv3001.view.interaction.VoteActionListener
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RushToAnswerViewModel(
    val db: Option,
    application: Application,
    val view: VoteActionListener) : BaseViewModel(db, application) {

    private var editCall: Call<BaseJsonEntity<Any>>? = null
    private var createCall: Call<BaseJsonEntity<Any>>? = null
    private var resourceCall: Call<BaseJsonEntity<ResourceDetail>>? = null

    private val appBiz: ApiService =
        ApiClient.getInstance().defaultClient

    /**
     * db.value must hold a decimal integer string, since parseInt throws before any request is
     * sent otherwise. A null label falls back to the default title, but an empty one is sent as
     * is.
     */
    fun createRushToAnswer(resourceID: Long, inputType: Int ) {
        val name = db.label ?: context.getString(R.string.rush_to_answer)
        val score = Integer.parseInt(db.value)

        createCall = appBiz.createRushToAnswer(CreateRushToAnswerInfo(name, resourceID, score, inputType ))
        createCall?.enqueue(object : Callback<BaseJsonEntity<Any>> {
            override fun onFailure(call: Call<BaseJsonEntity<Any>>, t: Throwable) {
                showToast(context.getString(R.string.create_fail))
            }

            override fun onResponse(call: Call<BaseJsonEntity<Any>>, response: Response<BaseJsonEntity<Any>>) {
                // Success needs both an HTTP 2xx and body code 0; any other answer gives no toast
                // and no listener call.
                if (response.isSuccessful && response.body()?.code == 0) {
                    val successStr =
                            context.getString(R.string.create_success)
                    showToast(successStr)
                    view?.onVoteStarted()
                }
            }
        })
    }

    /**
     * Cancelling stops callbacks from reaching a view model that is already cleared.
     */
    override fun onCleared() {
        super.onCleared()
        createCall?.cancel()
        resourceCall?.cancel()
    }

    fun editRushToAnswer(resourceID: Long) {
        // Unlike create, an empty label is also replaced by the default title, so the server never
        // receives a blank name.
        val name = if (db.label.isNullOrEmpty()) {
                    context.getString(R.string.rush_to_answer)
                } else {
                    db.label ?: context.getString(R.string.rush_to_answer)
                }
        val score = Integer.parseInt(db.value)
        editCall = appBiz.editRushToAnswer(EditRushToAnswerRequest(name, score, resourceID))
        editCall?.enqueue(object : Callback<BaseJsonEntity<Any>> {
            override fun onFailure(call: Call<BaseJsonEntity<Any>>, t: Throwable) {
                reportErrorResource(t, R.string.edit_rush_to_answer_fail)
            }

            override fun onResponse(call: Call<BaseJsonEntity<Any>>, response: Response<BaseJsonEntity<Any>>) {
                // Only body code 0 counts as success; otherwise the server's message is shown, or
                // a fixed failure text when the body or message is null.
                if (response.body()?.code == 0) {
                    val successStr = context.getString(R.string.edit_rush_to_answer_success)
                    showToast(successStr)
                    view?.onVoteStarted()
                } else {
                    val failStr = response.body()?.message ?: context.getString(R.string.edit_rush_to_answer_fail)
                    showToast(failStr)
                }
            }
        })
    }

    /**
     * Copies the resource into the bound model: personCount becomes the value string and name the
     * label, e.g. a personCount of 5 stores "5", which editRushToAnswer later parses as the score.
     */
    fun loadResourceDetail(cid: Long) {
        resourceCall = appBiz.getResourceInfo(cid)
        resourceCall?.enqueue(object : Callback<BaseJsonEntity<ResourceDetail>> {
            override fun onFailure(call: Call<BaseJsonEntity<ResourceDetail>>, t: Throwable) {
                reportErrorResource(t, R.string.get_interaction_fail)
            }

            override fun onResponse(call: Call<BaseJsonEntity<ResourceDetail>>, response: Response<BaseJsonEntity<ResourceDetail>>) {
                if (response.body()?.code == 0) {
                    val item = response.body()?.entityClass
                    item?.let {
                        db.value = it.personCount.toString()
                        db.label = it.name
                    }
                } else {
                    val failStr = response.body()?.message ?: context.getString(R.string.get_interaction_fail)
                    showToast(failStr)
                }
            }
        })
    }

}
