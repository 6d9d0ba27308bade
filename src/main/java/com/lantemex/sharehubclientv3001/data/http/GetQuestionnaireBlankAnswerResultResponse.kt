/*
 * Holds one app user's blank answers; the JSON key "answers" fills blankAnswers, which may be
 * null.
 */
package com.lantemex.sharehubclientv3001.data.http

import com.google.gson.annotations.SerializedName

data class GetQuestionnaireBlankAnswerResultResponse(
    @field:SerializedName("answers")
    val blankAnswers: List<BlankAnswer>?,

    val appUserId: Long,

    val appUserName: String
)
