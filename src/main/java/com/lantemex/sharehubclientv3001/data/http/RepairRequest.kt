/*
 * Pairs a device id with an integer status code; both are required.
 */
package com.lantemex.sharehubclientv3001.data.http

data class RepairRequest(
    val deviceId: Long,
    val deviceStatus: Int
)
