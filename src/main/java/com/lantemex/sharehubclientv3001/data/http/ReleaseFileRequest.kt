/*
 * Pairs a nullable attachment with a parent id and a serial number.
 */
package com.lantemex.sharehubclientv3001.data.http

data class ReleaseFileRequest(
    val attach: Attach?,
    val parentId: Long,
    val serialNumber: String
)
