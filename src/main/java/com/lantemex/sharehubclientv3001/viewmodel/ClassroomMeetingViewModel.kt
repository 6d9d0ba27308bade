/*
 * Loads a paged list of meetings or classrooms and feeds it to a ClassroomAdapter that is
 * published through the shared state. loadMeetings either resets to page 1 or asks for the next
 * page. It requests 10 items per page and appends the results to meetings. It then tells the
 * adapter what changed, either a full refresh or an inserted range. dbMeeting.isRefreshing records
 * whether the last page has been reached, and classroomMeetingView.finishRefreshAndLoad ends the
 * view's loading state after every outcome except an empty page payload. removeMeeting deletes one
 * entry on the server and asks the view to stop refreshing. Both pending calls are cancelled in
 * onCleared.
 */
package com.lantemex.sharehubclientv3001.viewmodel

import android.app.Application
import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.base.BaseViewModel
import com.lantemex.sharehubclientv3001.data.http.BaseJsonEntity
import com.lantemex.sharehubclientv3001.data.http.GetMeetingOrClassData
import com.lantemex.sharehubclientv3001.data.http.GetMeetingOrClassResponseData
import com.lantemex.sharehubclientv3001.data.http.PageData
import com.lantemex.sharehubclientv3001.data.http.PageDataResponse
import com.lantemex.sharehubclientv3001.model.ClassroomMeetingViewModel as ClassroomMeetingState
import com.lantemex.sharehubclientv3001.model.MemberViewModel
import com.lantemex.sharehubclientv3001.util.ApiClient
import com.lantemex.sharehubclientv3001.util.LogUtils
import com.lantemex.sharehubclientv3001.util.StackTraceUtils
import com.lantemex.sharehubclientv3001.view.main.classroom.ClassroomAdapter
import com.lantemex.sharehubclientv3001.view.main.classroom.ClassroomMeetingView
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ClassroomMeetingViewModel(
    val dbMeeting: ClassroomMeetingState, application: Application, val classroomMeetingView: ClassroomMeetingView
) :
    BaseViewModel(dbMeeting, application) {
    private val service = ApiClient.getInstance().defaultClient
    /**
     * Created on the first successful refresh and then reused; until then every adapter?. call
     * here does nothing.
     */
    private var adapter: ClassroomAdapter? = null
    /**
     * Page about to be or last requested. It goes up before each "load more" and back down when
     * that load fails, so a retry asks for the same page.
     */
    private var pageNo = 1
    private val meetings = mutableListOf<MemberViewModel>()
    /**
     * insertStart is the list size before the latest append, and insertCount is the size of the
     * latest page, together the range passed to notifyItemRangeInserted.
     */
    private var insertStart = 0
    private var insertCount = 0
    private var meetingsCall: Call<BaseJsonEntity<PageDataResponse<GetMeetingOrClassResponseData>>>? = null
    private var removeCall: Call<BaseJsonEntity<Any>>? = null

    override fun onCleared() {
        super.onCleared()
        removeCall?.cancel()
        meetingsCall?.cancel()
    }

    fun refreshAdapter() {
        adapter?.refresh()
    }

    /**
     * classroom picks the category sent to the server: 2 for classrooms, 1 otherwise. It also
     * chooses which error string is shown. online and type are passed through unchanged.
     */
    fun loadMeetings(classroom: Boolean, refresh: Boolean, online:Boolean, type: Byte) {
        if (refresh) {
            meetings.clear()
            // The adapter is told about the cleared list at once, before the new page arrives.
            adapter?.notifyDataSetChanged()
            insertStart = 0
            // isRefreshing is set back to true below once pageNo reaches totalPages, so it acts as
            // the "no more pages" flag.
            dbMeeting.isRefreshing = false
            pageNo = 1
        } else {
            pageNo++
        }
        // The new Call replaces the old reference without cancelling it, so onCleared can only
        // cancel the latest request.
        meetingsCall = service.getMeetingOrClassPage(PageData(pageNo, 10, GetMeetingOrClassData(if (classroom) 2 else 1, online, type)))

        meetingsCall?.enqueue(object : Callback<BaseJsonEntity<PageDataResponse<GetMeetingOrClassResponseData>>> {
            override fun onFailure(p0: Call<BaseJsonEntity<PageDataResponse<GetMeetingOrClassResponseData>>>, p1: Throwable) {
                LogUtils.error(StackTraceUtils.stackTraceToString(p1))
                this@ClassroomMeetingViewModel.showToast(this@ClassroomMeetingViewModel.applicationInstance.getString(
                    if (classroom) R.string.load_my_meetings_error else R.string.get_meeting_list_fail
                )
                )
                // Undoes the pageNo++ from a "load more" so the same page is requested next time;
                // a refresh stays on page 1.
                if (!refresh) this@ClassroomMeetingViewModel.pageNo--
                this@ClassroomMeetingViewModel.classroomMeetingView.finishRefreshAndLoad()
            }

            override fun onResponse(p0: Call<BaseJsonEntity<PageDataResponse<GetMeetingOrClassResponseData>>>, response: Response<BaseJsonEntity<PageDataResponse<GetMeetingOrClassResponseData>>>) {
                if (response.isSuccessful) {
                    val entity = response.body()
                    if (entity != null && entity.code == 0) {
                        val totalPages = response.body()?.entityClass?.totalPages ?: 0
                        // With 3 total pages, loading page 3 sets isRefreshing to true; a missing
                        // totalPages counts as 0, so any page ends paging.
                        this@ClassroomMeetingViewModel.dbMeeting.isRefreshing = this@ClassroomMeetingViewModel.pageNo >= totalPages

                        response.body()?.entityClass?.pageData?.run {
                            // Example: with 10 items already shown and a second page of 10,
                            // insertStart is 10 and insertCount is 10, so rows 10 to 19 are
                            // reported as inserted.
                            insertCount = size
                            for (classDetail in this) {
                                classDetail ?: return
                                val name = classDetail.name ?: ""
                                val inviteCode = (classDetail.inviteCode ?: "")
                                // Null name and inviteCode become empty strings; the other fields
                                // are copied from the response as they are.
                                this@ClassroomMeetingViewModel.meetings.add(
                                    MemberViewModel(
                                        classroom,
                                        name,
                                        classDetail.activityStatus,
                                        inviteCode,
                                        classDetail.role,
                                        classDetail.id,
                                        online
                                    )
                                )
                            }
                            if (refresh) {
                                if (adapter == null) {
                                    // The four callbacks receive a position and index into
                                    // meetings, so they rely on the adapter's positions matching
                                    // this list's order.
                                    adapter = ClassroomAdapter(meetings, {
                                        this@ClassroomMeetingViewModel.classroomMeetingView.openMeetingDetail(meetings[it])
                                    }, {
                                        this@ClassroomMeetingViewModel.adapter?.refresh()
                                        this@ClassroomMeetingViewModel.removeMeeting(meetings[it].joinTime)
                                    }, {

                                        adapter?.refresh()
                                        this@ClassroomMeetingViewModel.classroomMeetingView.editMeeting(meetings[it])
                                    }, {
                                        this@ClassroomMeetingViewModel.adapter?.refresh()
                                    })
                                    // Publishing the adapter through the state is what lets the
                                    // bound view display the list; this happens only once.
                                    this@ClassroomMeetingViewModel.dbMeeting.item = adapter
                                } else {
                                    adapter?.notifyDataSetChanged()
                                }
                            } else {
                                adapter?.notifyItemRangeInserted(insertStart, insertCount)
                            }
                            // Sets the start of the next inserted range to the end of what is now
                            // loaded.
                            insertStart = meetings.size
                            this@ClassroomMeetingViewModel.classroomMeetingView.finishRefreshAndLoad()
                        }
                    } else {
                        // The server's message is preferred, with the list-loading error string as
                        // fallback.
                        this@ClassroomMeetingViewModel.showToast(
                            response.body()?.message
                                ?: this@ClassroomMeetingViewModel.applicationInstance.getString(
                                    if (classroom) R.string.load_my_meetings_error else R.string.get_meeting_list_fail
                                )
                        )
                        if (!refresh) this@ClassroomMeetingViewModel.pageNo--
                        this@ClassroomMeetingViewModel.classroomMeetingView.finishRefreshAndLoad()
                    }
                } else {
                    // A non-2xx HTTP status is handled the same way as a non-zero code.
                    this@ClassroomMeetingViewModel.showToast(
                        response.body()?.message
                            ?: this@ClassroomMeetingViewModel.applicationInstance.getString(
                                if (classroom) R.string.load_my_meetings_error else R.string.get_meeting_list_fail
                            )
                    )
                    if (!refresh) this@ClassroomMeetingViewModel.pageNo--
                    this@ClassroomMeetingViewModel.classroomMeetingView.finishRefreshAndLoad()
                }
            }
        })
    }

    /**
     * Success only toasts and calls stopRefresh on the view; the entry is not removed from
     * meetings here.
     */
    fun removeMeeting(inviteCode: Long) {
        removeCall = service.deleteGroup(inviteCode)
        removeCall?.enqueue(object : Callback<BaseJsonEntity<Any>> {
            override fun onFailure(p0: Call<BaseJsonEntity<Any>>, p1: Throwable) {
                this@ClassroomMeetingViewModel.reportErrorResource(p1, R.string.file_fail)
            }

            override fun onResponse(p0: Call<BaseJsonEntity<Any>>, response: Response<BaseJsonEntity<Any>>) {
                val entity = response.body()
                if (entity != null && entity.code == 0) {
                    this@ClassroomMeetingViewModel.showToast(R.string.remove_classroom_success)
                    this@ClassroomMeetingViewModel.classroomMeetingView.stopRefresh()
                } else {
                    this@ClassroomMeetingViewModel.showToast(
                        response.body()?.message
                            ?: this@ClassroomMeetingViewModel.applicationInstance.getString(R.string.file_fail)
                    )
                }
            }
        })
    }

}
