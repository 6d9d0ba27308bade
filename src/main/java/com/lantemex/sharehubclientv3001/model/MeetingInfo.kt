/*
 * Immutable observable summary of one meeting's media flags, device, name, times and duration.
 */
package com.lantemex.sharehubclientv3001.model

import androidx.databinding.BaseObservable
import com.lantemex.sharehubclientv3001.util.CommonUtils2

class MeetingInfo(
    val audioEnabled: Boolean,
    val videoEnabled: Boolean,
    val screenShared: Boolean,
    val deviceName: String,
    val startTime: Long,
    val endTime: Long,
    val meetingName: String,
    val duration: Long
) : BaseObservable() {

    /**
     * The start time uses formatTime's default pattern and the end time uses only HH:mm, joined by
     * a space.
     */
    val timeRange: String = CommonUtils2.formatTime(startTime) + ' ' +
        CommonUtils2.formatTime(endTime, "HH:mm")
}
