/*
 * Provides a ReserveMeetingRoomViewModel to a ViewModelProvider, built from the model package's
 * DeviceViewModel, the Application and a ChoiceListener.
 */
package com.lantemex.sharehubclientv3001.viewmodel.factory

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lantemex.sharehubclientv3001.model.DeviceViewModel
import com.lantemex.sharehubclientv3001.view.cutsomView.ChoiceListener
import com.lantemex.sharehubclientv3001.viewmodel.ReserveMeetingRoomViewModel

class ReserveMeetingRoomViewModelFactory (private val db: DeviceViewModel,
                                          private val application: Application,
                                          private val reserveMeetingRoomView: ChoiceListener,
) : ViewModelProvider.Factory{
    /**
     * Each call constructs a fresh instance from the three stored values without looking at
     * modelClass; the provider checks its cache first and so decides when a call happens.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ReserveMeetingRoomViewModel(db, application, reserveMeetingRoomView) as T
    }
}
