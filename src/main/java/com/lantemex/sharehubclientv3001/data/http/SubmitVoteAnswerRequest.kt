/*
 * Immutable triple of an interact id, a serial number and an answer carried as a plain string.
 */
package com.lantemex.sharehubclientv3001.data.http

data class SubmitVoteAnswerRequest(
    val interactId: Long,
    val serialNumber: String,
    val userAnswer: String
)
