/*
 * A meeting entry with fixed start time, end time and name strings.
 */
package com.lantemex.sharehubclientv3001.model

class MeetingSlot(
    val startTime: String,
    val endTime: String,
    val meetingName: String
) : TimeRangeBase()
