/*
 * Loads who did and did not take part in a vote and shows either list in a single adapter.
 * loadJoinList fetches both lists with one Retrofit call and rebuilds attendList and
 * notAttendList. It also reports the server's counts through SizeListener and creates the adapter
 * on the first successful load. After that, showAttendList and showNotAttendList just point the
 * adapter at one list or the other and refresh it.
 */
package com.lantemex.sharehubclientv3001.viewmodel

import android.app.Application
import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.api.ApiService
import com.lantemex.sharehubclientv3001.base.BaseViewModel
import com.lantemex.sharehubclientv3001.data.http.BaseJsonEntity
import com.lantemex.sharehubclientv3001.data.http.VoteJoinListResponse
import com.lantemex.sharehubclientv3001.model.InteractionItem2
import com.lantemex.sharehubclientv3001.model.QuestionItem
import com.lantemex.sharehubclientv3001.util.ApiClient
import com.lantemex.sharehubclientv3001.view.interaction.ItemListAdapter2
import com.lantemex.sharehubclientv3001.view.interaction.SizeListener
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VoteJoinListViewModel(
    val db: InteractionItem2,
    application: Application,
    val voteJoinLIstView: SizeListener
) :
    BaseViewModel(db, application) {
    private var adapter: ItemListAdapter2? = null
    private val repository: ApiService = ApiClient.getInstance().defaultClient
    private val attendList = ArrayList<QuestionItem>()
    private val notAttendList = ArrayList<QuestionItem>()
    /**
     * Holds the latest join list call; each loadJoinList call replaces it.
     */
    private var callRef: Call<BaseJsonEntity<VoteJoinListResponse>>? = null


    /**
     * Does nothing until the first successful load has created the adapter.
     */
    fun showAttendList() {
        adapter?.items = attendList
        adapter?.notifyDataSetChanged()
    }

    fun showNotAttendList() {
        adapter?.items = notAttendList
        adapter?.notifyDataSetChanged()
    }

    fun loadJoinList(id: Long) {
        callRef = repository.getAttendUsers(id)
        callRef?.enqueue(object : Callback<BaseJsonEntity<VoteJoinListResponse>> {
            override fun onResponse(
                call: Call<BaseJsonEntity<VoteJoinListResponse>>,
                response: Response<BaseJsonEntity<VoteJoinListResponse>>
            ) {
                // Success needs a body with code 0. Otherwise the server's message is shown, or a
                // fallback string when the body or its message is null.
                if (response.body() != null && response.body()!!.code == 0) {
                    val data = response.body()?.entityClass
                    if (data != null) {
                        // The counts come from the response fields, not from the sizes of the
                        // lists built below.
                        voteJoinLIstView.onSizeChanged(data.attendCount, data.notAttendCount)
                        attendList.clear()
                        notAttendList.clear()
                        // A null user list leaves the matching list empty, and a missing answer
                        // becomes an empty string.
                        data.attendUsers?.forEach {
                            attendList.add(
                                QuestionItem(
                                    it.userData.nickName, it.userData.avatarUrl,
                                    it.userAnswer ?: ""
                                )
                            )
                        }
                        data.notAttendUsers?.forEach {
                            notAttendList.add(QuestionItem(it.nickName, it.avatarUrl))
                        }
                    }

                    // The adapter is created once and starts on the attended list. Later loads
                    // refill the shared lists and notify it.
                    if (adapter == null) {
                        adapter = ItemListAdapter2(attendList)
                        db.interaction = adapter
                    } else {
                        // Both lists are refilled in place, so this refresh shows new data for
                        // whichever list the adapter was last pointed at.
                        adapter?.notifyDataSetChanged()
                    }
                } else {
                    val msg = response.body()?.message ?: context.getString(R.string.get_join_list_fail)
                    showToast(msg)
                }
            }

            override fun onFailure(call: Call<BaseJsonEntity<VoteJoinListResponse>>, t: Throwable) {
                // Network failures go to the base class's error reporting, with the same fallback
                // message.
                reportErrorResource(t, R.string.get_join_list_fail)
            }
        })
    }
}
