/*
 * Meeting row model built on BaseItemViewModel, with fixed meeting details and a bindable
 * selection flag.
 */
package com.lantemex.sharehubclientv3001.model

import androidx.databinding.Bindable
import com.lantemex.sharehubclientv3001.util.CommonUtils2

class MeetingItemViewModel(
        val name: String,
        timestamp: Long,
        val sponsor: String,
        val duration: Long,
        val isImportant: Boolean,
        val isArchived: Boolean,
        val from: String
) : BaseItemViewModel() {
    /**
     * Formatted once at construction from the timestamp, which is not stored.
     */
    val timeText: String = CommonUtils2.formatTime(timestamp)

    /**
     * Starts unselected. Toggling it notifies bindings so the row can redraw.
     */
    @get:Bindable
    var isSelected = false
        set(value) {
            field = value
            notifyPropertyChanged(77)
        }
}
