/*
 * Holds the bindable room adapter for the device screen and notifies observers when it is
 * replaced.
 */
package com.lantemex.sharehubclientv3001.model

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.lantemex.sharehubclientv3001.view.devices.ReserveRoomAdapter

class DeviceViewModel : BaseObservable() {
    @get:Bindable
    var device: ReserveRoomAdapter? = null
        set(value) {
            field = value
            // The change is signalled with a fixed numeric id, and the binding must observe that
            // same id.
            notifyPropertyChanged(17)
        }
}
