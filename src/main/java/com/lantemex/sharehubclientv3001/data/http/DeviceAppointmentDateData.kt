/*
 * Holds two Long time values and a Long id; equality compares all three.
 */
package com.lantemex.sharehubclientv3001.data.http

data class DeviceAppointmentDateData(
    val startTime: Long,
    val endTime: Long,
    val id: Long,
)
