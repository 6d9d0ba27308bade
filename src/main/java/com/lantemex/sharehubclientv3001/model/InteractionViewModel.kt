/*
 * Open base for interaction screens that holds a bindable selection flag and a bindable result
 * adapter.
 */
package com.lantemex.sharehubclientv3001.model

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.lantemex.sharehubclientv3001.view.interaction.OptionResultAdapter

open class InteractionViewModel : BaseObservable() {
    /**
     * Each assignment notifies, so subclasses and bindings see every change.
     */
    @get:Bindable
    var isSelected = false
        set(value) {
            field = value
            notifyPropertyChanged(79)
        }

    /**
     * Null until an adapter is assigned.
     */
    @get:Bindable
    var item: OptionResultAdapter? = null
        set(value) {
            field = value
            notifyPropertyChanged(17)
        }
}
