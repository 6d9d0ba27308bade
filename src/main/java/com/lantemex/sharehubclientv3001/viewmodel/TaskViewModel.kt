/*
 * Loads paged task lists from the server into one flat list shown by a TaskItem adapter, and
 * expands a task in place by inserting its interaction rows right after it. loadTaskList builds
 * the adapter on the first refreshed page and hands it to the bound database object; later pages
 * are appended and reported as inserted ranges. The adapter callbacks, toggleTaskItem and stopTask
 * all look rows up by position in items, so items and the adapter notifications must stay in step.
 * Each Retrofit call is kept in a field so onCleared can cancel it, and joinInteraction chains two
 * requests with RxJava before opening the web view.
 */
package com.lantemex.sharehubclientv3001.viewmodel

import android.app.Application
import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.base.BaseViewModel
import com.lantemex.sharehubclientv3001.data.http.BaseJsonEntity
import com.lantemex.sharehubclientv3001.data.http.GetInteractionData
import com.lantemex.sharehubclientv3001.data.http.GetInteractionResponse
import com.lantemex.sharehubclientv3001.data.http.GetStartTaskListRequest
import com.lantemex.sharehubclientv3001.data.http.InteractionDetail
import com.lantemex.sharehubclientv3001.data.http.PageData
import com.lantemex.sharehubclientv3001.data.http.PageDataResponse
import com.lantemex.sharehubclientv3001.data.http.RecordResponse
import com.lantemex.sharehubclientv3001.model.BaseItemViewModel
import com.lantemex.sharehubclientv3001.model.MeetingItemViewModel
import com.lantemex.sharehubclientv3001.model.TaskContentItemDB
import com.lantemex.sharehubclientv3001.model.TaskViewModel as TaskDB
import com.lantemex.sharehubclientv3001.util.ApiClient
import com.lantemex.sharehubclientv3001.util.LogUtils
import com.lantemex.sharehubclientv3001.util.SharedPreferencesUtils
import com.lantemex.sharehubclientv3001.util.StackTraceUtils
import com.lantemex.sharehubclientv3001.view.task.TaskItem
import com.lantemex.sharehubclientv3001.view.task.TaskView
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TaskViewModel(val database: TaskDB, application: Application, val taskView: TaskView) : BaseViewModel(database, application) {
    /**
     * Start position of the page most recently appended to items, used with insertCount for
     * notifyItemRangeInserted on load-more.
     */
    private var insertStart: Int = 0
    private var insertCount: Int = 0
    /**
     * Pending task-page request; it is cancelled before each new load so a stale page cannot be
     * appended after a newer one.
     */
    private var taskListCall: Call<BaseJsonEntity<PageDataResponse<RecordResponse>>>? = null
    private var interactionCall: Call<BaseJsonEntity<PageDataResponse<GetInteractionResponse>>>? = null
    private var adapter: TaskItem? = null
    private val apiService = ApiClient.getInstance().defaultClient
    /**
     * One-based page number: a refresh resets it to 1, a load-more increments it, and a failed
     * load-more rolls it back.
     */
    private var pageIndex = 1
    private var detailCall: Call<BaseJsonEntity<InteractionDetail>>? = null
    private val interactionService = ApiClient.getInstance().defaultService
    private var stopCall: Call<BaseJsonEntity<Any>>? = null
    /**
     * Both flags are filled in by joinInteraction and passed to openWebView.
     */
    private var isJoined = false
    private var isMember = false
    /**
     * Holds task rows (MeetingItemViewModel) and, after expansion, their interaction rows
     * (TaskContentItemDB); adapter positions below are indexes into this list.
     */
    private val items = mutableListOf<BaseItemViewModel>()

    override fun onCleared() {
        super.onCleared()
        interactionCall?.cancel()
        taskListCall?.cancel()
        stopCall?.cancel()
        detailCall?.cancel()
    }

    /**
     * The id passed here is the record id stored in the row's duration field when the page was
     * mapped.
     */
    private fun stopTask(id: Long) {
        stopCall = apiService.overTask(id)
        stopCall?.enqueue(object : Callback<BaseJsonEntity<Any>> {
            override fun onFailure(call: Call<BaseJsonEntity<Any>>, t: Throwable) {
                reportErrorResource(t, R.string.common_request_failure)
            }

            override fun onResponse(call: Call<BaseJsonEntity<Any>>, response: Response<BaseJsonEntity<Any>>) {
                // A body code of 0 is treated as success by every response handler in this class;
                // anything else shows the server message or a fallback string.
                if (response.body()?.code == 0) {
                    showToast(R.string.message_task_stopped)
                    taskView.hideLoading()
                } else {
                    showToast(response.body()?.message ?: context.getString(R.string.stop_task_fail))
                }
            }

        })
    }

    /**
     * The received flag picks the received or released endpoint, pages are 15 records, and
     * releasePersonId is sent as groupId.
     */
    fun loadTaskList(refresh: Boolean, received: Boolean, releasePersonId: Long?, keyword: String, beginTime: String, endTime: String) {
        taskListCall?.cancel()
        // A refresh clears the list and notifies the adapter before the request, so the old rows
        // vanish at once instead of waiting for the response.
        if (refresh) {
            // insertStart is reset on refresh and set to the list end before each page is added.
            insertStart = 0
            items.clear()
            adapter?.notifyDataSetChanged()
            database.isLoading = false
            pageIndex = 1
        } else {
            pageIndex++
        }

        taskListCall = if (!received) {
            apiService.getReleasedTaskPage(
                    PageData(pageIndex, 15, GetStartTaskListRequest(
                            startTime = beginTime,
                            endTime = endTime,
                            keyword = keyword,
                            groupId = releasePersonId
                    )
            )
            )
        } else {
            apiService.getReceivedTaskPage(
                    PageData(pageIndex, 15, GetStartTaskListRequest(
                            startTime = beginTime,
                            endTime = endTime,
                            keyword = keyword,
                            groupId = releasePersonId
                    )
            )
            )
        }
        taskListCall?.enqueue(object : Callback<BaseJsonEntity<PageDataResponse<RecordResponse>>> {
            override fun onFailure(call: Call<BaseJsonEntity<PageDataResponse<RecordResponse>>>, t: Throwable) {
                // Rolls back a failed load-more so the next attempt asks for the same page, e.g.
                // page 2 becomes 3, fails, and returns to 2; a cancelled call is skipped because
                // the load that cancelled it has already set its own pageIndex.
                if (!refresh && !call.isCanceled) pageIndex--
                LogUtils.error(StackTraceUtils.stackTraceToString(t))
                reportErrorResource(t, R.string.get_task_list_fail)
                taskView.showLoading()
            }

            override fun onResponse(call: Call<BaseJsonEntity<PageDataResponse<RecordResponse>>>, response: Response<BaseJsonEntity<PageDataResponse<RecordResponse>>>) {
                if (response.body()?.code == 0) {
                    // Set to true once the current page reaches totalPages, e.g. page 3 of 3; a
                    // missing totalPages counts as 0, which also gives true.
                    database.isLoading = pageIndex >= (response.body()?.entityClass?.totalPages ?: 0)
                    response.body()?.entityClass?.pageData?.let {
                        // Recorded before appending, so after 15 existing rows a new page of 15 is
                        // reported as the range starting at 15 with count 15.
                        insertStart = items.size
                        insertCount = it.size
                        it.forEach { record ->
                            if (record == null) return
                            // The record id goes into duration, the received flag into
                            // isImportant, and interactStatus 1 marks the row as archived.
                            items.add(MeetingItemViewModel(
                                    name = record.name,
                                    timestamp = record.startTime,
                                    sponsor = record.createUsername ?: "",
                                    duration = record.id,
                                    isImportant = received,
                                    isArchived = record.interactStatus == 1,
                                    from = record.groupName ?: ""
                            ))
                        }
                        if (refresh) {
                            // The adapter is built once, on the first refreshed page, and stored
                            // in database.taskItem; later refreshes only notify a full data
                            // change.
                            if (adapter == null) {
                                adapter = TaskItem(items, {
                                    toggleTaskItem(items[it])
                                }, {
                                    // Only task rows can be stopped, and the stop request uses the
                                    // record id held in duration.
                                    val item = items[it]
                                    if (item is MeetingItemViewModel) {
                                        stopTask(item.duration)
                                    }
                                }, {
                                    // Only interaction rows are forwarded to the view; clicks on
                                    // task rows are ignored by this callback.
                                    val item = items[it]
                                    if (item is TaskContentItemDB) {
                                        taskView.onTaskItemClick(item)
                                    }
                                })
                                database.taskItem = adapter
                            } else {
                                adapter?.notifyDataSetChanged()
                            }
                        } else {
                            // A load-more reports only the newly appended range so existing rows
                            // are not rebound.
                            adapter?.notifyItemRangeInserted(insertStart, insertCount)
                        }
                    }
                } else {
                    showToast(response.body()?.message ?: context.getString(R.string.get_task_list_fail))
                }
                taskView.showLoading()
            }
        })
    }

    /**
     * Only task rows react, and isSelected tracks whether the row is expanded. Expanding fetches
     * every interaction for the task in one page of size Int.MAX_VALUE and inserts them after it;
     * collapsing removes the rows whose taskIndex is this task. The flag is flipped as soon as the
     * request is sent, before any response arrives.
     */
    fun toggleTaskItem(taskItemDB: BaseItemViewModel) {
        if (taskItemDB is MeetingItemViewModel) {
            if (!taskItemDB.isSelected) {
                interactionCall = apiService.getAllInteractPage(PageData(1, Int.MAX_VALUE, GetInteractionData(
                        meetingId = taskItemDB.duration
                )))
                val itemsAdded = mutableListOf<BaseItemViewModel>()
                interactionCall?.enqueue(object : Callback<BaseJsonEntity<PageDataResponse<GetInteractionResponse>>> {
                    override fun onFailure(call: Call<BaseJsonEntity<PageDataResponse<GetInteractionResponse>>>, t: Throwable) {
                        reportErrorResource(t, R.string.message_interact_set_fail)
                    }

                    override fun onResponse(call: Call<BaseJsonEntity<PageDataResponse<GetInteractionResponse>>>, response: Response<BaseJsonEntity<PageDataResponse<GetInteractionResponse>>>) {
                        if (response.body()?.code == 0) {
                            response.body()?.entityClass?.pageData?.let {
                                it.forEach { response ->
                                    if (response == null) return
                                    // An activityType other than 2 is used as the row type
                                    // directly; for 2 the type is interactType + 3, e.g.
                                    // interactType 1 gives 4.
                                    val itemType: Int = if (response.activityType != 2) {
                                        response.activityType
                                    } else {
                                        response.interactType + 3
                                    }
                                    // Each child row keeps its parent task in taskIndex, which the
                                    // collapse branch matches on, and takes the parent's
                                    // isImportant value.
                                    itemsAdded.add(TaskContentItemDB(
                                            type = itemType,
                                            name = response.name,
                                            isCompleted = response.interactStatus == 1,
                                            taskIndex = taskItemDB,
                                            interactId = response.interactId,
                                            isFinal = response.flag,
                                            isImportant = taskItemDB.isImportant
                                    ))
                                }
                                // The parent's position is looked up when the response arrives, so
                                // it accounts for rows added or removed since the tap; e.g. a
                                // parent at 4 with 3 interactions fills positions 5 to 7.
                                items.addAll(items.indexOf(taskItemDB) + 1, itemsAdded)
                                adapter?.notifyItemRangeInserted(items.indexOf(taskItemDB) + 1, itemsAdded.size)
                            }
                        }
                    }
                })
            } else {
                // Scanning with an iterator allows removal during the loop, and each index is read
                // before its row is removed, which matches the adapter because every earlier
                // removal has already been notified.
                val iterator = items.iterator()
                while (iterator.hasNext()) {
                    val contentViewModel = iterator.next()
                    if (contentViewModel is TaskContentItemDB) {
                        if (contentViewModel.taskIndex == taskItemDB) {
                            val index = items.indexOf(contentViewModel)
                            adapter?.notifyItemRemoved(index)
                            iterator.remove()
                        }
                    }
                }
            }
            //update selected status
            taskItemDB.isSelected = !taskItemDB.isSelected
        }
    }

    /**
     * Opens the attachments of one interaction; a success response without attachments shows a
     * toast instead of opening anything.
     */
    fun loadInteractionDetail(interactId: Long) {
        detailCall = apiService.findInteractionById(interactId)
        detailCall?.enqueue(object : Callback<BaseJsonEntity<InteractionDetail>> {
            override fun onFailure(call: Call<BaseJsonEntity<InteractionDetail>>, t: Throwable) {
                reportErrorResource(t, R.string.get_interaction_fail)
            }

            override fun onResponse(call: Call<BaseJsonEntity<InteractionDetail>>, response: Response<BaseJsonEntity<InteractionDetail>>) {
                if (response.body()?.code == 0) {
                    val attach = response.body()?.entityClass?.attachs
                    if (attach != null) {
                        taskView.openAttach(attach)
                    } else {
                        showToast(R.string.message_get_GeoPosition_Fail)
                    }
                } else {
                    showToast(response.body()?.message ?: context.getString(R.string.get_interaction_fail))
                }
            }

        })
    }

    /**
     * The first request reads the interaction and records isJoined from interactStatus 1; a
     * non-zero code becomes Single.error, so the chain skips the second request and goes to the
     * error handler. The second request lists participants. Both run on the io scheduler, and
     * results are delivered on the main thread.
     */
    fun joinInteraction(interactId: Long, name: String) {
        interactionService.findInteractionById(interactId).flatMap { detailResponse ->
            return@flatMap if (detailResponse.code == 0) {
                isJoined = detailResponse.entityClass?.interactStatus == 1
                interactionService.getInteractDetail(interactId)
            } else {
                Single.error(IllegalStateException(context.getString(R.string.get_interaction_fail)))
            }
        }?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe({
                    // isMember is reset here and set to true when the user is found in the list.
                    isMember = false
                    // The user is a member when any participant's id equals the userID stored in
                    // the login preferences.
                    it?.entityClass?.forEach { userResponse ->
                        if (userResponse.userData.id == SharedPreferencesUtils.getLoginInstance(context).getLong("userID")) {
                            isMember = true
                        }
                    }
                    taskView.openWebView(interactId, isJoined, isMember, name)
                }, { throwable ->
                    LogUtils.error(StackTraceUtils.stackTraceToString(throwable))
                    reportErrorResource(throwable, R.string.get_interaction_fail)
                })
    }
}
