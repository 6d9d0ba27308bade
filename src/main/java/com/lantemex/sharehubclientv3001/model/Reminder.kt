/*
 * A reminder with fixed start and end values and an observable position, title and location, each
 * of which notifies bound views when changed.
 */
package com.lantemex.sharehubclientv3001.model

import androidx.databinding.Bindable

/**
 * The position argument seeds an observable property, so the position can be changed later.
 */
class Reminder(position: Int, val startMillis: Long, val endMillis: Long) : ObservableItem() {
    @Bindable
    var position: Int = position
        set(value) {
            field = value
            notifyPropertyChanged(12)
        }

    @Bindable
    var title: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(119)
        }

    @Bindable
    var location: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(112)
        }
}
