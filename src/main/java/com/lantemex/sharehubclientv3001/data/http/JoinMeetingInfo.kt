package com.lantemex.sharehubclientv3001.data.http

//用户加入会议
data class JoinMeetingInfo(
    val serialNumber: String
)
