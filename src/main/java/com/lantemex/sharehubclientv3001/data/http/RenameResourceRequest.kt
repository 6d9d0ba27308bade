/*
 * Pairs a resource id with a name; neither may be null.
 */
package com.lantemex.sharehubclientv3001.data.http

data class RenameResourceRequest(
    val id: Long,
    val name: String
)
