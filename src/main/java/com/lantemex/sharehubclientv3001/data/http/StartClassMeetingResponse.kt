/*
 * Holds the started meeting's ids, group type, serial number, invite code and name.
 */
package com.lantemex.sharehubclientv3001.data.http

data class StartClassMeetingResponse(
    val meetingId: Long,
    val groupId: Long,
    val groupType:Int,
    val serialNumber:String,
    val inviteCode:String,
    val name:String
)
