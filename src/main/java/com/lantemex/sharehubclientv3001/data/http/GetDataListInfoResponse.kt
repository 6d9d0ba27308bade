package com.lantemex.sharehubclientv3001.data.http

/**
 * One list entry; activityType and interactType share the codes 3, 4, 5, 6 and 8.
 */
data class GetDataListInfoResponse(
    /** 互动类型，3-签到，4-抢答，5-投票，6-收集，8-问卷调查 */
    val activityType: Int,
    /** 创建时间 */
    val createTime: Long,
    /** 文件 ID */
    val id: Long,
    /** 互动类型 */
    val interactType: Int,
    /** 文件名称 */
    val name: String
)
