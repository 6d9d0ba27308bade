/*
 * Immutable BaseItem row describing a user by name, avatar, id and role.
 */
package com.lantemex.sharehubclientv3001.model

class UserItem(
    val userName: String,
    val userAvatar: String,
    val userId: Long,
    val role: Int
) : BaseItem()
