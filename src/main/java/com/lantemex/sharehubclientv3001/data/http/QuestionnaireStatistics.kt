/*
 * Holds one answer's attendance count, rate and students text for questionnaire statistics.
 */
package com.lantemex.sharehubclientv3001.data.http

data class QuestionnaireStatistics(
    val answer: String,
    val attendCount: Int,
    val rate: Float,
    val students: String
)
