/*
 * Only attach may be null; content, name and every numeric field must be present.
 */
package com.lantemex.sharehubclientv3001.data.http

data class ResourceDetail(
    val activityType: Int,
    val attach: Attach?,
    val content: String,
    val id: Long,
    val interactId: Int,
    val name: String,
    val optionCount: Int,
    val optionType: Int,
    val personCount: Int,
    val voteType: Int
)
