package com.lantemex.sharehubclientv3001.data.http

// 获取群组信息
data class MeetingOrClassInfo(
    val id: Int,
    val groupName: String?,
    val teacherName: String?,
    val membersCount: Int,
    val groupType: Int //班级类型
)
