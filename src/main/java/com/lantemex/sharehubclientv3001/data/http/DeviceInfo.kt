/*
 * Every field except the Long id is nullable, so code reading a status, name or time must handle
 * null.
 */
package com.lantemex.sharehubclientv3001.data.http

data class DeviceInfo(
    val deviceStatus: Int?,
    val id: Long,
    val meetingRoomStatus: Int?,
    val name: String?,
    val serialNumber: String?,
    val deviceName: String?,
    val meetingEndTime: Long?,
    val meetingName: String?,
    val meetingStartTime: Long?
)
