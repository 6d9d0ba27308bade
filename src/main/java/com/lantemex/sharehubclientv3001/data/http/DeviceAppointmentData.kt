/*
 * Immutable holder pairing string times with Long times under one Long id; being a data class,
 * equality and copy cover all eight fields.
 */
package com.lantemex.sharehubclientv3001.data.http

data class DeviceAppointmentData(
    val deviceName: String,
    val endTime: String,
    val id: Long,
    val meetingDate: String,
    val meetingEndTime: Long,
    val meetingName: String,
    val meetingStartTime: Long,
    val startTime: String
)
