package com.lantemex.sharehubclientv3001.model

import androidx.databinding.BaseObservable

class InputBinding(
    val title: String,
    val hint: String) : BaseObservable() {

    private var value: String = ""

    var value_: String
        get() = this.value
        set(value) {
            this.value = value
            // Setting the value notifies id 13 for bound views.
            notifyPropertyChanged(13)
        }
}
