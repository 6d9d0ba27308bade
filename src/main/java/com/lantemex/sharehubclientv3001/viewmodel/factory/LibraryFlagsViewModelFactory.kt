/*
 * Constructs LibraryViewModel3 with a LibrarySearchBinding, the application, a LibraryView and two
 * flags that are fixed when the factory is built.
 */
package com.lantemex.sharehubclientv3001.viewmodel.factory

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lantemex.sharehubclientv3001.model.LibrarySearchBinding
import com.lantemex.sharehubclientv3001.view.data.LibraryView
import com.lantemex.sharehubclientv3001.viewmodel.LibraryViewModel3

class LibraryFlagsViewModelFactory(
        private val db: LibrarySearchBinding,
        private val application: Application,
        private val libraryView: LibraryView,
        private val showHidden: Boolean,
        private val allowEdit: Boolean)
    : ViewModelProvider.Factory {
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        // showHidden and allowEdit are both Boolean and positional, so swapping them would still
        // compile; they must stay in this order.
        return LibraryViewModel3(db, application, libraryView, showHidden, allowEdit) as T
    }
}
