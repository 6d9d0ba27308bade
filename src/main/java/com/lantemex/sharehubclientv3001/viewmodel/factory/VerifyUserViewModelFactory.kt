/*
 * Creates VerifyUserViewModel from a MeetingViewBinding, the application and a VerifyUserView for
 * a ViewModelProvider.
 */
package com.lantemex.sharehubclientv3001.viewmodel.factory

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lantemex.sharehubclientv3001.model.MeetingViewBinding
import com.lantemex.sharehubclientv3001.view.meeting.VerifyUserView
import com.lantemex.sharehubclientv3001.viewmodel.VerifyUserViewModel

class VerifyUserViewModelFactory(
        private val db: MeetingViewBinding,
        private val application: Application,
        private val verifyUserView: VerifyUserView)
    : ViewModelProvider.Factory {
    /**
     * Only the first request per provider key reaches this method, so the view passed then is the
     * one that instance receives.
     */
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        return VerifyUserViewModel(db, application, verifyUserView) as T
    }
}
