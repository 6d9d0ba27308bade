/*
 * Appointment response in which the meeting fields are required. The three welcome fields are
 * nullable and may be absent.
 */
package com.lantemex.sharehubclientv3001.data.http

data class AppointmentDataResponse(
    val id: Long,
    val meetingEndTime: Long,
    val meetingName: String,
    val meetingStartTime: Long,
    val welcomeEndTime: Long?,
    val welcomeStartTime: Long?,
    val welcomeWord: String?
)
