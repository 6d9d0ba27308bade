/*
 * Creates a PictureViewModel from an AppDatabase and the Application for a ViewModelProvider.
 */
package com.lantemex.sharehubclientv3001.viewmodel.factory

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lantemex.sharehubclientv3001.model.AppDatabase
import com.lantemex.sharehubclientv3001.viewmodel.PictureViewModel

class ApplicationViewModelFactory(
    private val db: AppDatabase,
    private val application: Application
) : ViewModelProvider.Factory {
    /**
     * modelClass is not checked, so any request through this factory yields a PictureViewModel
     * cast to T.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return PictureViewModel(db, application) as T
    }
}
