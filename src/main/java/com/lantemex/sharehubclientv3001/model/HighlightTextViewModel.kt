/*
 * Text item with a bindable selection state and a display string fixed at construction.
 */
package com.lantemex.sharehubclientv3001.model

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

class HighlightTextViewModel(val text: String,
                             isSelected: Boolean = false, highlight: Boolean = false) : BaseObservable() {
    /**
     * Starts from the constructor argument. Later assignments notify bindings.
     */
    @get:Bindable
    var isSelected: Boolean = isSelected
        set(value) {
            field = value
            notifyPropertyChanged(77)
        }

    /**
     * Evaluated once, so changing highlight afterwards is not possible.
     */
    val displayText: String = when {
        highlight -> "" + text + ""
        else -> text
    }
}
