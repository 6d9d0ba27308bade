/*
 * A device row with a fixed name and socket id, plus a selected flag that notifies bound views
 * when toggled.
 */
package com.lantemex.sharehubclientv3001.model

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

class DeviceItem(val deviceName: String, val socketId: String) : BaseObservable() {
    @Bindable
    var selected: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(77)
        }

}
