/*
 * Builds a LibraryViewModel2 for a ViewModelProvider, handing over a LibrarySearchBinding, the
 * Application and a LibraryView.
 */
package com.lantemex.sharehubclientv3001.viewmodel.factory

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lantemex.sharehubclientv3001.model.LibrarySearchBinding
import com.lantemex.sharehubclientv3001.view.data.LibraryView
import com.lantemex.sharehubclientv3001.viewmodel.LibraryViewModel2

class LibraryViewModelFactory(
    private val db: LibrarySearchBinding,
    private val application: Application,
    private val libraryView: LibraryView
) : ViewModelProvider.Factory {
    /**
     * modelClass is ignored and the result is cast to T unchecked, so the caller must request
     * LibraryViewModel2.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return LibraryViewModel2(db, application, libraryView) as T
    }
}
