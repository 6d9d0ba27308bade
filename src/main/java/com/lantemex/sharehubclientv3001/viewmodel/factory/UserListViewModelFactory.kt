/*
 * Serves as the ViewModelProvider.Factory for SignatureTypeViewModel, building it from a
 * GridViewModel, the application and a UserListActions.
 */
package com.lantemex.sharehubclientv3001.viewmodel.factory

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lantemex.sharehubclientv3001.model.GridViewModel
import com.lantemex.sharehubclientv3001.view.interaction.UserListActions
import com.lantemex.sharehubclientv3001.viewmodel.SignatureTypeViewModel

class UserListViewModelFactory(
        private val db: GridViewModel,
        private val application: Application,
        private val userListView: UserListActions)
    : ViewModelProvider.Factory {
    /**
     * T is bounded by non-null ViewModel; the modelClass argument is ignored and the result is
     * cast without a runtime check.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return SignatureTypeViewModel(db, application, userListView) as T
    }
}
