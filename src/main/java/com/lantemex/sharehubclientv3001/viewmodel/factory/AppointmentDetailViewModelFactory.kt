/*
 * Lets a ViewModelProvider construct an AppointmentDetailViewModel, passing the AppViewModel,
 * Application and PopupDismissListener stored at construction.
 */
package com.lantemex.sharehubclientv3001.viewmodel.factory

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lantemex.sharehubclientv3001.model.AppViewModel
import com.lantemex.sharehubclientv3001.view.devices.PopupDismissListener
import com.lantemex.sharehubclientv3001.viewmodel.AppointmentDetailViewModel

class AppointmentDetailViewModelFactory(
    private val db:AppViewModel,
    private val application: Application,
    private val appointmentDetailView: PopupDismissListener
) : ViewModelProvider.Factory {

    /**
     * Arguments go in constructor order, and create runs only for an uncached key, so the
     * PopupDismissListener given here reaches only the first instance.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return AppointmentDetailViewModel(db, application, appointmentDetailView) as T
    }
}
