/*
 * Loads a group's interaction records, buckets them by signatureType, and lays them out as a
 * five-column grid with a full-width title per bucket followed by one cell per user. Tapping a
 * user in bucket 0, or the bulk action, records either a single target or selectAll and opens the
 * manage dialog. markTypeThree and markTypeFour then send the new type for that target. On success
 * the matching records move out of bucket 0 locally, and rebuildItems redraws the grid without
 * reloading from the server. The items list is one instance shared with the adapter and the span
 * lookup, so it is refilled in place.
 */
package com.lantemex.sharehubclientv3001.viewmodel

import android.app.Application
import android.util.SparseArray
import androidx.recyclerview.widget.GridLayoutManager
import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.base.AppState
import com.lantemex.sharehubclientv3001.base.BaseViewModel
import com.lantemex.sharehubclientv3001.data.http.BaseJsonEntity
import com.lantemex.sharehubclientv3001.data.http.JoinInteractionResponse
import com.lantemex.sharehubclientv3001.data.http.UpdateSignatureTypeRequest
import com.lantemex.sharehubclientv3001.data.serversocket.ServerScreenShootData
import com.lantemex.sharehubclientv3001.model.BaseItem
import com.lantemex.sharehubclientv3001.model.EmptyItem
import com.lantemex.sharehubclientv3001.model.GridViewModel
import com.lantemex.sharehubclientv3001.model.UserItem
import com.lantemex.sharehubclientv3001.model.TitleItem
import com.lantemex.sharehubclientv3001.biz.BoardMessageSender
import com.lantemex.sharehubclientv3001.util.ApiClient
import com.lantemex.sharehubclientv3001.view.interaction.SignDetailAdapter
import com.lantemex.sharehubclientv3001.view.interaction.UserListActions
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SignatureTypeViewModel(private val db: GridViewModel, application: Application, val userListView: UserListActions) : BaseViewModel(db, application) {

    private val sharehubApi = ApiClient.getInstance().defaultClient
    private var disposable: Disposable? = null
    private val interactionRepository = ApiClient.getInstance().defaultService

    /**
     * Keyed by signatureType, each value holds the records with that type in arrival order. Bucket
     * 0 is the one the manage actions move records out of.
     */
    private val interactionsByType = SparseArray<MutableList<JoinInteractionResponse>>()
    private val items = ArrayList<BaseItem>()
    private var adapter: SignDetailAdapter? = null

    private var updateCall: Call<BaseJsonEntity<Any>>? = null
    /**
     * Set by the adapter callbacks in rebuildItems and read both when building the update request
     * and when applying its response.
     */
    private var targetUserId: Long = 0
    private var selectAll = false

    override fun onCleared() {
        super.onCleared()
        disposable?.dispose()
        updateCall?.cancel()
    }

    fun sendSignScreenShot(classId: Long) {
        val screenName = applicationInstance.getString(R.string.sign)
        BoardMessageSender.sendScreenShoot(
            ServerScreenShootData(classId, 0, 1, screenName)
        )
    }

    fun markTypeThree() {
        updateSignatureType(3)
    }

    fun markTypeFour() {
        updateSignatureType(4)
    }

    fun loadInteractions(groupId: Long) {
        interactionsByType.clear()
        items.clear()
        adapter?.notifyDataSetChanged()

        // Work runs on the io scheduler and results arrive on the main thread, so the adapter is
        // only touched there.
        disposable = interactionRepository.getInteractDetail(groupId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ baseJsonEntity ->
                    if (baseJsonEntity != null && baseJsonEntity.code == 0) {
                        baseJsonEntity.entityClass?.let {
                            for (item in it) {
                                // Groups by type: records with types 0, 3, 0 end as key 0 holding
                                // two records and key 3 holding one.
                                val list = interactionsByType[item.signatureType] ?: ArrayList()
                                list.add(item)
                                interactionsByType.put(item.signatureType, list)
                            }
                            // Runs only when entityClass is non-null; a successful response with
                            // no list leaves the grid empty.
                            rebuildItems()
                        }
                    } else {
                        showToast(R.string.failed_retrieve_signature_list)
                    }
                }, { throwable ->
                    reportErrorResource(throwable, R.string.failed_retrieve_signature_list)
                })
    }

    private fun updateSignatureType(type: Int) {
        val userId = AppState.getInstance().timestamp

        updateCall = sharehubApi.updateSignatureType(UpdateSignatureTypeRequest(
                meetingId = userId,
                signatureType = type,
                userId = if(selectAll) {
                    null
                } else {
                    targetUserId
                }
        ))
        updateCall?.enqueue(object : Callback<BaseJsonEntity<Any>> {

            override fun onFailure(call: Call<BaseJsonEntity<Any>>, t: Throwable) {
                reportErrorResource(t, R.string.update_signature_type_fail)
            }

            override fun onResponse(call: Call<BaseJsonEntity<Any>>, response: Response<BaseJsonEntity<Any>>) {
                if (response.body()?.code == 0) {
                    // selectAll and targetUserId are read when the response arrives, so a tap made
                    // while the call is in flight changes which records move.
                    if (selectAll) {
                        //update type 0 list to target type
                        val targetList = interactionsByType[type] ?: ArrayList()
                        val pendingList = interactionsByType[0]
                        if (pendingList != null) {
                            targetList.addAll(pendingList)
                        }
                        interactionsByType.remove(0)
                        interactionsByType.put(type, targetList)
                    } else {
                        val pendingList = interactionsByType[0]
                        pendingList?.let {
                            // Removal goes through the iterator so the list can change while it is
                            // scanned. The emptied bucket stays as an empty list, which renders a
                            // zero-count title with no rows and no EmptyItem.
                            val iterator = it.iterator()
                            while (iterator.hasNext()) {
                                val next = iterator.next()
                                if (next.userData.id == targetUserId) {
                                    iterator.remove()

                                    val targetList = interactionsByType[type] ?: ArrayList()
                                    targetList.add(next)
                                    interactionsByType.put(type, targetList)
                                }
                            }
                        }
                    }

                    rebuildItems()
                } else {
                    // Falls back to the local failure text when the body or its message is null.
                    val message = response.body()?.message ?: applicationInstance.getString(R.string.update_signature_type_fail)
                    showToast(message)
                }
            }
        })
    }

    private fun rebuildItems() {
        items.clear()
        // Only keys 0 through 3 get a section. Records under any other key stay in the map but are
        // not shown.
        for (i in 0..3) {
            val list = interactionsByType[i]
            val title = when (i) {
                0 -> applicationInstance.getString(R.string.remaining)
                1 -> applicationInstance.getString(R.string.lecture_mode)
                2 -> applicationInstance.getString(R.string.sign_normal)
                3 -> applicationInstance.getString(
                        R.string.interact_all
                )
                else -> applicationInstance.getString(R.string.interact_all)
            }
            // The title is checked only for bucket 0, only when that bucket has records, and only
            // when the binding reports itself visible.
            val titleItem = TitleItem(title = title, count = list?.size ?: 0, checked = db.isVisible && i == 0 && (list?.size ?: 0) != 0)
            items.add(titleItem)

            if (list != null) {
                for (data in list) {
                    // role carries the section index, which the tap handler below uses to act only
                    // on users in bucket 0.
                    val userItem = UserItem(data.userData.nickName, data.userData.avatarUrl, data.userData.id, role = i)
                    items.add(userItem)
                }
            } else {
                items.add(EmptyItem())
            }
        }
        // The adapter and layout manager are built once, on the first rebuild. Later rebuilds only
        // notify, relying on items being the same list the adapter holds.
        if (adapter == null) {
            adapter = SignDetailAdapter(items, { position ->
                    val item = items[position]
                    if (item is UserItem && item.role == 0) {
                        userListView.showManageDialog()
                        selectAll = false
                        targetUserId = item.userId
                    }
                }, {
                    userListView.showManageDialog()
                    selectAll = true
            })

            // Titles and empty markers span all five columns, so each starts its own row, while
            // user cells fill five per row.
            val manager = GridLayoutManager(applicationInstance, 5)
            manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return when(items[position]) {
                        is TitleItem, is EmptyItem -> 5
                        else -> 1
                    }
                }
            }
            db.layoutManager = manager
            db.item = adapter
        } else {
            adapter?.notifyDataSetChanged()
        }
    }
}
