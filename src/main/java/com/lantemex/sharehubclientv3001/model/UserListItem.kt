/*
 * A selectable user row with a nullable id, a name that only this class can change, and a selected
 * flag that notifies bound views.
 */
package com.lantemex.sharehubclientv3001.model

import androidx.databinding.Bindable

class UserListItem(val userId: String?, userName_: String) : SelectableItem() {

    var userName: String = userName_
        private set

    @Bindable
    var selected: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(77)
        }
}
