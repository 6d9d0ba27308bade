/*
 * Holds a name, parent id and resource type, the same shape as CreateFolderInfo.
 */
package com.lantemex.sharehubclientv3001.data.http

data class CreateSelectPersonInfo(
    val name:String,
    val parentId:Long,
    val resourceType:Int
)
