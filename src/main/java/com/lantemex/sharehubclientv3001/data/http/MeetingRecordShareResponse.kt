/*
 * Carries the resource key and its extraction password that come back after a share.
 */
package com.lantemex.sharehubclientv3001.data.http

data class MeetingRecordShareResponse(
    val keyId: String, //资源号，用于查看资源
    val password: String //资源号的提取密码，用于查看资源
)
