/*
 * Server response wrapping a JoinInteractionData payload with the shared base fields.
 */
package com.lantemex.sharehubclientv3001.data.serversocket

class JoinInteractionReceiveData(
    msg: String,
    code: Int,
    action: String,
    val data: JoinInteractionData,

) : ServerResponse(msg, code, action)
