/*
 * Holds the verify list adapter and the grid layout manager for a meeting list, and notifies bound
 * views whenever either is replaced or cleared.
 */
package com.lantemex.sharehubclientv3001.model

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.recyclerview.widget.GridLayoutManager
import com.lantemex.sharehubclientv3001.view.meeting.VerifyListAdapter

class MeetingListBinding : BaseObservable() {

    @Bindable
    var meetingView: VerifyListAdapter? = null
        set(value) {
            field = value
            notifyPropertyChanged(17)
        }

    @Bindable
    var layoutManager: GridLayoutManager? = null
        set(value) {
            field = value
            notifyPropertyChanged(129)
        }

}
