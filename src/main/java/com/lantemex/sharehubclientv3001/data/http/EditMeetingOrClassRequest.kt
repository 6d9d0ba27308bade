/*
 * Immutable request body carrying a group's auto-join flag, ID and name.
 */
package com.lantemex.sharehubclientv3001.data.http

data class EditMeetingOrClassRequest(

    //是否自动分组
    val autoJoinGroup: Boolean,
    //群组ID
    val groupId: Long,
    //群组名称
    val groupName: String
)
