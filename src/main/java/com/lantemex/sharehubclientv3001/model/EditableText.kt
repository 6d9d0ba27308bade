/*
 * Pairs a fixed editable flag with observable text that notifies bound views whenever it is
 * replaced, including with null.
 */
package com.lantemex.sharehubclientv3001.model

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

class EditableText(val editable: Boolean) : BaseObservable() {

    @Bindable
    var text: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(51)
        }
}
