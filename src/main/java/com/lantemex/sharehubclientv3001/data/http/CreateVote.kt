/*
 * Holds vote fields, including option count and types; attach is nullable, so an Attach may be
 * omitted.
 */
package com.lantemex.sharehubclientv3001.data.http

data class CreateVote(
    val attach: Attach?,
    val content:String,
    val name:String,
    val optionCount:Int,
    val optionType:Int,
    val parentId:Long,
    val resourceType:Int,
    val voteType:Int
)
