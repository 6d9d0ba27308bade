/*
 * Server payload: serial number, meeting and group ids, group type, invite code, name.
 */
package com.lantemex.sharehubclientv3001.data.serversocket

data class ClassBeginData(
    val serialNumber:String,
    val meetingId: Long,
    val groupId: Long,
    val groupType: Int,
    val inviteCode: String,
    val name: String,
)
