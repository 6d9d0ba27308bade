/*
 * personCount defaults to null, so callers may leave it out when building the info.
 */
package com.lantemex.sharehubclientv3001.data.http

data class StartInteractionInfo(
    val name: String,
    val parentId: Long,
    val serialNumber: String,
    val personCount: Int? = null
)
