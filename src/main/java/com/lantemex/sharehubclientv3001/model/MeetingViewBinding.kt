/*
 * Holds a MeetingView reference for binding and notifies bound views whenever it is replaced or
 * cleared to null.
 */
package com.lantemex.sharehubclientv3001.model

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.lantemex.sharehubclientv3001.view.meeting.MeetingView

class MeetingViewBinding : BaseObservable() {

    @Bindable
    var meetingView: MeetingView? = null
        set(value) {
            field = value
            notifyPropertyChanged(17)
        }

}
