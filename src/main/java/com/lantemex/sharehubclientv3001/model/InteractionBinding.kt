/*
 * Observable holder for an optional ClickableItemAdapter. Assigning interactionView_ notifies
 * observers with field id 17, so bound views receive the replaced adapter.
 */
package com.lantemex.sharehubclientv3001.model

import androidx.databinding.BaseObservable
import com.lantemex.sharehubclientv3001.view.interaction.ClickableItemAdapter

class InteractionBinding : BaseObservable() {

    private var interactionView: ClickableItemAdapter? = null

    var interactionView_: ClickableItemAdapter?
        get() = this.interactionView
        set(value) {
            interactionView = value
            notifyPropertyChanged(17)
        }
}
