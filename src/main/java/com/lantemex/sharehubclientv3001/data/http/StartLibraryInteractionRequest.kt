/*
 * Holds a parent id, a resource id and a serial number for a library interaction.
 */
package com.lantemex.sharehubclientv3001.data.http

data class StartLibraryInteractionRequest(
    val parentId: Long,
    val resourceId: Long,
    val serialNumber: String
)
