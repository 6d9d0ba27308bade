/*
 * Model for a grid list: fixed mode flags set at construction, plus a bindable adapter and layout
 * manager.
 */
package com.lantemex.sharehubclientv3001.model

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.recyclerview.widget.GridLayoutManager
import com.lantemex.sharehubclientv3001.view.interaction.SignDetailAdapter

class GridViewModel(
        val isMultiSelect: Boolean,
        val isEditable: Boolean,
        val isVisible: Boolean
) : BaseObservable() {
    /**
     * Replacing the adapter notifies its own id, separate from the layout manager's, so a binding
     * can react to either one alone.
     */
    @get:Bindable
    var item: SignDetailAdapter? = null
        set(value) {
            field = value
            notifyPropertyChanged(98)
        }

    /**
     * Null until the caller assigns a manager, so bindings must tolerate a missing layout manager.
     */
    @get:Bindable
    var layoutManager: GridLayoutManager? = null
        set(value) {
            field = value
            notifyPropertyChanged(129)
        }
}
