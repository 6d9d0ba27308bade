package com.lantemex.sharehubclientv3001.model

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

/**
 * Title of a screen whose toolbar follows the folder being shown.
 */
class ScreenViewModel(title: String) : BaseObservable() {

    @get:Bindable
    var title: String = title
        set(value) {
            field = value
            notifyPropertyChanged(103)
        }
}
