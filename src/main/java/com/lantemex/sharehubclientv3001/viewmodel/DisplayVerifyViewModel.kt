/*
 * Builds a selectable, grouped grid of pending display verification requests and sends approve or
 * reject replies for the chosen files over the shared WebSocket client. Requests loaded from
 * AppState, or pushed one at a time through addRequest, are grouped by user ID in groupedItems.
 * They are then flattened into displayItems as each user header followed by that user's files,
 * which the adapter renders by index. Check callbacks from the adapter keep pendingResponses, one
 * reply per selected file, in step with the selection. approveAll or rejectAll sends every pending
 * reply, then removes that file from its group and its request from AppState's request list.
 */
package com.lantemex.sharehubclientv3001.viewmodel

import android.app.Application
import androidx.recyclerview.widget.GridLayoutManager
import com.lantemex.sharehubclientv3001.base.AppState
import com.lantemex.sharehubclientv3001.base.BaseViewModel
import com.lantemex.sharehubclientv3001.data.websocket.DisplayVerifyRequestWSData
import com.lantemex.sharehubclientv3001.data.websocket.DisplayVerifyResponseWSData
import com.lantemex.sharehubclientv3001.model.MeetingListBinding
import com.lantemex.sharehubclientv3001.model.SelectableItem
import com.lantemex.sharehubclientv3001.model.UserListItem
import com.lantemex.sharehubclientv3001.model.FileItem2
import com.lantemex.sharehubclientv3001.view.meeting.DisplayVerifyView
import com.lantemex.sharehubclientv3001.view.meeting.VerifyListAdapter
import com.lantemex.sharehubclientv3001.websocket.WebSocketClient

class DisplayVerifyViewModel(
    private val db: MeetingListBinding, application: Application,
    val verifyView: DisplayVerifyView
) :
    BaseViewModel(db, application) {
    private var listAdapter: VerifyListAdapter? = null
    /**
     * Maps a user header to that user's files. HashMap iteration order decides the order of groups
     * on screen, and it need not match arrival order.
     */
    private val groupedItems = HashMap<UserListItem, MutableList<FileItem2>>()
    /**
     * Replies waiting to be sent. Their result is set only at send time, by approveAll or
     * rejectAll.
     */
    private val pendingResponses = ArrayList<DisplayVerifyResponseWSData>()
    /**
     * Flattened rows that the adapter reads by index: each header followed by its files. It is
     * cleared and refilled in place, so the adapter keeps the same list instance.
     */
    private val displayItems = ArrayList<SelectableItem>()
    private val service: WebSocketClient = WebSocketClient.getInstance()

    /**
     * Rebuilds displayItems from groupedItems. On the first call it creates the adapter and the
     * grid layout; later calls only notify the adapter.
     */
    private fun refreshList() {
        displayItems.clear()
        for (parent in groupedItems.keys) {
            displayItems.add(parent)
            groupedItems[parent]?.let { displayItems.addAll(it) }
        }

        if (listAdapter == null) {
            listAdapter = VerifyListAdapter(displayItems,
                { groupPosition, isGroupChecked ->
                    val parent = displayItems[groupPosition]
                    // groupPosition indexes the flattened rows, so the row there is a header, and
                    // it is used as the key to find its files.
                    val children = groupedItems[parent]
                    verifyView.notifySelectionChanged()
                    children?.forEach {
                        it.selected = isGroupChecked
                        if (isGroupChecked) {
                            // Checking a whole group adds one reply per file unless a reply with
                            // the same uuid is already pending, so files checked one by one
                            // earlier are not added twice.
                            if (pendingResponses.none { p -> p.uuid == it.uuid }) pendingResponses.add(
                                DisplayVerifyResponseWSData(
                                    "displayVerifyResponse",
                                    it.uuid,
                                    it.userId
                                )
                            )
                        } else {
                            // Unchecking the group drops every pending reply for its files.
                            removePending(it.uuid)
                        }
                    }
                },
                { position, isChecked ->
                    verifyView.notifySelectionChanged()
                    // position also indexes displayItems. This second callback is for file rows,
                    // which is why the row is cast to FileItem2.
                    val child =
                        displayItems[position] as FileItem2
                    // The header checkbox follows its files: it becomes checked once every file in
                    // the group is selected.
                    updateGroupStatus(child)
                    if (isChecked) {
                        pendingResponses.add(
                            DisplayVerifyResponseWSData(
                                "displayVerifyResponse",
                                child.uuid,
                                child.userId
                            )
                        )
                    } else {
                        removePending(child.uuid)
                    }
                })

            // Uses three columns. A header returns span 3 so it fills its own row, and each file
            // takes one column. For example, a user with four files shows a header row, then a row
            // of three files and a row of one.
            val gridLayoutManager = GridLayoutManager(getApplication(), 3).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        return if (displayItems[position] is UserListItem) 3 else 1
                    }
                }
            }
            db.layoutManager = gridLayoutManager
            db.meetingView = listAdapter
        } else {
            listAdapter?.notifyDataSetChanged()
        }
        displayItems.size
    }

    /**
     * Rebuilds everything from AppState's stored requests. Pending replies are discarded, so any
     * selection made before the reload is lost.
     */
    fun loadData() {
        groupedItems.clear()
        pendingResponses.clear()
        verifyView.showNoPending()
        AppState.getInstance().getDisplayRequests().forEach {
            addRequestToGroup(it)
        }
        refreshList()
    }

    /**
     * Sends each pending reply with result 0 and removes it through the iterator, so the list is
     * not changed while the loop walks it. Each file then leaves its group, and its request leaves
     * AppState's list.
     */
    fun rejectAll() {
        val iter = pendingResponses.iterator()
        while (iter.hasNext()) {
            val p = iter.next()
            service.send(p.setResult(0))
            iter.remove()
            removeItemFromGroup(p.uuid, p.userId)
            removeRequest(p.uuid)
        }
        if (pendingResponses.isEmpty()) verifyView.showNoPending()
        verifyView.refreshPendingView()
    }

    /**
     * Same flow as rejectAll, but each reply carries result 1.
     */
    fun approveAll() {
        val iter = pendingResponses.iterator()
        while (iter.hasNext()) {
            val p = iter.next()
            service.send(p.setResult(1))
            iter.remove()
            removeItemFromGroup(p.uuid, p.userId)
            removeRequest(p.uuid)
        }
        if (pendingResponses.isEmpty()) verifyView.showNoPending()
        verifyView.refreshPendingView()
    }

    /**
     * Adds one incoming request and redraws the list. Pending replies are left as they are.
     */
    fun addRequest(data: DisplayVerifyRequestWSData) {
        addRequestToGroup(data)
        refreshList()
    }

    private fun addRequestToGroup(data: DisplayVerifyRequestWSData) {
        // Reuses the header already stored for this user ID, so all of a user's files land under
        // one key. A new header is built from the request's user ID and name only when the user
        // has no group yet.
        val parent = findGroupByUserId(data.userId) ?: UserListItem(data.userId, data.userName)
        val children = groupedItems[parent] ?: ArrayList()
        children.add(FileItem2(data.uuid, data.fileName, data.userId, data.thumbnail))
        groupedItems[parent] = children
    }

    /**
     * Linear scan over the keys. Returns the first header whose userId matches, or null when the
     * user has no group.
     */
    private fun findGroupByUserId(userId: String): UserListItem? {
        groupedItems.forEach { (k, _) ->
            if (k.userId == userId) return k
        }
        return null
    }

    /**
     * Deletes every file with this uuid from this user's group and drops the group once it is
     * empty. It then rebuilds displayItems the same way refreshList does, but it only notifies an
     * adapter that already exists.
     */
    private fun removeItemFromGroup(uuid: String, userId: String) {
        val iter = groupedItems.iterator()
        while (iter.hasNext()) {
            val g = iter.next()
            if (g.key.userId == userId) {
                val iter2 = g.value.iterator()
                while (iter2.hasNext()) {
                    val c = iter2.next()
                    if (c.uuid == uuid) iter2.remove()
                }
                if (g.value.size == 0) iter.remove()
            }
        }
        displayItems.clear()
        for (parent in groupedItems.keys) {
            displayItems.add(parent)
            groupedItems[parent]?.let { displayItems.addAll(it) }
        }
        if (listAdapter != null) listAdapter!!.notifyDataSetChanged()
    }

    /**
     * Recomputes the header flag of whichever group holds this file, using the files' current
     * selected flags.
     */
    private fun updateGroupStatus(child: FileItem2) {
        for (g in groupedItems) {
            if (g.value.contains(child)) g.key.selected = isGroupAllChecked(g.value)
        }
    }

    /**
     * Returns true when no file is unselected, so an empty list also counts as all checked. For
     * example, three files with two selected gives false.
     */
    private fun isGroupAllChecked(children: List<FileItem2>): Boolean {
        for (c in children) {
            if (!c.selected) return false
        }
        return true
    }

    /**
     * Removes every reply with this uuid, and switches the view to the no-pending state when none
     * remain.
     */
    private fun removePending(uuid: String) {
        val iter = pendingResponses.iterator()
        while (iter.hasNext()) {
            val p = iter.next()
            if (p.uuid == uuid) iter.remove()
        }
        if (pendingResponses.isEmpty()) verifyView.showNoPending()
    }

    /**
     * Removes every request with this uuid from the collection that AppState returns.
     */
    private fun removeRequest(uuid: String) {
        val requests = AppState.getInstance().getDisplayRequests()
        val iter = requests.iterator()
        while (iter.hasNext()) {
            val r = iter.next()
            if (r.uuid == uuid) iter.remove()
        }
    }
}
