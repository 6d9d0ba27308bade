/*
 * Builds DeviceAppointmentViewModel for a ViewModelProvider, handing it a
 * DeviceAppointmentBinding, the application and a LoadingListener kept as constructor fields.
 */
package com.lantemex.sharehubclientv3001.viewmodel.factory

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lantemex.sharehubclientv3001.model.DeviceAppointmentBinding
import com.lantemex.sharehubclientv3001.view.devices.LoadingListener
import com.lantemex.sharehubclientv3001.viewmodel.DeviceAppointmentViewModel

class DeviceAppointmentListViewModelFactory(
        private val db: DeviceAppointmentBinding,
        private val application: Application,
        private val deviceAppointmentListView: LoadingListener)
    : ViewModelProvider.Factory {
    /**
     * Ignores modelClass; because of type erasure the cast to T is unchecked, so a request for
     * another ViewModel class fails only where the result is used.
     */
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        return DeviceAppointmentViewModel(db, application, deviceAppointmentListView) as T
    }
}
