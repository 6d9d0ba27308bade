/*
 * Collects phone numbers typed into a fixed set of member rows and submits them to the server as
 * new members of a class meeting. initMembers must run first: it builds ten rows, wraps them in a
 * MemberListAdapter and hands that adapter to the ClassMeetingDb binding for display. addMembers
 * later reads the inputs from that same members list and sends them in one request. On success it
 * tells the AddMembersCallback to finish with a result.
 */
package com.lantemex.sharehubclientv3001.viewmodel

import android.app.Application
import android.text.TextUtils
import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.api.ApiService
import com.lantemex.sharehubclientv3001.base.BaseViewModel
import com.lantemex.sharehubclientv3001.data.http.AddMembersRequest
import com.lantemex.sharehubclientv3001.data.http.BaseJsonEntity
import com.lantemex.sharehubclientv3001.model.ClassMeetingBinding as ClassMeetingDb
import com.lantemex.sharehubclientv3001.model.CounterBinding as DynamicItem
import com.lantemex.sharehubclientv3001.util.ApiClient
import com.lantemex.sharehubclientv3001.util.LogUtils
import com.lantemex.sharehubclientv3001.util.PhoneUtils
import com.lantemex.sharehubclientv3001.util.StackTraceUtils
import com.lantemex.sharehubclientv3001.view.classMeetingDetail.AddMembersCallback
import com.lantemex.sharehubclientv3001.view.classMeetingDetail.MemberListAdapter
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AddMembersViewModel : BaseViewModel {

    private val classMeetingDao: ClassMeetingDb
    private val addMembersView: AddMembersCallback
    private val apiService: ApiService
    private val members: MutableList<DynamicItem> = mutableListOf()
    private var memberAdapter: MemberListAdapter? = null
    private var addMembersCall: Call<BaseJsonEntity<Any>>? = null

    constructor(db: ClassMeetingDb, application: Application, addMembersView: AddMembersCallback) : super(db, application) {
        classMeetingDao = db
        this.addMembersView = addMembersView
        apiService = ApiClient.getInstance().defaultClient
    }

    fun addMembers(classId: Long) {
        val inputs = mutableListOf<String>()
        for (item in members) {
            // Rows that are blank or fail PhoneUtils.isPhoneNumber are dropped without notice. The
            // check runs on the untrimmed text, and only the stored value is trimmed.
            if (!TextUtils.isEmpty(item.input) && PhoneUtils.isPhoneNumber(item.input!!)) {
                inputs.add(item.input!!.trim())
            }
        }

        // The numbers travel as one string joined with Kotlin's default ", " separator, so inputs
        // A and B become "A, B".
        addMembersCall = apiService.addMembers(AddMembersRequest(classId, inputs.joinToString()))

        addMembersCall?.enqueue(object : Callback<BaseJsonEntity<Any>> {

            override fun onFailure(call: Call<BaseJsonEntity<Any>>, t: Throwable) {
                reportErrorResource(t, R.string.add_members_fail)
                LogUtils.error(StackTraceUtils.stackTraceToString(t))
            }

            override fun onResponse(call: Call<BaseJsonEntity<Any>>, response: Response<BaseJsonEntity<Any>>) {
                if (response.body() != null && response.body()!!.code == 0) {
                    showToast(R.string.add_members_success)
                    addMembersView.finishWithResult()
                } else
                    showToast(response.body()?.message ?: context.getString(R.string.add_members_fail))
            }
        })
    }

    fun getAddMembersView() = addMembersView

    fun initMembers() {
        // The null-adapter guard makes this run once. Repeated calls leave the existing ten rows
        // and adapter in place instead of appending more.
        if (memberAdapter == null) {
            for (i in 1..10) {
                val item = DynamicItem(i)
                members.add(item)
            }
            memberAdapter = MemberListAdapter(members)
            classMeetingDao.setDetailView(memberAdapter!!)
        }
    }
}
