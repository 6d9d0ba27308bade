/*
 * Drives an interaction list screen. It loads interaction records page by page into one shared
 * list shown through a lazily created adapter, uploads a file and then releases it, fetches an
 * interaction's attachments, and checks whether the logged-in user has joined an interaction
 * before opening its page. List and detail requests are enqueued Retrofit calls whose callbacks
 * update the list, the page counters and the view. Upload and join are RxJava chains that run on
 * the IO scheduler and deliver results on the main thread. The latest call and subscription of
 * each kind are kept so that onCleared can cancel or dispose them.
 */
package com.lantemex.sharehubclientv3001.viewmodel

import android.app.Application
import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.base.BaseViewModel
import com.lantemex.sharehubclientv3001.data.http.Attach
import com.lantemex.sharehubclientv3001.data.http.BaseJsonEntity
import com.lantemex.sharehubclientv3001.data.http.GetInteractionData
import com.lantemex.sharehubclientv3001.data.http.GetInteractionResponse
import com.lantemex.sharehubclientv3001.data.http.InteractionDetail
import com.lantemex.sharehubclientv3001.data.http.PageData
import com.lantemex.sharehubclientv3001.data.http.PageDataResponse
import com.lantemex.sharehubclientv3001.data.http.ReleaseFileRequest
import com.lantemex.sharehubclientv3001.biz.ResourceRepository
import com.lantemex.sharehubclientv3001.model.AppDatabase3
import com.lantemex.sharehubclientv3001.model.RecordItemViewModel
import com.lantemex.sharehubclientv3001.util.ApiClient
import com.lantemex.sharehubclientv3001.util.CommonUtils2
import com.lantemex.sharehubclientv3001.util.LogUtils
import com.lantemex.sharehubclientv3001.util.SharedPreferencesUtils
import com.lantemex.sharehubclientv3001.util.StackTraceUtils
import com.lantemex.sharehubclientv3001.view.meeting.InteractionView
import com.lantemex.sharehubclientv3001.view.meeting.ScreenShootAdapter
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Results and progress go back to the screen through view callbacks; db receives the last-page
 * flag and the adapter once it is created.
 */
class InteractionViewModel5(
        val db: AppDatabase3,
        application: Application,
        val view: InteractionView) : BaseViewModel(db, application) {

    /**
     * Holds only the most recent page request, since each load replaces it, so onCleared cancels
     * just that one.
     */
    private var listCall: Call<BaseJsonEntity<PageDataResponse<GetInteractionResponse>>>? = null
    private var detailCall: Call<BaseJsonEntity<InteractionDetail>>? = null
    private var uploadDisposable: Disposable? = null
    private var detailDisposable: Disposable? = null
    private val api = ApiClient.getInstance().defaultClient
    private val rxAppBiz = ApiClient.getInstance().defaultService
    /**
     * The adapter is built on this same list, so every change to it must be followed by a matching
     * notify call on the adapter.
     */
    private val interactions: MutableList<RecordItemViewModel> = mutableListOf()

    /**
     * scrollPosition is the index where the next page's rows begin (the list size after the last
     * append), and scrollOffset is the number of rows the last page returned.
     */
    private var scrollPosition = 0
    private var scrollOffset = 0
    /**
     * One-based page index, advanced before a request is sent and rolled back when that request
     * fails.
     */
    private var pageNumber = 1
    private var adapter: ScreenShootAdapter? = null

    /**
     * Written by joinInteraction and passed to openWebPage; joined is reset on every successful
     * result.
     */
    private var ongoing = false
    private var joined = false

    override fun onCleared() {
        super.onCleared()
        listCall?.cancel()
        uploadDisposable?.dispose()
        detailCall?.cancel()
        detailDisposable?.dispose()
    }

    /**
     * Runs two requests in sequence: a release request is sent only after the upload returns code
     * 0, and a failed upload skips the release and goes to the error handler.
     */
    fun uploadFile(filePath: String) {
        // Upload the file first, then release the uploaded attachment
        uploadDisposable = CommonUtils2.uploadFile(filePath, rxAppBiz, context, true)
            .flatMap {
                if (it.code == 0) {
                    val entity = it.entityClass as Attach
                    // The release pairs the returned attachment with the app's current timestamp
                    // and serial number.
                    val releaseFileRequest = ReleaseFileRequest(entity, appData.timestamp, appData.serialNumber)
                    rxAppBiz.releaseFile(releaseFileRequest)
                } else {
                    // The error's message is the text that reportErrorResource receives in the
                    // error branch below.
                    Single.error(IllegalStateException(context.getString(R.string.upload_file_fail)))
                }
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The progress dialog is dismissed on success, on a non-zero release code and
                    // on an error; a non-zero release code also shows the message.
                    if (it?.code == 0) {
                        showToast(R.string.success_upload)
                        view.dismissProgressDialog()
                    } else {
                        showToast(it?.message ?: context.getString(R.string.release_file_fail))
                        view.dismissProgressDialog()
                    }
                }, {
                    view.dismissProgressDialog()
                    reportErrorResource(it, R.string.release_file_fail)
                })
    }

    /**
     * Refresh starts again from page 1 with an empty list and clears the last-page flag; otherwise
     * it asks for the next page. For example, two earlier loads leave pageNumber at 2, so the next
     * non-refresh call requests page 3.
     */
    fun loadInteractions(refresh: Boolean, type: Int?) {
        if (refresh) {
            pageNumber = 1
            scrollPosition = 0
            interactions.clear()
            adapter?.notifyDataSetChanged()
            db.setLastPage(false)
        } else {
            pageNumber += 1
        }
        // Asks for 15 records per page, sorted by startTime descending, filtered by type and the
        // app timestamp.
        val pageData = PageData(
            pageNumber,
            15,
            "startTime",
            PageData.Page.SORT_DESC,
            GetInteractionData(
                type,
                appData.timestamp
            )
        )
        listCall = api.getAllInteractPage(pageData)
        listCall?.enqueue(object : Callback<BaseJsonEntity<PageDataResponse<GetInteractionResponse>>> {
            override fun onFailure(call: Call<BaseJsonEntity<PageDataResponse<GetInteractionResponse>>>, throwable: Throwable) {
                LogUtils.error(StackTraceUtils.stackTraceToString(throwable))
                onLoadError(null)
            }

            override fun onResponse(call: Call<BaseJsonEntity<PageDataResponse<GetInteractionResponse>>>, response: Response<BaseJsonEntity<PageDataResponse<GetInteractionResponse>>>) {
                if (response.isSuccessful) {
                    if (response.body()?.code == 0) {
                        val totalPages = response.body()?.entityClass?.totalPages ?: 0
                        // The last page is reached when the current page is at least the total,
                        // e.g. page 3 of 3. A missing total counts as 0, so any page is then
                        // treated as the last.
                        db.setLastPage(pageNumber >= totalPages)
                        // Newest first
                        response.body()?.entityClass?.pageData?.sortByDescending {
                            it?.startTime
                        }
                        response.body()?.entityClass?.pageData?.let {
                            // Counted before the rows are appended; the insert notification below
                            // uses it as the range length.
                            scrollOffset = it.size
                            for (res in it) {
                                if (res == null) {
                                    return
                                }
                                // Type 2 interactions are told apart by their interact type
                                val activityType = if (res.activityType == 2) {
                                    // For example, an activityType of 2 with interactType 1
                                    // becomes 4.
                                    3 + res.interactType
                                } else {
                                    res.activityType
                                }
                                // Titles show the sign-in string for interactType 1. The boolean
                                // after startTime is true only when the mapped type is not 3 and
                                // no type filter was given. The ownership flag is true when the
                                // creator is the current user, or when the app data is ready and
                                // the creator id is -1.
                                interactions.add(
                                        RecordItemViewModel(
                                            (activityType),
                                            (if (res.interactType == 1) context.getString(R.string.sign) else res.name),
                                            (res.startTime),
                                            (activityType != 3 && type == null),
                                            (res.interactStatus),
                                            (res.createUsername ?: ""),
                                            (res.flag),
                                            (res.interactId),
                                            (res.createUserId),
                                            (res.createUserId == CommonUtils2.getUserId(context) || (appData.isReady && res.createUserId == -1L)),
                                            res.personCount,
                                            res.personTotalCount
                                        )
                                )
                            }
                            // The first refresh creates the adapter, whose click callback reads
                            // the row at the clicked index from the shared list, and hands it to
                            // db; later refreshes only redraw it.
                            if (refresh) {
                                if (adapter == null) {
                                    adapter = ScreenShootAdapter(interactions, { index ->
                                        view.openInteraction(interactions[index])
                                    })
                                    db.setAdapter(adapter)
                                } else {
                                    adapter?.notifyDataSetChanged()
                                }
                            } else {
                                // Appended rows start at the old list size, e.g. 15 existing rows
                                // plus a page of 15 inserts positions 15 to 29.
                                adapter?.notifyItemRangeInserted(scrollPosition, scrollOffset)
                            }
                            // Set after the notify call so that the next page is inserted after
                            // the rows just added.
                            scrollPosition = interactions.size
                            view.finishLoading()
                        }
                    } else onLoadError(response.body()?.message)
                } else onLoadError(null)
            }

            // A failed page is asked for again next time, and the loading ends with a message.
            private fun onLoadError(message: String?) {
                // A failed page 3 sets the counter back to 2, so the next non-refresh load
                // requests page 3 again; a failed refresh keeps page 1.
                if (!refresh) pageNumber -= 1
                showToast(message ?: context.getString(R.string.get_interaction_list_fail))
                view.finishLoading()
            }
        })
    }

    /**
     * The call is stored so that onCleared can cancel it; attachments are opened only on code 0
     * with a non-null list.
     */
    fun loadInteractionDetail(interactionId: Long) {
        detailCall = ResourceRepository.getInteractionDetail(interactionId, object : Callback<BaseJsonEntity<InteractionDetail>> {
            override fun onFailure(call: Call<BaseJsonEntity<InteractionDetail>>, throwable: Throwable) {
                reportErrorResource(throwable, R.string.get_file_detail_fail)
            }

            override fun onResponse(call: Call<BaseJsonEntity<InteractionDetail>>, response: Response<BaseJsonEntity<InteractionDetail>>) {
                // A missing body leaves the code null, so the toast branch runs and shows the
                // fallback text.
                if (response.body()?.code == 0) {
                    response.body()?.entityClass?.attachs?.let {
                        view.openAttachment(it)
                    }
                } else {
                    showToast(response.body()?.message ?: context.getString(R.string.get_file_detail_fail))
                }
            }
        })
    }

    /**
     * First reads the interaction to record whether it is ongoing, then loads its participants to
     * decide whether the current user has joined, and finally opens the web page with both flags.
     */
    fun joinInteraction(interactionId: Long, name: String) {
        detailDisposable = rxAppBiz.findInteractionById(interactionId)
            .flatMap {
                if (it.code == 0) {
                    val entity = it.entityClass as InteractionDetail?
                    ongoing = entity?.interactStatus == 1
                    rxAppBiz.getInteractDetail(interactionId)
                } else {
                    // A non-zero code skips the participant request, so the page is not opened and
                    // the error handler reports the failure.
                    Single.error(IllegalStateException(context.getString(R.string.get_interaction_fail)))
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                joined = false
                it?.let { res ->
                    res.entityClass?.let {
                        // Marks joined when any participant matches the logged-in user's stored
                        // userID; joined is reset at the start of each result, so an earlier
                        // call does not carry over.
                        for (item in it) {
                            // Compares each participant against the user id stored in the login
                            // preferences under "userID".
                            if (item.userData.id == SharedPreferencesUtils.getLoginInstance(context).getLong("userID")) {
                                joined = true
                            }
                        }
                    }
                }
                // Called even when the result or its participant list is null, and in that case
                // joined is false.
                view.openWebPage(interactionId, ongoing, joined, name)
            }, {
                // The stack trace is logged before the error is reported to the user.
                LogUtils.error(StackTraceUtils.stackTraceToString(it))
                reportErrorResource(it, R.string.get_interaction_fail)
            })
    }
}
