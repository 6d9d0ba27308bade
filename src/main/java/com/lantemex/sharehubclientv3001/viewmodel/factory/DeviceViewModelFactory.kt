/*
 * Hands a DeviceBinding, the application and a DeviceView to DeviceListViewModel when a
 * ViewModelProvider asks for one.
 */
package com.lantemex.sharehubclientv3001.viewmodel.factory

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lantemex.sharehubclientv3001.model.DeviceBinding
import com.lantemex.sharehubclientv3001.view.devices.DeviceView
import com.lantemex.sharehubclientv3001.viewmodel.DeviceListViewModel

class DeviceViewModelFactory(
        private val db: DeviceBinding,
        private val application: Application,
        private val deviceView: DeviceView)
    : ViewModelProvider.Factory {
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        // Passes the three stored fields in declaration order: db, application, view; modelClass
        // plays no part.
        return DeviceListViewModel(db, application, deviceView) as T
    }
}
