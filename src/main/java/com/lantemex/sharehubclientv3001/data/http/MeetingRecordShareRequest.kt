package com.lantemex.sharehubclientv3001.data.http

/**
 * expiryDays must not be negative, since only zero and positive counts have a meaning.
 */
data class MeetingRecordShareRequest(
    val expiryDays: Int, //0：永久 > 0：具体天数 （永久也是6）
    val ifPrivate: Boolean, //false：公共  true：私人
    val interactId: Long, //会议互动或问卷ID
    val password: String //自定义提取码数字类型
)
