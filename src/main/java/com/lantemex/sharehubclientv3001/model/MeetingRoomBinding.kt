/*
 * Observable state for a meeting-room screen whose setters each notify observers with a fixed
 * field id. It also holds a RadioGroup listener that forwards the checked button to the
 * PageSelectListener.
 */
package com.lantemex.sharehubclientv3001.model

import android.widget.RadioGroup
import androidx.databinding.BaseObservable
import com.lantemex.sharehubclientv3001.view.meeting.PageSelectListener

class MeetingRoomBinding(
    private val view: PageSelectListener
) : BaseObservable() {

    var keyword: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(37)
        }

    var checked: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(131)
        }

    var editable: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(3)
        }

    var roomIndex: Int = 0
        set(value) {
            field = value
            notifyPropertyChanged(97)
        }

    var busy: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(57)
        }

    /**
     * Forwards the view id of the checked radio button, or -1 when the selection is cleared, and
     * not a position.
     */
    val checkedListener = RadioGroup.OnCheckedChangeListener { _, id ->
        view.onPageSelected(id)
    }
}
