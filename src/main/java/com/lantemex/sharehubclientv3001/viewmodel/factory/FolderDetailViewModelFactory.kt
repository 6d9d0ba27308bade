/*
 * Produces AddFileViewModel instances for a ViewModelProvider; the folderDetailView field is what
 * gets passed on as the Refreshable callback.
 */
package com.lantemex.sharehubclientv3001.viewmodel.factory

import android.app.Application
import androidx.databinding.BaseObservable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lantemex.sharehubclientv3001.view.data.Refreshable
import com.lantemex.sharehubclientv3001.viewmodel.AddFileViewModel

/**
 * Supplies an BaseObservable, the application and a Refreshable to AddFileViewModel through constructor
 * injection.
 */
class FolderDetailViewModelFactory(
        private val db: BaseObservable,
        private val application: Application,
        private val folderDetailView: Refreshable)
    : ViewModelProvider.Factory {
    /**
     * modelClass is never checked, so any requested class yields an AddFileViewModel, cast
     * unchecked to T; each call builds a new one.
     */
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        return AddFileViewModel(db, application, folderDetailView) as T
    }
}
