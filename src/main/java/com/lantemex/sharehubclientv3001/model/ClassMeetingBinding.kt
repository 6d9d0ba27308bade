/*
 * Observable model holding a creator flag and an optional member list adapter, which is exposed
 * read-only through detailViewBinding.
 */
package com.lantemex.sharehubclientv3001.model

import androidx.databinding.BaseObservable
import com.lantemex.sharehubclientv3001.view.classMeetingDetail.MemberListAdapter

class ClassMeetingBinding(
    val isCreator: Boolean
) : BaseObservable() {

    private var detailView: MemberListAdapter? = null

    val detailViewBinding: MemberListAdapter?
        get() = detailView

    /**
     * This is the only way to change the adapter, and it notifies observers with field id 17.
     */
    fun setDetailView(value: MemberListAdapter?) {
        detailView = value
        notifyPropertyChanged(17)
    }
}
