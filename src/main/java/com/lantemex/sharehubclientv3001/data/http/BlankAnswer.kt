/*
 * Pairs a text answer with the id of a survey option.
 */
package com.lantemex.sharehubclientv3001.data.http

data class BlankAnswer(
    val answer:String,
    val surveyOptionId:Long
)
