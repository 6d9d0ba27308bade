/*
 * Holds two Int counts and a Float hours value, none of them nullable.
 */
package com.lantemex.sharehubclientv3001.data.http

data class DeviceStatus(
    val meetingCount: Int,
    val scheduleCount: Int,
    val useHours: Float
)
