/*
 * Loads a class's member roster over Retrofit, sorts it by role, and feeds it as one flat list of
 * section headers and member rows to a MeetingDetailView held by the binding. It also sends the
 * requests that remove a member, promote or demote an assistant, start a class meeting and leave
 * it. loadMembers empties the shared lists and enqueues a MembersCallback, which fills the role
 * buckets through membersClassify and rebuilds list. On the first reply the callback creates the
 * view and wires its click handlers back to setAssistant, cancelAssistant and removeMember; on
 * later replies it only tells the existing view to redraw. Each request's Call is kept in a field
 * so onCleared can cancel it, and starting a meeting writes session flags into the AppState
 * singleton before a chair request goes out over the shared WebSocket client.
 */
package com.lantemex.sharehubclientv3001.viewmodel

import android.app.Application
import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.base.AppState
import com.lantemex.sharehubclientv3001.base.BaseViewModel
import com.lantemex.sharehubclientv3001.data.http.BaseJsonEntity
import com.lantemex.sharehubclientv3001.data.http.MembersInfo
import com.lantemex.sharehubclientv3001.data.http.SetMemberRequest
import com.lantemex.sharehubclientv3001.data.http.StartClassMeetingRequest
import com.lantemex.sharehubclientv3001.data.http.StartClassMeetingResponse
import com.lantemex.sharehubclientv3001.data.websocket.HostRequetWSData
import com.lantemex.sharehubclientv3001.model.FlagItem
import com.lantemex.sharehubclientv3001.model.InviteBinding
import com.lantemex.sharehubclientv3001.model.ListItemDB
import com.lantemex.sharehubclientv3001.model.MemberItem as MembersItemDB
import com.lantemex.sharehubclientv3001.util.ApiClient
import com.lantemex.sharehubclientv3001.util.CommonUtils2
import com.lantemex.sharehubclientv3001.util.DeviceInfo2
import com.lantemex.sharehubclientv3001.util.LogUtils
import com.lantemex.sharehubclientv3001.util.StackTraceUtils
import com.lantemex.sharehubclientv3001.view.classMeetingDetail.MeetingDetailView
import com.lantemex.sharehubclientv3001.view.classMeetingDetail.MemberFragmentView
import com.lantemex.sharehubclientv3001.websocket.WebSocketClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * memberView receives every navigation, refresh and list-reset signal, while db is passed to
 * BaseViewModel and later receives the MeetingDetailView once it exists.
 */
class ClassMeetingViewModel(
    val db: InviteBinding,
    application: Application,
    val memberView: MemberFragmentView
) : BaseViewModel(db, application) {

    /**
     * One client from the ApiClient singleton issues every request made by this class.
     */
    private val repository = ApiClient.getInstance().defaultClient
    /**
     * Role buckets filled by membersClassify; MembersCallback reads only their sizes and contents,
     * and loadMembers empties them before each load.
     */
    private val teacher = ArrayList<MembersInfo>()
    private val assistant = ArrayList<MembersInfo>()
    private val student = ArrayList<MembersInfo>()
    /**
     * Backing list handed to MeetingDetailView by reference, so after the first load the view sees
     * new contents through notifyDataSetChanged alone, without being rebuilt.
     */
    private val list = ArrayList<ListItemDB>()
    /**
     * Each Call field holds only the latest request of its kind, because starting another
     * overwrites it, so onCleared can cancel only that latest one.
     */
    private var membersCall: Call<BaseJsonEntity<List<MembersInfo>>>? = null
    private var startMeetingCall: Call<BaseJsonEntity<StartClassMeetingResponse>>? = null
    private var setAssistantCall: Call<BaseJsonEntity<Any>>? = null
    private var cancelAssistantCall: Call<BaseJsonEntity<Any>>? = null
    private var setMemberCall: Call<BaseJsonEntity<Any>>? = null
    private var exitCall: Call<BaseJsonEntity<Any>>? = null
    private val mWebSocketClient = WebSocketClient.getInstance()

    /**
     * Stays null until the first members reply arrives, whether or not that reply succeeded.
     */
    private var memberList: MeetingDetailView? = null

    /**
     * Cancels the pending member, remove-member, assistant, start-meeting and exit requests so
     * their callbacks do not touch the view after the ViewModel is gone.
     */
    override fun onCleared() {
        super.onCleared()
        membersCall?.cancel()
        setMemberCall?.cancel()
        startMeetingCall?.cancel()
        setAssistantCall?.cancel()
        cancelAssistantCall?.cancel()
        exitCall?.cancel()
    }

    /**
     * role is the viewer's own role code and decides which sections and row flags appear; cid is
     * captured by the click handlers built on the first reply.
     */
    private inner class MembersCallback(private val role: String, private val cid: Long) :
        Callback<BaseJsonEntity<List<MembersInfo>>> {
        override fun onResponse(
            call: Call<BaseJsonEntity<List<MembersInfo>>>,
            response: Response<BaseJsonEntity<List<MembersInfo>>>
        ) {
            val baseEntity = response.body()
            val members = baseEntity?.entityClass
            // A non-2xx reply gives no body, and a nonzero code or a null entityClass counts as a
            // failure too; any of these ends in the toast below with list still empty.
            if (response.isSuccessful && baseEntity != null && baseEntity.code == 0 && members != null) {
                membersClassify(members)
                // Worked example: 1 TE, 2 TA and 0 ST members seen by role ST give six entries
                // (teacher header, one teacher, assistant header, two assistants, a zero student
                // header); seen by TE, the teacher part is skipped and four entries remain.
                if (role == "ST" && teacher.size != 0) {
                    list.add(
                        FlagItem(
                            String.format(
                                context.getString(R.string.teacher_num),
                                teacher.size
                            ), false
                        )
                    )
                    for (info in teacher) {
                        // A missing avatar or name becomes an empty string and a missing userId
                        // becomes 0; teacher rows always get false as the third argument.
                        list.add(
                            MembersItemDB(
                                info.avatar ?: "",
                                info.userName ?: "",
                                false,
                                info.userId ?: 0,
                                false
                            )
                        )
                    }
                }
                // Assistant and student rows get true as the third argument only when the viewer
                // is TA or TE.
                if (assistant.size != 0) {
                    list.add(
                        FlagItem(
                            String.format(
                                context.getString(R.string.assistant_num),
                                assistant.size
                            ),
                            false
                        )
                    )
                    for (info in assistant) {
                        list.add(
                            MembersItemDB(
                                info.avatar ?: "",
                                info.userName ?: "",
                                role == "TA" || role == "TE",
                                info.userId ?: 0,
                                false
                            )
                        )
                    }
                }
                if (student.size != 0) {
                    list.add(
                        FlagItem(
                            String.format(
                                context.getString(R.string.student_num),
                                student.size
                            ), true
                        )
                    )
                    for (info in student) {
                        list.add(
                            MembersItemDB(
                                info.avatar ?: "",
                                info.userName ?: "",
                                role == "TA" || role == "TE",
                                info.userId ?: 0,
                                true
                            )
                        )
                    }
                } else {
                    // The student header is added even for zero students, so a successful load
                    // always ends with the student section, whose header carries true.
                    list.add(
                        FlagItem(
                            String.format(
                                context.getString(R.string.student_num),
                                0
                            ), true
                        )
                    )
                }
            } else {
                showToast(context.getString(R.string.get_members_fail))
            }
            // Runs on success and failure alike; after a failure list is still empty from
            // loadMembers, so the view is built or redrawn with no rows.
            if (memberList == null) {
                memberList = MeetingDetailView(
                    list,
                    { memberView.openAddMembers() },
                    { position ->
                        val item = list[position] as MembersItemDB
                        // isMuted is the fifth MembersItemDB argument, true only for student rows,
                        // so a student is promoted and an assistant demoted.
                        if (item.isMuted) {
                            setAssistant(cid, item.userId)
                        } else {
                            cancelAssistant(cid, item.userId)
                        }
                        // refresh runs right after the request is enqueued, so it does not wait
                        // for the server's answer.
                        memberList?.refresh()
                    }, { position ->
                        val item = list[position] as MembersItemDB
                        removeMember(cid, item.userId)
                    })
                db.setMemberList(memberList)
            } else {
                memberList?.notifyDataSetChanged()
            }
            // Reached on every outcome that is not a cancelled call, so the list view is reset
            // whether the load succeeded or not.
            memberView.resetListView()
        }

        override fun onFailure(call: Call<BaseJsonEntity<List<MembersInfo>>>, t: Throwable) {
            // loadMembers cancels the previous call before starting a new one; returning here
            // keeps that cancelled request from toasting a failure or resetting the list under the
            // new load.
            if (call.isCanceled) return
            showToast(context.getString(R.string.get_members_fail))
            LogUtils.error(StackTraceUtils.stackTraceToString(t))
            memberView.resetListView()
        }
    }

    /**
     * A message from the server is preferred over the local failure string when the removal is
     * rejected.
     */
    fun removeMember(classId: Long, userId: Int) {
        setMemberCall = repository.removeStudent(SetMemberRequest(classId, userId))
        setMemberCall?.enqueue(object : Callback<BaseJsonEntity<Any>> {
            override fun onResponse(
                call: Call<BaseJsonEntity<Any>>,
                response: Response<BaseJsonEntity<Any>>
            ) {
                if (response.body()?.code == 0) {
                    showToast(R.string.remove_member_success)
                    // When db.isPinned is set, a successful removal closes the host activity
                    // instead of just stopping the refresh indicator.
                    if (db.isPinned) {
                        memberView.finishHostActivity()
                    } else {
                        memberView.stopRefreshing()
                    }
                } else {
                    showToast(
                        response.body()?.message ?: context.getString(
                            R.string.remove_member_fail
                        )
                    )
                }
            }

            override fun onFailure(call: Call<BaseJsonEntity<Any>>, t: Throwable) {
                // Transport failures go through BaseViewModel's reportErrorResource with the
                // removal failure string.
                reportErrorResource(t, R.string.remove_member_fail)
            }
        })
    }

    /**
     * Promotes the user through setMemberFiling; success only stops the refresh indicator and does
     * not reload the roster here.
     */
    fun setAssistant(classId: Long, userId: Int) {
        setAssistantCall = repository.setMemberFiling(SetMemberRequest(classId, userId))
        setAssistantCall?.enqueue(object : Callback<BaseJsonEntity<Any>> {
            override fun onResponse(
                call: Call<BaseJsonEntity<Any>>,
                response: Response<BaseJsonEntity<Any>>
            ) {
                if (response.body()?.code == 0) {
                    showToast(R.string.set_assistant_success)
                    memberView.stopRefreshing()
                } else {
                    showToast(
                        response.body()?.message ?: context.getString(
                            R.string.set_assistant_fail
                        )
                    )
                }
            }

            override fun onFailure(call: Call<BaseJsonEntity<Any>>, t: Throwable) {
                reportErrorResource(t, R.string.set_assistant_fail)
            }
        })
    }

    /**
     * Demotes the user through cancelMemberFiling; like setAssistant, success only stops the
     * refresh indicator and does not reload the roster.
     */
    fun cancelAssistant(classId: Long, userId: Int) {
        cancelAssistantCall = repository.cancelMemberFiling(SetMemberRequest(classId, userId))
        cancelAssistantCall?.enqueue(object : Callback<BaseJsonEntity<Any>> {
            override fun onResponse(
                call: Call<BaseJsonEntity<Any>>,
                response: Response<BaseJsonEntity<Any>>
            ) {
                if (response.body()?.code == 0) {
                    showToast(R.string.cancel_assistant_success)
                    memberView.stopRefreshing()
                } else {
                    showToast(
                        response.body()?.message ?: context.getString(
                            R.string.cancel_assistant_fail
                        )
                    )
                }
            }

            override fun onFailure(call: Call<BaseJsonEntity<Any>>, t: Throwable) {
                reportErrorResource(t, R.string.cancel_assistant_fail)
            }
        })
    }

    /**
     * role reaches the callback unchanged: any value other than ST hides the teacher section, and
     * any value other than TA or TE leaves the third row argument false.
     */
    fun loadMembers(classId: Long, role: String) {
        // The four lists are cleared before the new request is enqueued, so rows from a previous
        // load never mix with the new ones; a load still in flight is cancelled first so only the
        // newest reply appends to the lists.
        membersCall?.cancel()
        membersCall = repository.getMembers(classId)
        list.clear()
        teacher.clear()
        student.clear()
        assistant.clear()
        // Tells an existing view at once that its backing list is now empty, so the rows it shows
        // match list while the reply is pending.
        memberList?.notifyDataSetChanged()
        membersCall?.enqueue(MembersCallback(role, classId))
    }

    /**
     * timestamp and serialNumber are read from AppState at call time and sent together with
     * classId.
     */
    fun startClassMeeting(classId: Long, isTeacher: Boolean) {
        val timestamp = AppState.getInstance().timestamp
        val serialNumber = AppState.getInstance().serialNumber
        startMeetingCall =
            repository.startClassMeeting(StartClassMeetingRequest(classId, timestamp, serialNumber))
        startMeetingCall?.enqueue(object : Callback<BaseJsonEntity<StartClassMeetingResponse>> {
            override fun onResponse(
                call: Call<BaseJsonEntity<StartClassMeetingResponse>>,
                response: Response<BaseJsonEntity<StartClassMeetingResponse>>
            ) {
                if (response.body()?.code == 0) {
                    // These AppState writes come before the WebSocket send and openMainActivity,
                    // so both run after the new session state is set; expiry receives the user id
                    // from CommonUtils2, and the port is groupType from the reply, or 0 when it is
                    // absent.
                    AppState.getInstance().setReady(true)
                    AppState.getInstance().setLocked(false)
                    AppState.getInstance().expiry = CommonUtils2.getUserId(context)
                    AppState.getInstance().setBusy(true)
                    AppState.getInstance().setPort(response.body()?.entityClass?.groupType ?: 0)
                    // The chair request carries the host currently stored in AppState and this
                    // device's name.
                    mWebSocketClient.send(
                        HostRequetWSData(
                            "chairRequest",
                            AppState.getInstance().host,
                            DeviceInfo2.getDeviceName()
                        )
                    )
                    memberView.openMainActivity()
                } else {
                    // The server message wins; otherwise the failure string is filled with the
                    // classroom word when isTeacher is true and the meeting word when it is false.
                    val msg = response.body()?.message ?: String.format(
                        context.getString(R.string.start_classroom_meeting_fail),
                        context.getString(if (isTeacher) R.string.classroom else R.string.meeting)
                    )
                    showToast(msg)
                }
            }

            // Builds the same fallback message as a rejected reply, reports it through
            // reportErrorMessage and logs the stack trace.
            override fun onFailure(call: Call<BaseJsonEntity<StartClassMeetingResponse>>, t: Throwable) {
                val msg = String.format(
                    context.getString(R.string.start_classroom_meeting_fail),
                    context.getString(if (isTeacher) R.string.classroom else R.string.meeting)
                )
                reportErrorMessage(t, msg)
                LogUtils.error(StackTraceUtils.stackTraceToString(t))
            }
        })
    }

    /**
     * The result is reported only by a toast; success changes no view and no AppState here.
     */
    fun exitClassMeeting(classId: Long) {
        exitCall = repository.exitGroup(classId)
        exitCall?.enqueue(object : Callback<BaseJsonEntity<Any>> {
            override fun onResponse(
                call: Call<BaseJsonEntity<Any>>,
                response: Response<BaseJsonEntity<Any>>
            ) {
                if (response.body()?.code == 0) {
                    showToast(R.string.exit_success)
                } else {
                    showToast(
                        response.body()?.message ?: context.getString(
                            R.string.exit_fail
                        )
                    )
                }
            }

            override fun onFailure(call: Call<BaseJsonEntity<Any>>, t: Throwable) {
                reportErrorResource(t, R.string.exit_fail)
            }
        })
    }

    // Role codes: TE teacher, TA assistant, ST student
    private fun membersClassify(members: List<MembersInfo>) {
        for (info in members) {
            if (info.role == null) continue
            when (info.role) {
                "TE" -> {
                    teacher.add(info)
                }
                "TA" -> {
                    assistant.add(info)
                }
                "ST" -> {
                    student.add(info)
                }
            }
        }
    }
}
