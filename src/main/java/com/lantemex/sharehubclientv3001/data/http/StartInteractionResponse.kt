/*
 * Describes a started interaction; createUsername is its only nullable field, so readers must
 * handle null there.
 */
package com.lantemex.sharehubclientv3001.data.http

data class StartInteractionResponse(
    val activityType: Int,
    val createUserId: Int,
    val createUsername: String?,
    val interactId: Long,
    val interactStatus: Int,
    val interactType: Int,
    val name: String,
    val personCount: Int,
    val personTotalCount: Int,
    val startTime: Long
)
