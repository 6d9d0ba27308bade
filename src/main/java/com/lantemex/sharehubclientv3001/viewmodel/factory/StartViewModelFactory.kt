/*
 * Builds LobbyViewModel from a StartViewBinding, the application and a StartView, subclassing
 * BaseViewModelFactory rather than implementing ViewModelProvider.Factory directly.
 */
package com.lantemex.sharehubclientv3001.viewmodel.factory

import android.app.Application
import androidx.lifecycle.ViewModel
import com.lantemex.sharehubclientv3001.base.BaseViewModelFactory
import com.lantemex.sharehubclientv3001.model.StartViewBinding
import com.lantemex.sharehubclientv3001.view.main.start.StartView
import com.lantemex.sharehubclientv3001.viewmodel.LobbyViewModel

/**
 * db and application go to the BaseViewModelFactory constructor and are also kept here for use in
 * create.
 */
class StartViewModelFactory(
        private val db: StartViewBinding,
        private val application: Application,
        private val startView: StartView)
    : BaseViewModelFactory(db, application) {
    /**
     * Overrides the base create so a LobbyViewModel is returned whatever modelClass is.
     */
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        return LobbyViewModel(db, application, startView) as T
    }
}
