/*
 * The id and meeting name are required, while all three welcome fields may be null.
 */
package com.lantemex.sharehubclientv3001.data.http

data class EditAppointmentRequest(
    val id: Long,
    val meetingName: String,
    val welcomeEndTime: String?,
    val welcomeStartTime: String?,
    val welcomeWord: String?
)
