/*
 * Holds a new folder's name, parent id and resource type value.
 */
package com.lantemex.sharehubclientv3001.data.http

data class CreateFolderInfo(
    val name:String,
    val parentId:Long,
    val resourceType:Int
)
