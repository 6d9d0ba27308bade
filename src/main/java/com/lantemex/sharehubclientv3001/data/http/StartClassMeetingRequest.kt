/*
 * Holds the group id, meeting id and serial number for a start-meeting request.
 */
package com.lantemex.sharehubclientv3001.data.http

data class StartClassMeetingRequest(
    val groupId: Long,
    val meetingId: Long,
    val serialNumber: String
)
