package com.lantemex.sharehubclientv3001.model

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

/**
 * One row of the start-from-library list: a folder (type 0) or an interaction resource (type 3 and
 * up, as the list's type codes).
 */
class InteractionItem(val type: Int, val name: String, val createTime: Long, val id: Long) : BaseObservable() {

    @get:Bindable
    var selected: Boolean = false
        set(value) {
            // Starts false; each change notifies, so the bound row redraws.
            field = value
            notifyPropertyChanged(77)
        }
}
