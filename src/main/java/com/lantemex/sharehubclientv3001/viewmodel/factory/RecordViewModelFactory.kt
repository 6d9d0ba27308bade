/*
 * Builds the viewmodel-package RecordViewModel for a ViewModelProvider; the model-package class
 * with the same name is imported as RecordDB to keep the two apart.
 */
package com.lantemex.sharehubclientv3001.viewmodel.factory

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lantemex.sharehubclientv3001.model.RecordViewModel as RecordDB
import com.lantemex.sharehubclientv3001.view.record.RecordView
import com.lantemex.sharehubclientv3001.viewmodel.RecordViewModel

class RecordViewModelFactory(
    private val db: RecordDB,
    private val application: Application,
    private val recordView: RecordView
) : ViewModelProvider.Factory {
    /**
     * Passes the RecordDB, Application and RecordView in that order.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return RecordViewModel(db, application, recordView) as T
    }
}
