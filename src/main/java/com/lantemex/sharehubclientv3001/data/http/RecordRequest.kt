/*
 * Holds an activity type and group id; keyword, start and end times default to null.
 */
package com.lantemex.sharehubclientv3001.data.http

data class RecordRequest(
    val activityType: Int,
    val groupId: Long,
    val keyWord: String? = null,
    val startTime: String? = null,
    val endTime: String? = null
)
