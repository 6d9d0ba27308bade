/*
 * Who joined a vote and who did not, with counts; either user list may be null.
 */
package com.lantemex.sharehubclientv3001.data.http

data class VoteJoinListResponse(
    val attendCount: Int,// 参与人数
    val attendUsers: List<JoinUserData>?,
    val notAttendCount: Int,
    val notAttendUsers: List<UserData>?
)
