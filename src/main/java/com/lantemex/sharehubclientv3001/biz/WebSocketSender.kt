/*
 * Forwards WSSendData unchanged to the WebSocketClient singleton, adding no checks or queueing of
 * its own.
 */
package com.lantemex.sharehubclientv3001.biz

import com.lantemex.sharehubclientv3001.data.websocket.WSSendData
import com.lantemex.sharehubclientv3001.websocket.WebSocketClient

object WebSocketSender {
    fun sendWebSocketData(wsSendData: WSSendData) {
        WebSocketClient.getInstance().send(wsSendData)
    }
}
