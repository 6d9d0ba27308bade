/*
 * Fetches an interaction by id, reads from it whether the current user has joined, and only then
 * requests the interaction's member details. The result arrives on the main thread, where the
 * member list is rebuilt and the logged-in user's presence and hit flag are taken from it. The
 * joined, selfInList and hit fields live on between calls. Both the success path and the error
 * path report them through the JoinListCallback.
 */
package com.lantemex.sharehubclientv3001.viewmodel

import android.app.Application
import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.base.BaseViewModel
import com.lantemex.sharehubclientv3001.model.InteractionViewModel as InteractionDb
import com.lantemex.sharehubclientv3001.model.UserItem2
import com.lantemex.sharehubclientv3001.util.ApiClient
import com.lantemex.sharehubclientv3001.util.LogUtils
import com.lantemex.sharehubclientv3001.util.SharedPreferencesUtils
import com.lantemex.sharehubclientv3001.util.StackTraceUtils
import com.lantemex.sharehubclientv3001.view.interaction.JoinListCallback
import com.lantemex.sharehubclientv3001.view.interaction.OptionResultAdapter
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Loads an interaction and its member list, then reports join state to the callback. Member flags
 * are reset on each successful member load, so a later load does not keep earlier true values.
 */
open class InteractionViewModel(
    val db: InteractionDb,
    application: Application,
    val interactionView: JoinListCallback
) : BaseViewModel(db, application) {

    /**
     * Changed only when the interaction lookup returns code 0, so a failed lookup reports the
     * value left from an earlier call.
     */
    private var joined = false
    private var selfInList = false
    private var hit = false
    /**
     * Created once and bound to the same members list, so later loads only need to notify it after
     * members is refilled in place.
     */
    private var adapter: OptionResultAdapter? = null
    private val repository = ApiClient.getInstance().defaultService
    private var members = mutableListOf<UserItem2>()

    /**
     * 加载互动信息及成员列表
     */
    fun loadInteraction(id: Long) {
        // The member request is chained inside flatMap, so it runs only after a code-0 lookup; any
        // other code becomes a Single.error that goes straight to the error handler.
        repository.findInteractionById(id).flatMap {
            if (it.code == 0) {
                val detail = it.entityClass
                // A null detail yields false, because null == 1 is false.
                joined = detail?.interactStatus == 1
                repository.getInteractDetail(id)
            } else {
                Single.error(IllegalStateException(context
                    .getString(R.string.get_interaction_fail)))
            }
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                members.clear()
                selfInList = false
                hit = false
                result?.entityClass?.let { list ->
                    list.forEach { data ->
                        // 判断当前用户是否已加入
                        if (data.userData.id == SharedPreferencesUtils
                                .getLoginInstance(context).getLong(
                                    "userID")) {
                            // Set only when the logged-in user's id matches a member; a user
                            // absent from the list leaves them false.
                            selfInList = true
                            hit = data.hit
                        }
                        members.add(UserItem2(data.userData.avatarUrl,
                            data.userData.nickName, data.userData.id))
                    }
                    // Members is rebuilt on every success, but the adapter is created or refreshed
                    // only when the user has joined.
                    if (joined) {
                        if (adapter == null) {
                            adapter = OptionResultAdapter(members)
                            db.item = adapter
                        } else {
                            adapter?.notifyDataSetChanged()
                        }
                    }
                }
                interactionView.onJoinListLoaded(joined, selfInList, hit,
                    result?.entityClass)
            }, { e ->
                LogUtils.error(StackTraceUtils.stackTraceToString(e))
                reportErrorResource(e, R.string.get_interaction_fail)
                // The list is passed as null, and the flags are whatever the last successful load
                // or lookup left.
                interactionView.onJoinListLoaded(joined, selfInList, hit, null)
            })
    }

}
