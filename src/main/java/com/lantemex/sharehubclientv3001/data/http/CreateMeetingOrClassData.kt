/*
 * Holds a name, group type and auto-join flag for creating a group.
 */
package com.lantemex.sharehubclientv3001.data.http

data class CreateMeetingOrClassData(
    val autoJoinGroup: Boolean,
    val groupType: Int,
    val name:String
)
