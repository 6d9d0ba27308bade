/*
 * Query for listing the children of a parent node, where activityType and keyword default to null
 * when left out.
 */
package com.lantemex.sharehubclientv3001.data.http

data class GetDataListInfo(
    /**
     * 父节点，根路径则值为 0
     */
    val parentId: Long,
    /** 文件夹类型，0-文件夹，1-文件 */
    val resourceType: Int,
    /** 文件的互动类型，3-签到，4-抢答，5-投票，6-收集，8-问卷 */
    val activityType: Int? = null,
    /** 搜索关键词，不传为查询所有文件和文件夹 */
    val keyword: String? = null
)
