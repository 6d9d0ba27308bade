/*
 * Schedule entry model: fixed all-day flag, time and group, with bindable day, editing state,
 * count and note.
 */
package com.lantemex.sharehubclientv3001.model

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

class ScheduleViewModel(val isAllDay: Boolean, val time: String, val groupName: String) : BaseObservable() {
    /**
     * Starts at 0. Each change notifies bindings.
     */
    @get:Bindable
    var day: Int = 0
        set(value) {
            field = value
            notifyPropertyChanged(21)
        }

    @get:Bindable
    var isEditing = false
        set(value) {
            field = value
            notifyPropertyChanged(117)
        }

    /**
     * Defaults to 7 until the caller sets another value.
     */
    @get:Bindable
    var count: Int = 7
        set(value) {
            field = value
            notifyPropertyChanged(58)
        }

    /**
     * Starts empty. Each edit notifies its own id.
     */
    @get:Bindable
    var note: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(9)
        }
}
