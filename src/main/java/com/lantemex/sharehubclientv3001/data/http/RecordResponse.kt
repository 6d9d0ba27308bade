/*
 * Holds record fields; device, group and creator names may be null, but name may not.
 */
package com.lantemex.sharehubclientv3001.data.http

data class RecordResponse(
    val deviceName: String?,
    val groupName: String?,
    val groupType: Int,
    val id: Long,
    val interactStatus: Int,
    val name: String,
    val startTime: Long,
    val createUsername: String?
)
