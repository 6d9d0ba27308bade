/*
 * Describes one member; Gson fills avatar from "avatarUrl" and userName from "nickName", and any
 * field may be null.
 */
package com.lantemex.sharehubclientv3001.data.http

import com.google.gson.annotations.SerializedName

data class MembersInfo(
    @SerializedName(value = "avatarUrl")
    val avatar: String?, //头像
    val role: String?,
    val userId: Int?,
    @SerializedName(value = "nickName")
    val userName: String? //用户名称
)
