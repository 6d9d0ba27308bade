/*
 * Editable input field model: its enabled and visible flags are fixed, while its text and
 * changed-flag are bindable.
 */
package com.lantemex.sharehubclientv3001.model

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

class InputViewModel(val isEnabled: Boolean, val isVisible: Boolean) : BaseObservable() {
    /**
     * Starts empty. Each assignment notifies bindings, even when the value is the same.
     */
    @get:Bindable
    var value: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(110)
        }

    /**
     * Set separately from value, so callers must update it themselves.
     */
    @get:Bindable
    var isChanged = false
        set(value) {
            field = value
            notifyPropertyChanged(77)
        }
}
