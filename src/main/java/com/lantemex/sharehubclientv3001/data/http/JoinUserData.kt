/*
 * A joined user, read from the appUserVo key, plus that user's answer, which may be null.
 */
package com.lantemex.sharehubclientv3001.data.http

import com.google.gson.annotations.SerializedName

data class JoinUserData(
    @SerializedName("appUserVo")
    val userData:UserData,
    val userAnswer:String?      //邀请用户回答的答案
)
