/*
 * Drives meeting-record sharing: generateShareLink posts a share request built from the
 * ScheduleViewModel's count, editing flag and note, and on success stores a ready-to-copy link
 * text that copyShareLink later puts on the clipboard. Progress is kept in db.day: 1 while the
 * request is sent, 2 after a code-0 response, 0 after a transport failure. The single in-flight
 * call is cancelled in onCleared.
 */
package com.lantemex.sharehubclientv3001.viewmodel

import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.api.ApiService
import com.lantemex.sharehubclientv3001.base.BaseViewModel
import com.lantemex.sharehubclientv3001.data.http.BaseJsonEntity
import com.lantemex.sharehubclientv3001.data.http.MeetingRecordShareRequest
import com.lantemex.sharehubclientv3001.data.http.MeetingRecordShareResponse
import com.lantemex.sharehubclientv3001.model.ScheduleViewModel
import com.lantemex.sharehubclientv3001.util.ApiClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HomeViewModel(
    val db: ScheduleViewModel,
    application: Application
) : BaseViewModel(db, application) {

    private val apiService: ApiService
    private var shareCall: Call<BaseJsonEntity<MeetingRecordShareResponse>>? = null

    /**
     * Null until a successful response; each later success overwrites it.
     */
    private var shareLink: String? = null

    init {
        apiService = ApiClient.getInstance().getDefaultClient()
    }

    override fun onCleared() {
        super.onCleared()
        if (shareCall != null) {
            shareCall!!.cancel()
        }
    }

    /**
     * Copies whatever link the last successful generateShareLink produced, as a plain-text clip
     * labelled Label, then confirms with a toast.
     */
    fun copyShareLink() {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("Label", shareLink)
        clipboard.setPrimaryClip(clip)
        showToast(R.string.link_copied)
    }

    fun generateShareLink(meetingId: Long) {
        // With editing on, a note is required: an empty note stops here with an error toast and no
        // request is sent.
        if (db.isEditing && db.note.isEmpty()) {
            showToast(R.string.input_view_pwd_error)
        } else {
            db.day = 1
            // The request carries count (forever, -1 here, goes as the request's 0), editing flag,
            // meeting id and note, in that order.
            shareCall = apiService.addMeetingRecordShare(
                MeetingRecordShareRequest(
                    maxOf(db.count, 0),
                    db.isEditing,
                    meetingId,
                    db.note
                )
            )
            shareCall?.enqueue(object : Callback<BaseJsonEntity<MeetingRecordShareResponse>> {
                override fun onResponse(
                    call: Call<BaseJsonEntity<MeetingRecordShareResponse>>,
                    response: Response<BaseJsonEntity<MeetingRecordShareResponse>>
                ) {
                    // Code 0 in a non-null body counts as success; day becomes 2 even if the
                    // entity is null, and then shareLink keeps its previous value.
                    if (response.body() != null && response.body()!!.getCode()== 0) {
                        db.day = 2
                        response.body()?.getEntityClass()?.let {
                            // An empty password picks the format filled with the key id alone;
                            // otherwise the second format takes both key id and password.
                            if (it.password.isEmpty()) {
                                shareLink =
                                    String.format(context.getString(R.string.share_link_no_password), it.keyId)
                            } else {
                                shareLink =
                                    context.getString(R.string.need_pwd_link, it.keyId, it.password)
                            }
                        }
                    } else {
                        showToast(
                            (response.body()?.getMessage() ?: context.getString(R.string.generate_link_fail))
                        )
                    }
                }

                override fun onFailure(
                    call: Call<BaseJsonEntity<MeetingRecordShareResponse>>,
                    t: Throwable
                ) {
                    reportErrorResource(t, R.string.generate_link_fail)
                    // Only a transport failure resets day to 0; a non-zero code leaves it at 1.
                    db.day = 0
                }
            })
        }
    }
}
