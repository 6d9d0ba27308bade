package com.lantemex.sharehubclientv3001.model

/**
 * Member row with role and mute state.
 */
class MemberItem(
    val avatar: String,
    val name: String,
    val online: Boolean,
    val role: Int,
    val muted: Boolean
) : ListItemDB()
