/*
 * Server response carrying one InteractionData payload plus a separate current Long value.
 */
package com.lantemex.sharehubclientv3001.data.serversocket

class InteractionReceiveData(
    msg: String,
    code: Int,
    action: String,
    val current: Long,
    val data: InteractionData
) : ServerResponse(msg, code, action)
