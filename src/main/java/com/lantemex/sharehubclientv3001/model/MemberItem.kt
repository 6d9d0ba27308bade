package com.lantemex.sharehubclientv3001.model

/**
 * Member row with user id and mute state.
 */
class MemberItem(
    val avatar: String,
    val name: String,
    val isOnline: Boolean,
    val userId: Int,
    val isMuted: Boolean
) : ListItemDB()
