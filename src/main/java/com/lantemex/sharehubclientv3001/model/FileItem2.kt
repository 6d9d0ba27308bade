/*
 * A selectable file row with fixed id, name, owner and thumbnail strings, plus a selected flag
 * that notifies bound views.
 */
package com.lantemex.sharehubclientv3001.model

import androidx.databinding.Bindable

class FileItem2(val uuid: String, val fileName: String, val userId: String, val thumbnail: String) : SelectableItem() {

    @Bindable
    var selected: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(77)
        }
}
