/*
 * Observable form field with a fixed title and hint, and setting value notifies observers with
 * field id 13.
 */
package com.lantemex.sharehubclientv3001.model

import androidx.databinding.BaseObservable

class InputBinding(
    val title: String,
    val hint: String) : BaseObservable() {

    private var value_: String = ""

    var value: String
        get() = this.value_
        set(value) {
            this.value_ = value
            notifyPropertyChanged(13)
        }
}
