/*
 * Builds ClassMeetingViewModel, not a member-named class, from an InviteBinding, the application
 * and a MemberFragmentView.
 */
package com.lantemex.sharehubclientv3001.viewmodel.factory

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lantemex.sharehubclientv3001.model.InviteBinding
import com.lantemex.sharehubclientv3001.view.classMeetingDetail.MemberFragmentView
import com.lantemex.sharehubclientv3001.viewmodel.ClassMeetingViewModel

class MemberViewModelFactory(
        private val db: InviteBinding,
        private val application: Application,
        private val memberView: MemberFragmentView
        )
    : ViewModelProvider.Factory {
    /**
     * The memberView field is handed on as the third argument; modelClass plays no part in
     * choosing the type returned.
     */
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        return ClassMeetingViewModel(db, application, memberView) as T
    }
}
