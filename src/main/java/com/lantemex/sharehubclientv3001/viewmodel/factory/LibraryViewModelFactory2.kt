/*
 * Builds LibraryViewModel4 from a LibrarySearchBinding, the application and a LibraryView, taking
 * none of the flags LibraryFlagsViewModelFactory passes.
 */
package com.lantemex.sharehubclientv3001.viewmodel.factory

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lantemex.sharehubclientv3001.model.LibrarySearchBinding
import com.lantemex.sharehubclientv3001.view.data.LibraryView
import com.lantemex.sharehubclientv3001.viewmodel.LibraryViewModel4

class LibraryViewModelFactory2(
        private val db: LibrarySearchBinding,
        private val application: Application,
        private val libraryView: LibraryView)
    : ViewModelProvider.Factory {
    /**
     * modelClass is unused; the unchecked cast returns a LibraryViewModel4 for every request.
     */
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        return LibraryViewModel4(db, application, libraryView) as T
    }
}
