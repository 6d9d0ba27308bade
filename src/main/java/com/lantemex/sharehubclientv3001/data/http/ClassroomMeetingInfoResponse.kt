/*
 * Holds a group's id, name, invite code, type and auto-join flag.
 */
package com.lantemex.sharehubclientv3001.data.http

data class ClassroomMeetingInfoResponse(
    val autoJoinGroup: Boolean,
    val groupType: Int,
    val inviteCode: String,
    val name: String,
    val id: Long
)
