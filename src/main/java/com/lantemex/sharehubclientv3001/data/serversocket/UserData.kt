/*
 * User profile with avatar URL, numeric id and nickname, all non-null.
 */
package com.lantemex.sharehubclientv3001.data.serversocket

data class UserData(val avatarUrl: String, val id: Long, val nickName: String)
