/*
 * Immutable pairing of a mobile string with its verify code; neither field may be null.
 */
package com.lantemex.sharehubclientv3001.data.http

data class UpdateMobile(
    val mobile: String,
    val verifyCode: String
)
