/*
 * Tally for one vote option: voter count, selection rate and a students string.
 */
package com.lantemex.sharehubclientv3001.data.http

data class VoteStatisticsResponse( // 投票统计(按选项)
    val attendCount: Int,// 某选项的投票人数
    val rate: Float,// 某选项的选中率
    val students: String,
    val voteOption: String
)
