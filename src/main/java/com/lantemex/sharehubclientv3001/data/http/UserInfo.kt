/*
 * Immutable user profile with avatar, department, job, mobile, nick name and organisation text
 * plus sex stored as an integer code.
 */
package com.lantemex.sharehubclientv3001.data.http

data class UserInfo(
    val avatarUrl: String,
    val departmentName: String,
    val id: Long,
    val job: String,
    val mobile: String,
    val nickName: String,
    val orgName: String,
    val sex: Int
)
