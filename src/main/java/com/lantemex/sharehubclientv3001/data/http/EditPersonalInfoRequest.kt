/*
 * Request body holding a single key and value pair as plain strings.
 */
package com.lantemex.sharehubclientv3001.data.http

data class EditPersonalInfoRequest(
    val key: String,
    val value: String
)
