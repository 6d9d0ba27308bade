/*
 * Asks to move resources, given as comma-joined IDs, into the target folder.
 */
package com.lantemex.sharehubclientv3001.data.http

data class MoveResourceRequest(
    val folderId: Long, //要移到退目标文件的ID
    val ids: String //id1,id2,id3（是ID拼接，不能空格）
)
