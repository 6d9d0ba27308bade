/*
 * Server response wrapping ClearSelectPersonData; msg, code and action are passed positionally.
 */
package com.lantemex.sharehubclientv3001.data.serversocket

class ClearSelectPersonReceiveData(
    msg: String,
    code: Int,
    action: String,
    val data: ClearSelectPersonData
):ServerResponse(msg, code, action)
