/*
 * Drives the start, create, edit and load flows for a vote whose form state lives in the shared
 * ChoiceState draft. Each of submit, createVote and editVote first checks whether the draft's
 * selected item is a newly picked File. If it is, they upload the file through CommonUtils2 and
 * chain the matching request in an RxJava Single; otherwise they send the request at once through
 * a Retrofit Call that carries the attachment held in attach. loadResourceDetail fills the draft
 * and attach from the server, so a later edit reuses the existing attachment unless selectFile
 * replaces it with a File. Results go to the InteractionStateListener and to toasts, and onCleared
 * cancels the held calls and disposes the chains.
 */
package com.lantemex.sharehubclientv3001.viewmodel

import android.app.Application
import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.api.AppApi
import com.lantemex.sharehubclientv3001.base.AppState
import com.lantemex.sharehubclientv3001.base.BaseViewModel
import com.lantemex.sharehubclientv3001.data.http.Attach
import com.lantemex.sharehubclientv3001.data.http.BaseJsonEntity
import com.lantemex.sharehubclientv3001.data.http.CreateVote
import com.lantemex.sharehubclientv3001.data.http.EditVote
import com.lantemex.sharehubclientv3001.data.http.ResourceDetail
import com.lantemex.sharehubclientv3001.data.http.StartInteractionResponse
import com.lantemex.sharehubclientv3001.data.http.StartVoteRequest
import com.lantemex.sharehubclientv3001.model.ChoiceState
import com.lantemex.sharehubclientv3001.util.ApiClient
import com.lantemex.sharehubclientv3001.util.CommonUtils2
import com.lantemex.sharehubclientv3001.view.interaction.InteractionStateListener
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File

/**
 * db is passed to BaseViewModel and also exposed as voteDraft; createVoteView receives the
 * loading, joined and refresh callbacks.
 */
class VoteViewModel(db: ChoiceState, application: Application,
                    private val createVoteView: InteractionStateListener) : BaseViewModel(db, application) {
    /**
     * voteService serves the Single-returning endpoints chained after an upload, while
     * interactionApi serves the Call-based requests sent when no new file is picked.
     */
    private val voteService: AppApi = ApiClient.getInstance().defaultService
    /**
     * Each of these fields keeps the latest request or chain of its kind so that onCleared can
     * cancel or dispose it.
     */
    private var createCall: Call<BaseJsonEntity<Any>>? = null
    private var startCall: Call<BaseJsonEntity<StartInteractionResponse>>? = null
    private var resourceCall: Call<BaseJsonEntity<ResourceDetail>>? = null
    private var editCall: Call<BaseJsonEntity<Any>>? = null
    private var createDisposable: Disposable? = null
    private var editDisposable: Disposable? = null
    private var uploadDisposable: Disposable? = null
    private val interactionApi = ApiClient.getInstance().defaultClient

    /**
     * The attachment already on the server. loadResourceDetail sets it and clearAttach clears it,
     * and it is sent as-is whenever the draft holds no new File; a null value is passed on
     * unchanged.
     */
    private var attach: Attach? = null

    /**
     * This is the same object handed to BaseViewModel, so writes made through voteDraft change
     * that shared state.
     */
    val voteDraft = db

    /**
     * Drops only the server attachment and leaves selectedItem untouched, so a File picked with
     * selectFile is still uploaded.
     */
    fun clearAttach() {
        this.attach = null
    }

    /**
     * Starts the drafted vote as a live interaction and reports its interaction id through
     * onJoined, or 0 if the response has none. The title sent is always the default vote text;
     * voteDraft.title is not used here.
     */
    fun submit() {
        // A newly picked local image is uploaded first, then the vote refers to the uploaded attachment
        if (voteDraft.selectedItem is File) {
            // Only the upload branch signals onLoaded, and it then calls onError in both subscribe
            // callbacks, so that call runs once whatever the outcome.
            createVoteView.onLoaded()
            uploadDisposable = CommonUtils2.uploadFile((voteDraft.selectedItem as File).path,
                voteService, context)
                .flatMap { response ->
                    if (response.code == 0) {
                        // The uploaded entity is cast to Attach. If the cast throws inside
                        // flatMap, RxJava routes the exception to the error callback like any
                        // other failure.
                        voteService.releaseVote(
                            StartVoteRequest(
                                response.entityClass as Attach, voteDraft.keyword,
                                context.getString(R.string.vote),
                                voteDraft.filterType,voteDraft.sortMode, AppState.getInstance().timestamp, AppState.getInstance().serialNumber,
                                voteDraft.viewMode
                            )
                        )
                    } else {
                        // A non-zero upload code ends the chain with an error, so the start
                        // request is never sent.
                        Single.error(IllegalStateException(context.getString(R.string.create_vote_fail)))
                    }
                }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ res ->
                    createVoteView.onError()
                    // A null result or a non-zero code shows the server message when one is
                    // present, and the default start failure text otherwise.
                    if (res != null && res.code == 0) {
                        createVoteView.onJoined(res.entityClass?.interactId ?: 0)
                    } else {
                        showToast(res?.message ?: context.getString(R.string.start_vote_fail))
                    }
                }, { t ->
                    createVoteView.onError()
                    reportErrorResource(t, R.string.start_vote_fail)
                })
        } else {
            // Without a new File, the request carries the stored attach, which may be null, and no
            // loading callbacks are sent.
            startCall = interactionApi.releaseVote(
                StartVoteRequest(
                    attach, voteDraft.keyword, context.getString(R.string.vote),
                    voteDraft.filterType,voteDraft.sortMode, AppState.getInstance().timestamp, AppState.getInstance().serialNumber,
                    voteDraft.viewMode
                )
            )
            // Retrofit on Android delivers enqueue callbacks on the main thread, so the toasts and
            // listener calls need no thread switch.
            startCall?.enqueue(object : Callback<BaseJsonEntity<StartInteractionResponse>> {
                override fun onFailure(call: Call<BaseJsonEntity<StartInteractionResponse>>, t: Throwable) {
                    reportErrorResource(t, R.string.start_vote_fail)
                }

                override fun onResponse(call: Call<BaseJsonEntity<StartInteractionResponse>>, response: Response<BaseJsonEntity<StartInteractionResponse>>) {
                    val res = response.body()
                    if (res != null && res.code == 0) {
                        createVoteView.onJoined(res.entityClass?.interactId ?: 0)
                    } else {
                        showToast(res?.message ?: context.getString(R.string.start_vote_fail))
                    }
                }
            })
        }
    }

    /**
     * Cancels the pending Retrofit calls and disposes the upload chains, so the Rx subscribe
     * callbacks no longer run after clearing. The safe calls skip any field that was never set.
     */
    override fun onCleared() {
        super.onCleared()
        createCall?.cancel()
        startCall?.cancel()
        editCall?.cancel()
        resourceCall?.cancel()
        createDisposable?.dispose()
        editDisposable?.dispose()
        uploadDisposable?.dispose()
    }

    /**
     * Marks a local file for upload. Because selectedItem is now a File, submit, createVote and
     * editVote take their upload branches; the path is not checked here.
     */
    fun selectFile(filePath: String) {
        voteDraft.selectedItem = File(filePath)
        voteDraft.expanded = true
    }

    /**
     * Creates a vote tied to resource resId. A null title falls back to the default vote text,
     * but an empty name is sent as it is.
     */
    fun createVote(resId: Long, type : Int) {
        // resId and type are used only in CreateVote. On success the listener is asked to refresh;
        // it is not given an id.
        if (voteDraft.selectedItem is File) {
            createVoteView.onLoaded()
            createDisposable = CommonUtils2.uploadFile((voteDraft.selectedItem as File).path, voteService, context)
                .flatMap { response ->
                    if (response.code == 0) {
                        voteService.addVote(
                            CreateVote(
                                response.entityClass as Attach, voteDraft.keyword,
                                voteDraft.title ?: context.getString(R.string.vote),
                                voteDraft.filterType,voteDraft.sortMode, resId, type,
                                voteDraft.viewMode
                            )
                        )
                    } else {
                        Single.error(IllegalStateException(context.getString(R.string.create_vote_fail)))
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ res ->
                    createVoteView.onError()
                    // Unlike submit and editVote, a failed result here ignores the server message
                    // and always shows the generic create failure text.
                    if (res != null && res.code == 0) {
                        showToast(context.getString(R.string.create_vote_success))
                        createVoteView.onRefresh()
                    } else {
                        showToast(context.getString(R.string.create_vote_fail))
                    }
                }, { t ->
                    createVoteView.onError()
                    // This flow passes resolved text to reportErrorMessage, while the other flows
                    // pass a resource id to reportErrorResource.
                    reportErrorMessage(t, context.getString(R.string.create_vote_fail))
                })
        } else {
            createCall = interactionApi.createVote(
                CreateVote(
                    attach, voteDraft.keyword, voteDraft.title ?: context.getString(R.string.vote),
                    voteDraft.filterType, voteDraft.sortMode, resId, type,
                    voteDraft.viewMode
                )
            )
            createCall?.enqueue(object : Callback<BaseJsonEntity<Any>> {
                override fun onFailure(call: Call<BaseJsonEntity<Any>>, t: Throwable) {
                    reportErrorMessage(t, context.getString(R.string.create_vote_fail))
                }

                override fun onResponse(call: Call<BaseJsonEntity<Any>>, response: Response<BaseJsonEntity<Any>>) {
                    val res = response.body()
                    if (res != null && res.code == 0) {
                        showToast(context.getString(R.string.create_vote_success))
                        createVoteView.onRefresh()
                    } else {
                        showToast(context.getString(R.string.create_vote_fail))
                    }
                }
            })
        }
    }

    /**
     * Loads an existing vote into the draft for editing. Nothing is written if the body is null,
     * the code is non-zero or entityClass is missing.
     */
    fun loadResourceDetail(resId: Long) {
        resourceCall = interactionApi.getResourceInfo(resId)
        resourceCall?.enqueue(object : Callback<BaseJsonEntity<ResourceDetail>> {
            override fun onFailure(call: Call<BaseJsonEntity<ResourceDetail>>, t: Throwable) {
                reportErrorResource(t, R.string.get_interaction_fail)
            }

            override fun onResponse(call: Call<BaseJsonEntity<ResourceDetail>>, response: Response<BaseJsonEntity<ResourceDetail>>) {
                val res = response.body()
                if (res != null && res.code == 0) {
                    response.body()?.entityClass?.let { data ->
                        voteDraft.filterType = data.optionCount
                        voteDraft.sortMode = data.optionType
                        voteDraft.viewMode = data.voteType
                        voteDraft.keyword = data.content
                        voteDraft.title = data.name
                        // attach is assigned even when the server sends none, which replaces any
                        // earlier value with null.
                        this@VoteViewModel.attach = data.attach
                        // If savePath is null, selectedItem keeps its previous value. If savePath
                        // is set and is not a File, later submit or editVote calls send this
                        // attach without uploading again.
                        data.attach?.savePath?.let {
                            voteDraft.selectedItem = it
                        }
                    }
                } else {
                    showToast(response.body()?.message ?: context.getString(R.string.get_interaction_fail))
                }
            }
        })
    }

    /**
     * The title rule differs from createVote: a null or an empty title both become the default
     * vote text. For example, a title of "" sends the default text, while "Lunch" is sent as
     * "Lunch".
     */
    fun editVote(voteId: Long) {
        if (voteDraft.selectedItem is File) {
            createVoteView.onLoaded()
            editDisposable = CommonUtils2.uploadFile((voteDraft.selectedItem as File).path, voteService,
                context)
                .flatMap { response ->
                    if (response.code == 0) {
                        voteService.updateVote(
                            EditVote(
                                response.entityClass as Attach, voteDraft.keyword, voteId,
                                voteDraft.title?.takeIf { it.isNotEmpty() } ?: context.getString(R.string.vote),
                                voteDraft.filterType,voteDraft.sortMode,
                                voteDraft.viewMode
                            )
                        )
                    } else {
                        Single.error(IllegalStateException(context.getString(R.string.create_vote_fail)))
                    }
                }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ res ->
                    createVoteView.onError()
                    if (res != null && res.code == 0) {
                        showToast(R.string.edit_vote_success)
                        createVoteView.onRefresh()
                    } else {
                        showToast(res?.message ?: context.getString(R.string.edit_vote_fail))
                    }
                }, { t ->
                    createVoteView.onError()
                    reportErrorResource(t, R.string.edit_vote_fail)
                })
        } else {
            // This branch gives no loading signals, so only the toast and the refresh report the
            // outcome.
            editCall = interactionApi.editVote(
                EditVote(
                    attach, voteDraft.keyword, voteId,
                    voteDraft.title?.takeIf { it.isNotEmpty() } ?: context.getString(R.string.vote),
                    voteDraft.filterType, voteDraft.sortMode,
                    voteDraft.viewMode
                )
            )
            editCall?.enqueue(object : Callback<BaseJsonEntity<Any>> {
                override fun onFailure(call: Call<BaseJsonEntity<Any>>, t: Throwable) {
                    reportErrorResource(t, R.string.edit_vote_fail)
                }

                override fun onResponse(call: Call<BaseJsonEntity<Any>>, response: Response<BaseJsonEntity<Any>>) {
                    val res = response.body()
                    if (res != null && res.code == 0) {
                        showToast(R.string.edit_vote_success)
                        createVoteView.onRefresh()
                    } else {
                        showToast(res?.message ?: context.getString(R.string.edit_vote_fail))
                    }
                }
            })
        }
    }
}
