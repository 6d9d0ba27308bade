/*
 * Carries a Long device id plus start and end times given as strings.
 */
package com.lantemex.sharehubclientv3001.data.http

data class DeviceRecordRequest(
    val deviceId: Long,
    val startTime: String,
    val endTime: String
)
