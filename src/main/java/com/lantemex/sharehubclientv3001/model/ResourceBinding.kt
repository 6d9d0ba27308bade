/*
 * Adds an observable icon resource to InteractionViewModel and notifies bound views whenever a
 * different drawable is set.
 */
package com.lantemex.sharehubclientv3001.model

import androidx.annotation.DrawableRes
import androidx.databinding.Bindable

class ResourceBinding : InteractionViewModel() {

    @get:DrawableRes
    @Bindable
    var iconRes = 2131231105
        set(value) {
            field = value
            notifyPropertyChanged(23)
        }
}
