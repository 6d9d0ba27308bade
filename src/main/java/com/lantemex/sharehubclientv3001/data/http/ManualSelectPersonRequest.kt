/*
 * Request naming an interaction, a serial number and a user id that may be null.
 */
package com.lantemex.sharehubclientv3001.data.http

data class ManualSelectPersonRequest(
    val interactId: Long,
    val serialNumber: String,
    val userId: Long?
)
