/*
 * Holds one group's id, invite code, name, role, serial number, Byte activity status and Int
 * status.
 */
package com.lantemex.sharehubclientv3001.data.http

data class GetMeetingOrClassResponseData(
    val id: Long,
    val activityStatus: Byte,
    val inviteCode: String,
    val name: String,
    val role: String,
    val serialNumber: String,
    val status: Int,
)
