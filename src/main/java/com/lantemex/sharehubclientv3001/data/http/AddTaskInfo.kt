/*
 * Request body naming the new task and the id of the parent it goes under.
 */
package com.lantemex.sharehubclientv3001.data.http

data class AddTaskInfo(val name: String, val parentId: Long)
