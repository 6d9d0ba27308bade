/*
 * Lists pending login-verification requests as device rows and answers them over the WebSocket
 * client. Rows come from the requests stored in AppState or from addVerifyRequest, deduplicated by
 * socketId. Ticking a row queues a response in pendingRequests, and unticking drops it. acceptAll
 * and rejectAll answer only the queued entries, then remove each one from the row list, from
 * AppState and from the queue, so the three collections stay keyed by the same socketIds.
 */
package com.lantemex.sharehubclientv3001.viewmodel

import android.app.Application
import com.lantemex.sharehubclientv3001.base.AppState
import com.lantemex.sharehubclientv3001.base.BaseViewModel
import com.lantemex.sharehubclientv3001.data.websocket.LoginVerifyRequestWSData
import com.lantemex.sharehubclientv3001.data.websocket.LoginVerifyResponseWSData
import com.lantemex.sharehubclientv3001.model.DeviceItem
import com.lantemex.sharehubclientv3001.model.MeetingViewBinding
import com.lantemex.sharehubclientv3001.view.meeting.MeetingView
import com.lantemex.sharehubclientv3001.view.meeting.VerifyUserView
import com.lantemex.sharehubclientv3001.websocket.WebSocketClient

class VerifyUserViewModel(private val db: MeetingViewBinding, application: Application, val verifyUserView: VerifyUserView) : BaseViewModel(db, application) {

    private val loginVerifySender = WebSocketClient.getInstance()
    private val verifyItems: ArrayList<DeviceItem> = ArrayList()
    private val pendingRequests: ArrayList<LoginVerifyResponseWSData> = ArrayList()

    private var adapter: MeetingView? = null

    /**
     * Sends each queued response with setResponse(1), while rejectAll below sends 0. Rows that
     * were never ticked stay listed. Once the loop empties the queue, the view is dismissed and
     * then refreshed.
     */
    fun acceptAll() {
        val iterator = pendingRequests.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            loginVerifySender.send(next.setResponse(1))
            //remove item
            val socketId = next.socketId
            removeVerifyItem(socketId)
            //remove also from app state
            removeStoredRequest(socketId)
            iterator.remove()
        }
        if (pendingRequests.isEmpty()) {
            verifyUserView.dismiss()
        }
        verifyUserView.refresh()
    }

    fun rejectAll() {
        val iterator = pendingRequests.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            loginVerifySender.send(next.setResponse(0))
            //remove item
            val socketId = next.socketId
            removeVerifyItem(socketId)
            //remove also from app state
            removeStoredRequest(socketId)
            iterator.remove()
        }
        if (pendingRequests.isEmpty()) {
            verifyUserView.dismiss()
        }
        verifyUserView.refresh()
    }

    fun reloadRequests() {
        // Notifying with the old size before clearing tells the adapter every row is gone.
        // Clearing first would report zero removals.
        adapter?.notifyItemRangeRemoved(0, verifyItems.size)
        verifyItems.clear()
        // The rows come back unticked, so no earlier tick stays queued.
        pendingRequests.clear()
        verifyUserView.dismiss()
        for (item in AppState.getInstance().loginRequests) {
            addVerifyRequest(item)
        }
    }

    fun addVerifyRequest(loginVerifyRequestWSData: LoginVerifyRequestWSData) {
        val socketId = loginVerifyRequestWSData.socketId
        // A request whose socketId is already listed is ignored, so a reload or a repeated message
        // never adds a second row.
        if (!containsSocketId(socketId)) {
            verifyItems.add(DeviceItem(loginVerifyRequestWSData.deviceName, loginVerifyRequestWSData.socketId))
            if (adapter == null) {
                // The adapter is created on the first request and bound once. Later requests only
                // report an insertion at the end of the shared list.
                adapter = MeetingView(verifyItems) { position, accept ->
                    if (accept) {
                        verifyUserView.markPending()
                        // position indexes verifyItems, the list the adapter displays, so it names
                        // the ticked row's socketId.
                        pendingRequests.add(LoginVerifyResponseWSData("loginVerifyResponse", verifyItems[position].socketId))
                    } else {
                        // Unticking removes every queued entry for that socketId and dismisses the
                        // view once nothing is queued.
                        removePendingBySocketId(verifyItems[position].socketId)
                    }
                }
                db.meetingView = adapter
            } else {
                adapter?.notifyItemInserted(verifyItems.size - 1)
            }
        }
    }

    private fun containsSocketId(socketId: String): Boolean {
        for (item in verifyItems) {
            if (socketId == item.socketId) {
                return true
            }
        }
        return false
    }

    private fun removeVerifyItem(socketId: String) {
        val iterator = verifyItems.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            if (socketId == next.socketId) {
                //bc this adapter is recyclerview adapter
                val index = verifyItems.indexOf(next)
                adapter?.notifyItemRemoved(index)
                iterator.remove()
            }
        }
    }

    private fun removePendingBySocketId(socketId: String) {
        val iterator = pendingRequests.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            if (socketId == next.socketId) {
                iterator.remove()
            }
        }
        if (pendingRequests.isEmpty()) {
            verifyUserView.dismiss()
        }
    }

    private fun removeStoredRequest(socketId: String) {
        // Keeping the stored list in step stops reloadRequests from bringing back requests that
        // were already answered.
        val iterator = AppState.getInstance().loginRequests.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            if (next.socketId == socketId) {
                iterator.remove()
            }
        }
    }
}
