/*
 * Pairs a required Long device id with a date that may be null and may be omitted, since it has a
 * default.
 */
package com.lantemex.sharehubclientv3001.data.http

data class DeviceAppointmentRequest(
    val deviceId: Long,
    val date: String? = ""
)
