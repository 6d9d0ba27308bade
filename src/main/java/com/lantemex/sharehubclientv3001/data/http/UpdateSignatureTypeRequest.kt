/*
 * Immutable record of a meeting id and a signature type, where only userId may be null.
 */
package com.lantemex.sharehubclientv3001.data.http

data class UpdateSignatureTypeRequest(
    val meetingId: Long,
    val signatureType: Int,
    val userId: Long?
)
