/*
 * Observable model for an invite and member view. It keeps the invite code and role flags and lets
 * the member list be replaced through setMemberList, which notifies with field id 17. It also
 * picks a drawable from the flags and connects pull-to-refresh to a member reload.
 */
package com.lantemex.sharehubclientv3001.model

import androidx.databinding.BaseObservable
import com.andview.refreshview.XRefreshView
import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.view.classMeetingDetail.MeetingDetailView
import com.lantemex.sharehubclientv3001.view.classMeetingDetail.MemberFragmentView

class InviteBinding(
    val inviteCode: String,
    val host: Boolean,
    val memberView: MemberFragmentView,
    val isPinned: Boolean,
    val isManageable: Boolean
) : BaseObservable() {

    private var memberList: MeetingDetailView? = null

    val memberBinding: MeetingDetailView?
        get() = memberList

    fun setMemberList(list: MeetingDetailView?) {
        memberList = list
        notifyPropertyChanged(17)
    }

    /**
     * Pinned takes priority over every other flag. Otherwise host and isManageable choose one of
     * four icons, so host=true with isManageable=false gives ic_time_grey_24dp. The icon is fixed
     * at construction.
     */
    val iconRes: Int = if (isPinned) {
        R.drawable.ic_pushpin_grey_24dp
    } else when (host) {
        true -> if (isManageable) R.drawable.ic_manage_24dp else R.drawable.ic_time_grey_24dp
        else -> if (isManageable) R.drawable.ic_share_24dp else R.drawable.ic_qr_code_grey_24dp
    }

    /**
     * Only the onRefresh(Boolean) callback acts; it reloads members as a refresh.
     */
    val refreshListener = object : XRefreshView.SimpleXRefreshListener() {
        override fun onHeaderMove(
            slideOffset: Double,
            slideOffsetPixels: Int
        ) = Unit

        override fun onRefresh(isPinnedTime: Boolean) {
            memberView.loadMembersByRole(isRefresh = true)
        }

        override fun onRefresh() = Unit

        override fun onLoadMore(isRefreshing: Boolean) = Unit
    }
}
