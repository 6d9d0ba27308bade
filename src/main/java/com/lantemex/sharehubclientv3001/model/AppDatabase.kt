package com.lantemex.sharehubclientv3001.model

import androidx.databinding.BaseObservable
import com.lantemex.sharehubclientv3001.view.meeting.MeetingRoomAdapter

/**
 * Observable state of the big-screen screenshot list: the selected picture and the list adapter.
 * The binding reads them as imagePath and meetingAdapter.
 */
class AppDatabase : BaseObservable() {

    /**
     * JvmName renames the getter so the layout's imagePath expression resolves to this property.
     */
    @get:JvmName("getImagePath")
    var selectedImagePath: String? = null
        set(value) {
            // The field is set before notifying, so the binding reads the new value.
            field = value
            notifyPropertyChanged(118)
        }

    @get:JvmName("getMeetingAdapter")
    var adapter: MeetingRoomAdapter? = null
        set(value) {
            field = value
            notifyPropertyChanged(17)
        }
}
