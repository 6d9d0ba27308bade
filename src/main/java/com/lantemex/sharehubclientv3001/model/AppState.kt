/*
 * Observable holder for one string whose setter notifies data-binding observers with field id 19.
 */
package com.lantemex.sharehubclientv3001.model

import androidx.databinding.BaseObservable

class AppState : BaseObservable() {

    private var value: String = ""

    var value_: String
        get() = this.value
        set(value) {
            this.value = value
            notifyPropertyChanged(19)
        }
}
