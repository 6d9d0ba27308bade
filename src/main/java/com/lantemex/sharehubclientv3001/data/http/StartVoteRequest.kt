/*
 * Immutable record of a vote's text, option count and types, parent id and serial number; only
 * attach may be null.
 */
package com.lantemex.sharehubclientv3001.data.http

data class StartVoteRequest (
    val attach: Attach?,
    val content: String,
    val name: String,
    val optionCount: Int,
    val optionType: Int,
    val parentId: Long,
    val serialNumber: String,
    val voteType: Int
)
