/*
 * All five fields default to null, so callers can set any subset by name.
 */
package com.lantemex.sharehubclientv3001.data.http

data class GetStartTaskListRequest(
    val interactStatus: Int?=null,
    val startTime: String?=null,
    val endTime: String?=null,
    val keyword: String?=null,
    val groupId: Long?=null,
)
