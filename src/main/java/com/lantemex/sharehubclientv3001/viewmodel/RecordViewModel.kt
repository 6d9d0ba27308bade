/*
 * Pages record lists from one of three endpoints, ten items per page, into a single items list
 * that backs a RecordAdapter. A reload resets paging and clears the list before the request, and
 * any other call moves to the next page. The response callback appends the page, creates the
 * adapter on the first reload or notifies it, and sets db.isLoading once the last page is reached.
 * Deleting a record sends its own request and, on success, asks the view to start refreshing.
 */
package com.lantemex.sharehubclientv3001.viewmodel

import android.app.Application
import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.base.BaseViewModel
import com.lantemex.sharehubclientv3001.data.http.BaseJsonEntity
import com.lantemex.sharehubclientv3001.data.http.DeviceRecordRequest
import com.lantemex.sharehubclientv3001.data.http.NoClassRecordRequest
import com.lantemex.sharehubclientv3001.data.http.PageData
import com.lantemex.sharehubclientv3001.data.http.PageDataResponse
import com.lantemex.sharehubclientv3001.data.http.RecordRequest
import com.lantemex.sharehubclientv3001.data.http.RecordResponse
import com.lantemex.sharehubclientv3001.model.LocationItemViewModel
import com.lantemex.sharehubclientv3001.model.RecordViewModel as RecordDb
import com.lantemex.sharehubclientv3001.util.ApiClient
import com.lantemex.sharehubclientv3001.util.LogUtils
import com.lantemex.sharehubclientv3001.util.StackTraceUtils
import com.lantemex.sharehubclientv3001.view.record.RecordAdapter
import com.lantemex.sharehubclientv3001.view.record.RecordView
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RecordViewModel(
    val db: RecordDb, application: Application,
    val recordView: RecordView
) : BaseViewModel(db, application) {

    /**
     * One-based page index of the last requested page; itemCount is items.size after the last
     * applied page and marks where the next page's rows start.
     */
    private var page = 1
    private var itemCount = 0
    private var pageSize = 0
    /**
     * The pending page request is kept here so onCleared can cancel it when the view model is
     * cleared.
     */
    private var recordCall: Call<BaseJsonEntity<PageDataResponse<RecordResponse>>>? = null
    private var deleteCall: Call<BaseJsonEntity<Any>>? = null
    private var adapter: RecordAdapter? = null
    private val items = mutableListOf<LocationItemViewModel>()
    private val repository = ApiClient.getInstance().defaultClient

    override fun onCleared() {
        super.onCleared()
        recordCall?.cancel()
    }

    fun refreshAdapter() {
        adapter?.closeMenu()
    }

    fun loadRecords(
        isReloading: Boolean, all: Boolean, hsSDK: Boolean,
        video: Boolean, groupType: Int,
        groupId: Long, deviceId: Long, startDate: String = "",
        endDate: String = ""
    ) {
        // Resetting here, before the request, means the list shows empty while page 1 loads.
        if (isReloading) {
            page = 1
            itemCount = 0
            items.clear()
            adapter?.notifyDataSetChanged()
            refreshAdapter()
            db.isLoading = false
        } else {
            // Any non-reload call advances the page; a page whose request failed in transport is
            // skipped.
            page++
        }
        // Flag order decides the endpoint: all wins over video, and when both are false the
        // records outside any group are requested. The group and device ids are used only by their
        // own endpoint.
        recordCall = if (all) {
            repository.getRecordInGroupPage(PageData(page, 10,
                RecordRequest(groupType, groupId)))
        } else if (video) {
            repository.getRecordByDevicePage(PageData(page, 10,
                DeviceRecordRequest(deviceId, startDate, endDate)))
        } else {
            repository.getRecordNotInGroupPage(PageData(page, 10,
                NoClassRecordRequest(startDate, endDate)))
        }
        recordCall?.enqueue(object : Callback<BaseJsonEntity<PageDataResponse<RecordResponse>>> {
            override fun onFailure(call: Call<BaseJsonEntity<PageDataResponse<RecordResponse>>>, t: Throwable) {
                LogUtils.error(StackTraceUtils.stackTraceToString(t))
                reportErrorResource(t, R.string.load_record_failed_error)
                recordView.stopRefreshing()
            }

            override fun onResponse(
                call: Call<BaseJsonEntity<PageDataResponse<RecordResponse>>>,
                response: Response<BaseJsonEntity<PageDataResponse<RecordResponse>>>
            ) {
                if (response.body()?.code == 0) {
                    // 根据当前页数判断是否需要加载下一页
                    db.isLoading = page >= (response.body()?.entityClass?.totalPages
                        ?: 0)
                    response.body()?.entityClass?.pageData?.let { list ->
                        pageSize = list.size
                        list.forEach {
                            it ?: return
                            items.add(LocationItemViewModel(it.groupType,
                                it.deviceName ?: "", it.startTime, it.id,
                                it.groupName ?: "", hsSDK))
                        }
                        // On a reload the items were cleared before the request, so the whole
                        // adapter is refreshed. For later pages only the new rows are announced.
                        if (isReloading) {
                            if (adapter == null) {
                                // Both handlers read items by position at the time of the click,
                                // so they see the list as it stands then, not as it was when the
                                // adapter was built.
                                adapter = RecordAdapter(items, { position ->
                                    recordView.openRecordDetail(items[position])
                                }) { position ->
                                    deleteRecord(items[position].endTime)
                                    adapter?.closeMenu()
                                }
                                db.item = adapter
                            } else {
                                adapter?.notifyDataSetChanged()
                            }
                        } else {
                            // For example, with itemCount = 10 and pageSize = 10, rows 10 to 19
                            // are reported as inserted.
                            adapter?.notifyItemRangeInserted(itemCount, pageSize)
                        }
                        itemCount = items.size
                        recordView.stopRefreshing()
                    }
                } else {
                    // A server-side failure on a later page rolls the page back, so the next call
                    // asks for the same page again.
                    if (!isReloading) page--
                    showToast(response.body()?.message ?: context
                        .getString(R.string.load_record_failed_error))
                    recordView.stopRefreshing()
                }
            }
        })
    }

    /**
     * 删除记录
     */
    fun deleteRecord(id: Long) {
        // The call is kept in deleteCall, and each delete replaces the previous reference.
        deleteCall = repository.deleteInteract(id)
        deleteCall?.enqueue(object : Callback<BaseJsonEntity<Any>> {
            override fun onFailure(call: Call<BaseJsonEntity<Any>>, t: Throwable) {
                reportErrorResource(t, R.string.delete_fail)
            }

            override fun onResponse(call: Call<BaseJsonEntity<Any>>, response: Response<BaseJsonEntity<Any>>) {
                if (response.body()?.code == 0) {
                    showToast(R.string.delete_user_completed)
                    // The view is asked to refresh, which lets it reload the list so the deleted
                    // record goes away.
                    recordView.startRefreshing()
                } else {
                    showToast(response.body()?.message ?: context
                        .getString(R.string.delete_fail))
                }
            }
        })
    }

}
