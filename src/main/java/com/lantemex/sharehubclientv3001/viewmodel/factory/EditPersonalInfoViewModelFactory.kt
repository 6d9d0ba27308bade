/*
 * Creates EditPersonalInfoViewModel from a KeyValueBinding, the application and an
 * EditPersonalInfoView, all held in the factory until create runs.
 */
package com.lantemex.sharehubclientv3001.viewmodel.factory

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lantemex.sharehubclientv3001.model.KeyValueBinding
import com.lantemex.sharehubclientv3001.view.personalInfo.EditPersonalInfoView
import com.lantemex.sharehubclientv3001.viewmodel.EditPersonalInfoViewModel

class EditPersonalInfoViewModelFactory(
        private val db: KeyValueBinding,
        private val application: Application,
        private val editPersonalInfoView: EditPersonalInfoView)
    : ViewModelProvider.Factory {
    /**
     * ViewModelProvider calls this only when its store has no instance for the key, so the view
     * captured here reaches just the first-built ViewModel.
     */
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        return EditPersonalInfoViewModel(db, application, editPersonalInfoView) as T
    }
}
