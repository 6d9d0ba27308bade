/*
 * Pairs a Long group id with an Int user id for a request.
 */
package com.lantemex.sharehubclientv3001.data.http

data class SetMemberRequest(
	val groupId: Long,
	val userId: Int
)
