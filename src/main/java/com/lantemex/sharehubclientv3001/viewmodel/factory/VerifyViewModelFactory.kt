/*
 * Builds DisplayVerifyViewModel from a MeetingListBinding, the application and a DisplayVerifyView
 * supplied when the factory is created.
 */
package com.lantemex.sharehubclientv3001.viewmodel.factory

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lantemex.sharehubclientv3001.model.MeetingListBinding
import com.lantemex.sharehubclientv3001.view.meeting.DisplayVerifyView
import com.lantemex.sharehubclientv3001.viewmodel.DisplayVerifyViewModel

class VerifyViewModelFactory(
        private val db: MeetingListBinding,
        private val application: Application,
        private val verifyView: DisplayVerifyView)
    : ViewModelProvider.Factory {
    /**
     * modelClass is not inspected; every request yields a new DisplayVerifyViewModel, cast
     * unchecked to T.
     */
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        return DisplayVerifyViewModel(db, application, verifyView) as T
    }
}
