/*
 * One interaction as sent by the server: id, activity and interaction types, status, creator,
 * name, person counts and start time.
 */
package com.lantemex.sharehubclientv3001.data.serversocket

data class InteractionData(
    val activityType: Int,
    val createUserId: Int,
    val createUserName: String,
    val interactId: Long,
    val interactStatus: Int,
    val interactType: Int,
    val name: String,
    val personCount: Int,
    val personTotalCount: Int,
    val startTime: Long
)
