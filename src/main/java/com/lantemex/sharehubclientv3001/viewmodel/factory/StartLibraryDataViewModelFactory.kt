/*
 * Constructs a StartLibraryViewModel for a ViewModelProvider from a LibraryState, the Application
 * and a RecordControl.
 */
package com.lantemex.sharehubclientv3001.viewmodel.factory

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lantemex.sharehubclientv3001.model.LibraryState
import com.lantemex.sharehubclientv3001.view.interaction.RecordControl
import com.lantemex.sharehubclientv3001.viewmodel.StartLibraryViewModel

class StartLibraryDataViewModelFactory(
    private val db: LibraryState,
    private val application: Application,
    private val startLibraryDataView: RecordControl
) : ViewModelProvider.Factory {

    /**
     * Ignores modelClass and returns StartLibraryViewModel through an unchecked cast, so any
     * mismatch shows up only where the caller uses the result as its requested type.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return StartLibraryViewModel(db, application, startLibraryDataView) as T
    }
}
