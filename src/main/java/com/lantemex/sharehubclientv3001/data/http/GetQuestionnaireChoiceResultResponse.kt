/*
 * Holds an attend count plus nullable QuestionnaireStatistics lists, grouped by option and by
 * result.
 */
package com.lantemex.sharehubclientv3001.data.http

data class GetQuestionnaireChoiceResultResponse(
    val attendCount: Int,

    val questionStatsByOption: List<QuestionnaireStatistics>?,

    val questionStatsByResult: List<QuestionnaireStatistics>?
)
