/*
 * Device id, meeting name and meeting times are required; the welcome start, end and word default
 * to null, so they may be omitted.
 */
package com.lantemex.sharehubclientv3001.data.http

data class ReserveMeetingRoomRequest(
    val deviceId: Long,
    val meetingEndTime: String,
    val meetingName: String,
    val meetingStartTime: String,
    val welcomeEndTime: String? = null,
    val welcomeStartTime: String? = null,
    val welcomeWord: String? = null
)
