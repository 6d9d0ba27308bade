package com.lantemex.sharehubclientv3001.model

import androidx.databinding.BaseObservable

class KeyValueBinding(
    val title: String,
    val key: String) : BaseObservable() {

    private var value: String = ""

    /**
     * The setter stores the value without notifying observers.
     */
    var value_: String
        get() = this.value
        set(value) {
            this.value = value
        }
}
