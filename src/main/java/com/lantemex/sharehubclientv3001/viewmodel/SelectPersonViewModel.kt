/*
 * Creates, renames and loads a "select person" interaction, bound to an EditableText that holds
 * its title. Create and load go through the default API client, while an edit goes through
 * ResourceRepository as a rename of the resource. Every call is asynchronous and reports through
 * toasts, and the listener's onConfirm is invoked only after a create or edit that succeeds. The
 * loaded name is written into the bound text, so an edit started afterwards sends it back
 * unchanged unless the user alters it.
 */
package com.lantemex.sharehubclientv3001.viewmodel

import android.app.Application
import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.api.ApiService
import com.lantemex.sharehubclientv3001.base.BaseViewModel
import com.lantemex.sharehubclientv3001.data.http.BaseJsonEntity
import com.lantemex.sharehubclientv3001.data.http.CreateSelectPersonInfo
import com.lantemex.sharehubclientv3001.data.http.ResourceDetail
import com.lantemex.sharehubclientv3001.model.EditableText
import com.lantemex.sharehubclientv3001.biz.ResourceRepository
import com.lantemex.sharehubclientv3001.util.ApiClient
import com.lantemex.sharehubclientv3001.util.LogUtils
import com.lantemex.sharehubclientv3001.util.StackTraceUtils
import com.lantemex.sharehubclientv3001.view.interaction.VoteOptionListener
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SelectPersonViewModel(
    val db: EditableText,
    application: Application,
    val view: VoteOptionListener) : BaseViewModel(db, application) {

    private var editCall: Call<BaseJsonEntity<Any>>? = null
    private var createCall: Call<BaseJsonEntity<Any>>? = null
    private var selectCall: Call<BaseJsonEntity<Any>>? = null
    private var resourceCall: Call<BaseJsonEntity<ResourceDetail>>? = null

    private val appBiz: ApiService =
        ApiClient.getInstance().defaultClient

    /**
     * A null text falls back to the default title, but an empty one is sent as is; use_sync is
     * passed through unchanged.
     */
    fun createSelectPerson(resourceId: Long, use_sync: Int) {
        val name = db.text ?: context.getString(R.string.select_person)

        createCall = appBiz.createSelectPerson(CreateSelectPersonInfo(name, resourceId, use_sync))
        createCall?.enqueue(object : Callback<BaseJsonEntity<Any>> {
            // Besides the toast, the full stack trace is logged so transport failures can be
            // traced.
            override fun onFailure(call: Call<BaseJsonEntity<Any>>, t: Throwable) {
                showToast(context.getString(R.string.create_select_person))
                LogUtils.error(StackTraceUtils.stackTraceToString(t))
            }
            override fun onResponse(call: Call<BaseJsonEntity<Any>>, response: Response<BaseJsonEntity<Any>>) {
                // Success needs both an HTTP 2xx and body code 0; otherwise the server's message
                // is shown, or a fixed failure text when none is given.
                if (response.isSuccessful && response.body()?.code == 0) {
                    showToast(context.getString(R.string.create_select_person_success))
                    view?.onConfirm()
                } else {
                    showToast(response.body()?.message ?: context.getString(R.string.create_select_person_fail))
                }
            }
        })
    }

    /**
     * Cancels the outstanding create, edit and rename calls so their callbacks do not run after
     * the view model is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        createCall?.cancel()
        editCall?.cancel()
        selectCall?.cancel()
    }


    fun editSelectPerson(resourceID: Long) {

        // A null or empty title is replaced by the default name, so a rename never sends a blank
        // name.
        val name = if (db.text.isNullOrEmpty()) {
                    context.getString(R.string.select_person)
                } else {
                    db.text ?: context.getString(R.string.select_person)
                }

        // The edit is a plain rename of the resource; the returned call is kept in selectCall so
        // onCleared can cancel it.
        selectCall = ResourceRepository.renameResource(resourceID, name, object : Callback<BaseJsonEntity<Any>> {
            override fun onFailure(call: Call<BaseJsonEntity<Any>>, t: Throwable) {
                reportErrorResource(t, R.string.edit_select_person_fail)
            }

            override fun onResponse(call: Call<BaseJsonEntity<Any>>, response: Response<BaseJsonEntity<Any>>) {
                if (response.body()?.code == 0) {
                    showToast(R.string.edit_select_person_success)
                    view?.onConfirm()
                } else {
                    showToast(response.body()?.message ?: context.getString(R.string.edit_select_person_fail))
                }
            }
        })
    }

    /**
     * On body code 0 only the name is copied into the bound text; a null entity leaves the text
     * untouched, and any other code shows the server's message or a fixed failure text.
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
                        db.text = it.name
                    }
                } else {
                    val errorStr = response.body()?.message ?: context.getString(R.string.get_interaction_fail)
                    showToast(errorStr)
                }
            }
        })
    }

}
