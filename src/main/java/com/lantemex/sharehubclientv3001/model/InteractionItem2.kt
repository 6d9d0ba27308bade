/*
 * Holds a fixed visible flag and index, plus an interaction list adapter that notifies bound views
 * when replaced.
 */
package com.lantemex.sharehubclientv3001.model

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.lantemex.sharehubclientv3001.view.interaction.ItemListAdapter2

class InteractionItem2(val visible: Boolean, val index: Int) : BaseObservable() {

    @Bindable
    var interaction: ItemListAdapter2? = null
        set(value) {
            field = value
            notifyPropertyChanged(17)
        }
}
