package com.lantemex.sharehubclientv3001.data.http

//用户加入会议
data class JoinMeetingResponse(
    val meetingId: Long,        //会议id
    val meetingName: String,    //会议名称
    val groupId: Long,          //群组id
    val createUserId: Long,     //创建者id
    val groupType: Int          //群组类型
)
