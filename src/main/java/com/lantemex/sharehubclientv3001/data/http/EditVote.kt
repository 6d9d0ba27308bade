/*
 * Immutable vote payload in which attach alone may be null, while optionType and voteType are
 * plain Int codes that the data class never checks.
 */
package com.lantemex.sharehubclientv3001.data.http

data class EditVote(
    /**
     * 附件信息（投票需要选择的投票图片）
     */
    val attach: Attach?,
    /**
     * 投票具体内容
     */
    val content: String,
    /**
     * 投票id
     */
    val id: Long,
    /**
     * 投票名称
     */
    val name: String,
    /**
     * 投票选项个数
     */
    val optionCount: Int,
    /**
     * 选项类型，1-字母，2-数字
     */
    val optionType: Int,
    /**
     * 投票类型，1-单选，2-多选
     */
    val voteType: Int
)
