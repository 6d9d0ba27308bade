/*
 * Adds observable checked and expanded flags to InteractionViewModel; each setter notifies bound
 * views of its own field only.
 */
package com.lantemex.sharehubclientv3001.model

import androidx.databinding.Bindable

class Toggles : InteractionViewModel() {

    @Bindable
    var checked: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(74)
        }

    @Bindable
    var expanded: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(46)
        }
}
