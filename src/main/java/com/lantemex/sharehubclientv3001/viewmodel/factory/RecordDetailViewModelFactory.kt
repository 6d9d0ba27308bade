/*
 * Always builds a RecordDetailViewModel from the stored record database, application and
 * RecordListCallback, ignoring the requested class, so one factory instance carries one callback
 * into the view model it creates.
 */
package com.lantemex.sharehubclientv3001.viewmodel.factory

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.lantemex.sharehubclientv3001.model.RecordDetailViewModel as RecordDatabase
import com.lantemex.sharehubclientv3001.view.record.RecordListCallback
import com.lantemex.sharehubclientv3001.viewmodel.RecordDetailViewModel

@Suppress("UNCHECKED_CAST")
class RecordDetailViewModelFactory(
    private val db: RecordDatabase,
    private val application: Application,
    private val recordDetailView:RecordListCallback
) :ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The generic cast is erased, so a request for another view model type passes here and
        // fails later at the caller.
        return RecordDetailViewModel(db, application,recordDetailView) as T
    }
}
