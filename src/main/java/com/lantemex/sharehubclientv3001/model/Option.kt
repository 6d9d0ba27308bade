/*
 * An option with a fixed enabled flag, a value that starts at "1" and an optional label; value and
 * label notify bound views when changed.
 */
package com.lantemex.sharehubclientv3001.model

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

class Option(
    val enabled: Boolean
) : BaseObservable() {

    @Bindable
    var value: String = "1"
        set(value) {
            field = value
            notifyPropertyChanged(30)
        }

    @Bindable
    var label: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(92)
        }
}
