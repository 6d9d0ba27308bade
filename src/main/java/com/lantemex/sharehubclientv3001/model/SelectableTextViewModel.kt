/*
 * Text option that carries a bindable selected flag, starting unselected.
 */
package com.lantemex.sharehubclientv3001.model

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

class SelectableTextViewModel(val text: String) : BaseObservable() {
    @get:Bindable
    var isSelected = false
        set(value) {
            field = value
            notifyPropertyChanged(77)
        }
}
