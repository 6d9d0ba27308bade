/*
 * Immutable pair of a group id and a task id, both Long, with value-based equality and copy.
 */
package com.lantemex.sharehubclientv3001.data.http

data class StartTaskRequest(
    val groupId: Long,
    val taskId: Long
)
