/*
 * Builds an AddDeviceViewModel for a ViewModelProvider, handing it the AppState, Application and
 * TimePickListener captured when the factory is constructed.
 */
package com.lantemex.sharehubclientv3001.viewmodel.factory

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lantemex.sharehubclientv3001.model.AppState
import com.lantemex.sharehubclientv3001.view.devices.TimePickListener
import com.lantemex.sharehubclientv3001.viewmodel.AddDeviceViewModel

class AddDeviceViewModelFactory(
    private val db: AppState,
    private val application: Application,
    private val addDeviceView: TimePickListener
) : ViewModelProvider.Factory {
    /**
     * modelClass is not read, so every request yields AddDeviceViewModel and callers must ask for
     * that class; the cast to T is unchecked.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return AddDeviceViewModel(db, application, addDeviceView) as T
    }
}
