/*
 * Shows the attendees of an interaction, minus the logged-in user, and lets the host draw a person
 * or undo the draw through Retrofit calls. loadMembers fetches the attendee list, and
 * MembersCallback refills the shared members list and marks each user whose id is in the given
 * userIds as online. It then builds the adapter or refreshes it. A tap on a row goes to sendSelect
 * or sendCancelSelect according to that row's online flag, and a code 0 response flips the flag. A
 * load must have succeeded before any tap, since both senders index members by position.
 */
package com.lantemex.sharehubclientv3001.viewmodel

import android.app.Application
import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.api.ApiService
import com.lantemex.sharehubclientv3001.base.AppState
import com.lantemex.sharehubclientv3001.base.BaseViewModel
import com.lantemex.sharehubclientv3001.data.http.BaseJsonEntity
import com.lantemex.sharehubclientv3001.data.http.ManualSelectPersonRequest
import com.lantemex.sharehubclientv3001.data.http.UserData
import com.lantemex.sharehubclientv3001.model.InteractionBinding
import com.lantemex.sharehubclientv3001.model.UserBinding
import com.lantemex.sharehubclientv3001.util.ApiClient
import com.lantemex.sharehubclientv3001.util.SharedPreferencesUtils
import com.lantemex.sharehubclientv3001.view.interaction.ClickableItemAdapter
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Lists attendees other than the logged-in user. Tapping a member selects them, or cancels the
 * selection if online is already set.
 */
class SelectPersonViewModel2(binding:InteractionBinding, application:Application)
    : BaseViewModel(binding, application) {
    val binding:InteractionBinding
    private var adapter:ClickableItemAdapter? = null
    private val apiService:ApiService
    /**
     * Refilled in place on every successful load instead of being replaced, and indexed by adapter
     * position in both senders.
     */
    private val members:MutableList<UserBinding>
    private var membersCall: Call<BaseJsonEntity<List<UserData>>>?=null
    private var selectCall: Call<BaseJsonEntity<Any>>?=null
    private var cancelCall: Call<BaseJsonEntity<Any>>?=null

    init{
        this.binding = binding
        apiService = ApiClient.getInstance().defaultClient
        members = ArrayList()
    }


    /**
     * Cancels the in-flight member-list and cancel-draw calls when the view model is destroyed.
     */
    override fun onCleared() {
        super.onCleared()
        if(membersCall!=null)
            membersCall?.cancel()
        if(cancelCall!=null)
            cancelCall?.cancel()
    }

    /**
     * Each call overwrites membersCall, so onCleared only cancels the newest request. Example:
     * with userIds [3, 7], a server list of users 2, 3 and 5, and login user 5, members becomes 2
     * (online false) and 3 (online true).
     */
    fun loadMembers(interationId:Long, userIds:LongArray){
        membersCall = apiService.getAttendUserList(AppState.getInstance().timestamp)
        membersCall?.enqueue(MembersCallback(userIds, interationId))
    }

    inner class MembersCallback(attendUserIds:LongArray, id:Long): Callback<BaseJsonEntity<List<UserData>>>{
        private val userIds = attendUserIds
        private val id = id

        override fun onFailure(call: Call<BaseJsonEntity<List<UserData>>>, t: Throwable) {
            // A transport failure reports the get-members message and leaves members and the
            // adapter untouched.
            reportErrorResource(t, R.string.get_members_fail)
        }

        override fun onResponse(call: Call<BaseJsonEntity<List<UserData>>>, response: Response<BaseJsonEntity<List<UserData>>>) {
            // Success needs a body, code 0 and a non-null list; any other response skips to the
            // toast below.
            if(response.body()!=null && response.body()!!.code==0
                    && response.body()!!.entityClass!=null){
                val list = response.body()!!.entityClass
                members.clear()
                for(userData:UserData? in list!!){
                    // A null entry returns from the whole handler: members keeps only the users
                    // added before it, and no adapter update or toast follows.
                    if(userData==null)
                        return

                    // The logged-in user's id is read from the login preferences for every entry,
                    // and that user is left out.
                    if(userData.id!=SharedPreferencesUtils.getLoginInstance(context)
                                    .getLong("userID")){

                        // members is cleared before each load, so loading again does not append
                        // duplicates of users already in the list.
                        members.add(
                            UserBinding(
                                userData.nickName, userData.avatarUrl, userData.id,
                                /*会议（互动）中，已经抽过签的人员*/
                                userIds.contains(userData.id)
                            )
                        )
                    }


                }

                if(adapter==null){ // 首次
                    // The click handler reads online at tap time, so the same row alternates
                    // between select and cancel as responses flip the flag.
                    adapter = ClickableItemAdapter(members) {
                        if(members[it].online)
                            sendCancelSelect(id, it)
                        else
                            sendSelect(id, it)
                    }
                    binding.interactionView_ = adapter
                    return
                }
                // When the adapter already exists but binding.interactionView_ is null, execution
                // falls through to the failure toast.
                binding.interactionView_?.let { //再次加载
                    it.notifyDataSetChanged()
                    return
                }
            }

            // failure
            val msg = response.body()?.message
                    ?:context.getString(R.string.get_members_fail)

            showToast(msg)
        }
    }

    /**
     * 发送【手动抽人】
     * */
    private fun sendSelect(id:Long, position:Int){
        // The request carries the interaction id, AppState's serial number and the tapped member's
        // user id.
        selectCall = apiService.manualSelectPerson(ManualSelectPersonRequest(
            id,
            AppState.getInstance().serialNumber,
            members[position].userId
        ))
        selectCall?.enqueue(object : Callback<BaseJsonEntity<Any>>{
            override fun onFailure(call: Call<BaseJsonEntity<Any>>, t: Throwable) {
                reportErrorResource(t, R.string.manual_select_person_fail)

            }

            override fun onResponse(call: Call<BaseJsonEntity<Any>>, response: Response<BaseJsonEntity<Any>>) {
                if(response.body()!=null && response.body()!!.code==0){
                    // The row is marked online only after code 0, and this makes the next tap on
                    // it call sendCancelSelect.
                    members[position].online = true

                    showToast(R.string.request_extract_sucess1)
                    return
                }

                //request failure
                val msg = response.body()?.message?:context.getString(R.string.manual_select_person_fail)
                showToast(msg)
            }
        })

    }

    private fun sendCancelSelect(id:Long, position:Int){
        // Sends the same request shape as sendSelect to the cancel endpoint; cancelCall is kept so
        // onCleared can cancel it.
        cancelCall = apiService.cancelExtract(ManualSelectPersonRequest(
            id,
            AppState.getInstance().serialNumber,
            members[position].userId
        ))
        cancelCall?.enqueue(object : Callback<BaseJsonEntity<Any>>{
            override fun onFailure(call: Call<BaseJsonEntity<Any>>, t: Throwable) {
                reportErrorResource(t, R.string.cancel_select_person_fail)
            }

            override fun onResponse(call: Call<BaseJsonEntity<Any>>, response: Response<BaseJsonEntity<Any>>) {
                if(response.body()!=null && response.body()!!.code==0){
                    // Mirrors the select path: online goes false only after the server returns
                    // code 0.
                    members[position].online = false

                    showToast(R.string.cancel_extract_sucess)
                    return
                }

                //request failure
                val msg = response.body()?.message?:context.getString(R.string.cancel_select_person_fail)
                showToast(msg)
            }
        })
    }
}
