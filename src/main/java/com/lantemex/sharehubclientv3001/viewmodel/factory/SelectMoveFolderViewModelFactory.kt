/*
 * Creates a FolderViewModel for a ViewModelProvider from a DataSelection, the Application and a
 * Refreshable2.
 */
package com.lantemex.sharehubclientv3001.viewmodel.factory

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lantemex.sharehubclientv3001.model.DataSelection
import com.lantemex.sharehubclientv3001.view.data.Refreshable2
import com.lantemex.sharehubclientv3001.viewmodel.FolderViewModel

class SelectMoveFolderViewModelFactory(
    private val db: DataSelection,
    private val application: Application,
    private val selectMoveFolderView: Refreshable2
) : ViewModelProvider.Factory {
    /**
     * modelClass is not examined, so every request through this factory yields FolderViewModel
     * cast to T.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return FolderViewModel(db, application, selectMoveFolderView) as T
    }
}
