/*
 * Loads a paged list of interaction records for one id and an optional type, and fetches one
 * interaction's attachments on demand. loadInteractions either starts over at page 1 or requests
 * the next page, appends mapped ClassItemViewModel rows to interactionItems and tells the
 * SimpleRecordAdapter which range changed. The adapter is created on the first reset response and
 * handed to the model through db.detailItem. pageNumber, insertStart and db.isLoading carry paging
 * state between calls, and responses with page data, error responses and failures all call
 * recordDetailView.resetList().
 */
package com.lantemex.sharehubclientv3001.viewmodel

import android.app.Application
import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.api.ApiService
import com.lantemex.sharehubclientv3001.base.BaseViewModel
import com.lantemex.sharehubclientv3001.biz.ResourceRepository
import com.lantemex.sharehubclientv3001.data.http.BaseJsonEntity
import com.lantemex.sharehubclientv3001.data.http.GetInteractionData
import com.lantemex.sharehubclientv3001.data.http.GetInteractionResponse
import com.lantemex.sharehubclientv3001.data.http.InteractionDetail
import com.lantemex.sharehubclientv3001.data.http.PageData
import com.lantemex.sharehubclientv3001.data.http.PageDataResponse
import com.lantemex.sharehubclientv3001.model.ClassItemViewModel
import com.lantemex.sharehubclientv3001.util.ApiClient
import com.lantemex.sharehubclientv3001.util.LogUtils
import com.lantemex.sharehubclientv3001.util.StackTraceUtils
import com.lantemex.sharehubclientv3001.view.record.RecordListCallback
import com.lantemex.sharehubclientv3001.view.record.SimpleRecordAdapter
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RecordDetailViewModel(
    val db: com.lantemex.sharehubclientv3001.model.RecordDetailViewModel,
    application: Application,
    val recordDetailView: RecordListCallback
) : BaseViewModel(db, application) {
    private var adapter: SimpleRecordAdapter? = null
    /**
     * insertStart is the adapter position where the next page begins; insertCount is the size of
     * the last page received.
     */
    private var insertStart = 0
    private var insertCount = 0

    private val apiService: ApiService = ApiClient.getInstance().getDefaultClient()
    /**
     * One-based page index, raised before each next-page request and lowered again by onLoadError.
     */
    private var pageNumber = 1

    /**
     * The adapter reads this same list instance, so it is cleared and appended in place.
     */
    private val interactionItems: MutableList<ClassItemViewModel> = ArrayList()
    /**
     * Only the newest request is held, so onCleared cancels that one.
     */
    private var pendingRequest: Call<BaseJsonEntity<PageDataResponse<GetInteractionResponse>>>? = null

    override fun onCleared() {
        super.onCleared()
        pendingRequest?.cancel()
    }

    fun loadInteractions(reset: Boolean, id: Long, type: Int? = null) {
        // A reset empties the rows and refreshes the adapter at once, before the new first page
        // arrives.
        if (reset) {
            insertStart = 0
            interactionItems.clear()
            adapter?.notifyDataSetChanged()
            db.isLoading = false
            pageNumber = 1
        } else pageNumber++

        val requestBody = PageData(pageNumber, 15, GetInteractionData(type, id))

        // The body asks for pageNumber with 15 rows per page, filtered by id and by type, which
        // may be null.
        pendingRequest = apiService.getAllInteractPage(requestBody)

        pendingRequest?.enqueue(object : Callback<BaseJsonEntity<PageDataResponse<GetInteractionResponse>>> {
            override fun onResponse(
                call: Call<BaseJsonEntity<PageDataResponse<GetInteractionResponse>>>,
                response: Response<BaseJsonEntity<PageDataResponse<GetInteractionResponse>>>
            ) {
                if (response.isSuccessful) {
                    if (response.body() != null && response.body()!!.getCode()== 0) {
                        // True once the last page is reached: page 3 of 3 gives true, page 2 of 3
                        // false; a missing totalPages counts as 0, which also gives true.
                        db.isLoading = pageNumber >= response.body()?.getEntityClass()?.totalPages?:0
                        response.body()?.getEntityClass()?.pageData?.let { pageData ->
                            insertCount = pageData.size
                            pageData.forEach { item ->
                                // a null entry stops the whole update
                                if (item == null) return
                                // Rows with activityType 2 use interactType + 3 as their kind, so
                                // interactType 1 gives 4; other rows keep activityType.
                                // interactType 1 also replaces the name with the sign string.
                                interactionItems.add(
                                    ClassItemViewModel(
                                        if (item.activityType == 2)
                                            item.interactType + 3
                                        else item.activityType,
                                        if (item.interactType == 1) context.getString(R.string.sign) else item.name,
                                        item.startTime,
                                        item.createUsername?:"",
                                        item.interactId,
                                        item.createUserId
                                    )
                                )
                            }
                            if (reset) {
                                if (adapter == null) {
                                    // The click callback receives a position and shows the row at
                                    // that index of interactionItems.
                                    adapter = SimpleRecordAdapter(interactionItems){recordDetailView.showRecordItem(interactionItems[it])}
                                    db.detailItem = adapter
                                } else
                                    adapter?.notifyDataSetChanged()
                            } else
                                adapter?.notifyItemRangeInserted(insertStart, insertCount)
                            // Next insert point: with 15 rows shown, a 15-row page is inserted at
                            // 15 with count 15 and this becomes 30.
                            insertStart = interactionItems.size
                            recordDetailView.resetList()
                        }
                    } else onLoadError(response.body()?.getMessage())
                } else onLoadError(null)
            }

            private fun onLoadError(message: String?) {
                // Only a next-page request is undone, so a retry asks for the same page again.
                if (!reset) pageNumber--
                showToast(message ?: context.getString(R.string.get_interaction_list_fail))
                recordDetailView.resetList()
            }

            override fun onFailure(
                call: Call<BaseJsonEntity<PageDataResponse<GetInteractionResponse>>>,
                t: Throwable
            ) {
                LogUtils.error(StackTraceUtils.stackTraceToString(t))
                showToast(context.getString(R.string.get_interaction_list_fail))
                recordDetailView.resetList()
            }
        })
    }

    fun loadInteractionDetail(id: Long) {
        // This call goes through ResourceRepository and is not stored, so onCleared does not
        // cancel it.
        ResourceRepository.getInteractionDetail(id, object : Callback<BaseJsonEntity<InteractionDetail>> {
            override fun onResponse(
                call: Call<BaseJsonEntity<InteractionDetail>>,
                response: Response<BaseJsonEntity<InteractionDetail>>
            ) {
                if (response.body() != null && response.body()!!.getCode()==0) {
                    // openAttachment runs only for code 0 with a non-null attachment list; a null
                    // list shows nothing.
                    response.body()?.getEntityClass()?.attachs?.let {
                        recordDetailView.openAttachment(it)
                    }
                } else {
                    showToast(response.body()?.getMessage() ?: context.getString(R.string.get_file_detail_fail))
                }
            }

            override fun onFailure(call: Call<BaseJsonEntity<InteractionDetail>>, t: Throwable) {
                reportErrorResource( t, R.string.get_file_detail_fail)
            }
        })
    }
}
