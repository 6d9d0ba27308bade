/*
 * Request body with a rush-to-answer entry's name, participant count and ID.
 */
package com.lantemex.sharehubclientv3001.data.http

data class EditRushToAnswerRequest(
    //名称
    val name: String,
    //参与的人数
    val personCount: Int,
    //抢答的id
    val id: Long
)
