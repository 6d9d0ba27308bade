/*
 * Holds the item adapter and the folder adapter for a data screen and notifies bound views
 * whenever either is replaced; enabled is fixed at construction.
 */
package com.lantemex.sharehubclientv3001.model

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.lantemex.sharehubclientv3001.view.data.FolderAdapter
import com.lantemex.sharehubclientv3001.view.data.ItemAdapter

class DataSelection(val enabled: Boolean) : BaseObservable() {

    @Bindable
    var selectedView: ItemAdapter? = null
        set(value) {
            field = value
            notifyPropertyChanged(91)
        }

    @Bindable
    var detailView: FolderAdapter? = null
        set(value) {
            field = value
            notifyPropertyChanged(28)
        }
}
