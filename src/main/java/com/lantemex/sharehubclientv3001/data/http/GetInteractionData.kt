/*
 * Query keyed by meeting ID, with interactStatus optional and null by default.
 */
package com.lantemex.sharehubclientv3001.data.http

data class GetInteractionData(
    val interactStatus: Int? = null,
    /**
     * 会议id
     */
    val meetingId: Long
)
