/*
 * Always builds a HomeViewModel from the stored ScheduleDatabase and application, whatever class
 * is requested, so it suits only providers that ask for HomeViewModel.
 */
package com.lantemex.sharehubclientv3001.viewmodel.factory

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.lantemex.sharehubclientv3001.model.ScheduleViewModel as ScheduleDatabase
import com.lantemex.sharehubclientv3001.viewmodel.HomeViewModel

@Suppress("UNCHECKED_CAST")
class DatabaseViewModelFactory(
    private val db: ScheduleDatabase,
    private val application: Application,
) :ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The cast to T is unchecked and erased, so asking for any other class fails only where
        // the caller uses the result.
        return HomeViewModel(db, application) as T
    }
}
