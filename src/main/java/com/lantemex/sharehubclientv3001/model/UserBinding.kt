/*
 * Observable user row whose online flag notifies observers with field id 77 when set. The other
 * values are fixed.
 */
package com.lantemex.sharehubclientv3001.model

import androidx.databinding.BaseObservable

class UserBinding(
    val name: String,
    userAvatar: String,
    val userId: Long,
    online: Boolean) : BaseObservable() {

    var online: Boolean = online
        set(value) {
            field = value
            notifyPropertyChanged(77)
        }
}
