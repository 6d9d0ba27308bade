package com.lantemex.sharehubclientv3001.model

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

/**
 * State of the reservation form: the room and the chosen meeting times are fixed, the meeting
 * name and the optional welcome message with its time range are filled in. Times are
 * "yyyy-MM-dd HH:mm:ss" text.
 */
class ReserveFormDb(
    val deviceName: String,
    val deviceId: Long,
    val startTime: String,
    val endTime: String
) : BaseObservable() {

    @get:Bindable
    var meetingName: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(4)
        }

    /**
     * Typing a welcome word turns the welcome part on, clearing it turns it off.
     */
    @get:Bindable
    var welcome: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(7)
            hasWelcome = value.isNotEmpty()
        }

    @get:Bindable
    var welcomeStartTime: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(25)
        }

    @get:Bindable
    var welcomeEndTime: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(48)
        }

    /**
     * Whether the welcome message is sent; when false its fields are cleared on submit.
     */
    @get:Bindable
    var hasWelcome: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(53)
        }
}
