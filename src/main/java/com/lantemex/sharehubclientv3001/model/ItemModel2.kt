package com.lantemex.sharehubclientv3001.model

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

/**
 * One question tab of a questionnaire's results, by its index; every tab but the first has one
 * before it.
 */
class ItemModel2(val hasPrevious: Boolean, val index: Int) : BaseObservable() {

    @get:Bindable
    var selected: Boolean = false
        set(value) {
            // Starts false; each change notifies, so the tab redraws.
            field = value
            notifyPropertyChanged(77)
        }
}
