/*
 * Makes a DisplayViewModel for a ViewModelProvider from a ToggleState, the Application and a
 * VerifyCallback.
 */
package com.lantemex.sharehubclientv3001.viewmodel.factory

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lantemex.sharehubclientv3001.model.ToggleState
import com.lantemex.sharehubclientv3001.view.meeting.VerifyCallback
import com.lantemex.sharehubclientv3001.viewmodel.DisplayViewModel

/**
 * The Application is held as appContext here but fills the same constructor slot that the other
 * factories fill from their application field.
 */
class MeetingShareViewModelFactory(
    private val db: ToggleState,
    private val appContext: Application,
    private val shareView: VerifyCallback
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return DisplayViewModel(db, appContext, shareView) as T
    }
}
