/*
 * Bundles an interaction id with its right answer and a serial number string.
 */
package com.lantemex.sharehubclientv3001.data.http

data class SetTrueAnswerRequest(
    val interactId: Long,
    val rightAnswer: String,
    val serialNumber: String
)
