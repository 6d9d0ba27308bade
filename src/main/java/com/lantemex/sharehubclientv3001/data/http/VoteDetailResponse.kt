/*
 * Vote detail payload with statistics grouped two ways, turnout counts, interaction detail and the
 * user's answer.
 */
package com.lantemex.sharehubclientv3001.data.http

import com.google.gson.annotations.SerializedName

data class VoteDetailResponse(
    val byOption: List<VoteStatisticsResponse>,
    val byResult: List<VoteStatisticsResponse>,
    val attendCount: Int,// 参与人数
    val totalCount: Int,// 总人数
    @SerializedName("interactVo")
    val interactionDetail: InteractionDetail,
    val userAnswer: String// 用户答案
)
