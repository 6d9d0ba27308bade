/*
 * Holds a name, parent id, person count and resource type for creation.
 */
package com.lantemex.sharehubclientv3001.data.http

data class CreateRushToAnswerInfo(
    val name:String,
    val parentId:Long,
    val personCount:Int,
    val resourceType:Int
)
