/*
 * Immutable user summary holding an avatar URL, a numeric id and a nick name, all non-null.
 */
package com.lantemex.sharehubclientv3001.data.http

data class UserData (
    val avatarUrl: String,
    val id: Long,
    val nickName: String
)
