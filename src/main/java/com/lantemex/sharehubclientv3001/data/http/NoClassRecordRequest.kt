package com.lantemex.sharehubclientv3001.data.http

/**
 * The empty defaults still have to be replaced before sending, because both dates are required.
 */
data class NoClassRecordRequest(
    // 两个参数默认为空字符串
    val startTime: String = "", // 开始时间(必填)  格式：yyyy-MM-dd
    val endTime: String = "" // 结束时间(必填) 格式：yyyy-MM-dd

)
