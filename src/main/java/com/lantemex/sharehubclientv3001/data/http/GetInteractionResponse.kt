/*
 * Response model for one interaction record, pairing its ID with coded type and status integers,
 * participation and visibility flags, participant counts and a start time. Only createUsername is
 * declared nullable. The status and type codes are plain Ints, so a value outside the codes listed
 * in the field comments is kept without any check.
 */
package com.lantemex.sharehubclientv3001.data.http

data class GetInteractionResponse(
    /**
     * 活动类型 3-签到，4-抢答，5-投票，6-收集，8-问卷
     */
    val activityType: Int,
    /**
     * 只有自己主动创建的互动才会有值，我创建互动记录列表中使用
     */
    val createUserId: Long,
    /**
     * 创建人名称，只有自己主动创建的互动才会有值，我创建互动记录列表中使用
     */
    val createUsername: String?,
    /**
     * 是否参与标识(true 已参与，false 未参与)，接收到PC端推送的互动后该值为false
     */
    val flag: Boolean,
    /**
     * 是否点亮，若点亮，则表示可以点开； 若未点亮，则表示未分享到会议中
     */
    val hit: Boolean,
    /**
     * 互动 ID,随后操作使用
     */
    val interactId: Long,
    /**
     * 互动状态（0-分享/发布，1-停止/开始，2-结束，3-删除，4-已生成统计数据，-5需要重新发送互动消息，6-分享/投放，分享后的发送互动消息状态）
     */
    val interactStatus: Int,
    /**
     * 互动类型（1-二维码，2-URL，3-签到，4-抢答，5-投票，6-拍照上传，7-拍视频上传，8-问卷调查，9-H5互动）
     */
    val interactType: Int,
    /**
     * 互动内容
     */
    val name: String,
    /**
     * 互动参与人数
     */
    val personCount: Int,
    /**
     * 互动总的人数，题目数/参与统计的人数
     */
    val personTotalCount: Int,
    /**
     * 互动开始时间
     */
    val startTime: Long
)
