/*
 * Produces AppointmentViewModel from a ReserveFormDb, the application and a DeviceListCallback
 * held as submitReserveView.
 */
package com.lantemex.sharehubclientv3001.viewmodel.factory

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lantemex.sharehubclientv3001.model.ReserveFormDb
import com.lantemex.sharehubclientv3001.view.devices.DeviceListCallback
import com.lantemex.sharehubclientv3001.viewmodel.AppointmentViewModel

class SubmitReserveViewModelFactory(
        private val db: ReserveFormDb,
        private val application: Application,
        private val submitReserveView: DeviceListCallback)
    : ViewModelProvider.Factory {
    /**
     * Every call constructs a new AppointmentViewModel; the requested modelClass is not compared
     * against it before the unchecked cast.
     */
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        return AppointmentViewModel(db, application, submitReserveView) as T
    }
}
