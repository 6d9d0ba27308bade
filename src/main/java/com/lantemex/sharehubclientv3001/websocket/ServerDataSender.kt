/*
 * Forwards each outgoing server message straight to ServerSocketManager, adding no checks.
 */
package com.lantemex.sharehubclientv3001.websocket

import com.lantemex.sharehubclientv3001.data.serversocket.ServerSendData

/**
 * 消息发送者
 */
object ServerDataSender {
    fun send(data: ServerSendData<*>) {
        ServerSocketManager.send(data)
    }
}
