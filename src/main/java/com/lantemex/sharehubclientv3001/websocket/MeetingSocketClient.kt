package com.lantemex.sharehubclientv3001.websocket

import com.lantemex.sharehubclientv3001.util.LogUtils
import com.lantemex.sharehubclientv3001.util.StackTraceUtils
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/**
 * 远程会议Socket连接
 */
object MeetingSocketClient {

    private var client: OkHttpClient? = null
    private var webSocket: WebSocket? = null
    private var url: String? = null
    private var connected = false
    private var autoReconnect = false
    /**
     * One thread, so reconnect attempts never overlap. It lives as long as the process.
     */
    private val scheduler = Executors.newSingleThreadScheduledExecutor()
    private var reconnectTask: ScheduledFuture<*>? = null

    /**
     * Callbacks of a socket that was replaced or cancelled are ignored, so a disconnect followed at
     * once by a new connect is not undone by the old socket's late failure.
     */
    private class MeetingListener : WebSocketListener() {

        override fun onOpen(webSocket: WebSocket, response: Response) {
            // Only the current socket may set connected; a replaced socket opening late changes
            // nothing.
            if (webSocket !== MeetingSocketClient.webSocket) return
            connected = true
            LogUtils.info("会议连接成功$url")
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            if (webSocket !== MeetingSocketClient.webSocket) return
            LogUtils.info("receiveServerData:$text")
            ServerSocketManager.handleMessage(text)
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            LogUtils.error("会议连接断开,code:$code reason:$reason")
            // The close is answered before the check, so a replaced socket still finishes its
            // close handshake.
            webSocket.close(code, reason)
            if (webSocket !== MeetingSocketClient.webSocket) return
            connected = false
            scheduleReconnect()
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            if (webSocket !== MeetingSocketClient.webSocket) return
            LogUtils.error(StackTraceUtils.stackTraceToString(t))
            connected = false
            scheduleReconnect()
        }
    }

    fun setAutoReconnect(autoReconnect: Boolean) {
        this.autoReconnect = autoReconnect
    }

    /**
     * Replaces any open socket with one to url; newClient also builds a fresh OkHttp client.
     */
    @Synchronized
    fun connect(url: String, newClient: Boolean) {
        this.url = url
        if (newClient || client == null) {
            client = OkHttpClient.Builder()
                .connectTimeout(3, TimeUnit.SECONDS)
                .readTimeout(3, TimeUnit.SECONDS)
                .writeTimeout(3, TimeUnit.SECONDS)
                .build()
        }
        // A pending attempt is dropped first, so it cannot replace the socket made below.
        reconnectTask?.cancel(false)
        reconnectTask = null
        // The old socket is cancelled while it is still webSocket; its later callbacks are
        // ignored, as it no longer is.
        webSocket?.cancel()
        // Stays false until the new socket's onOpen, so send drops text in between.
        connected = false
        webSocket = client!!.newWebSocket(Request.Builder().url(url).build(), MeetingListener())
    }

    /**
     * A drop is answered with a new attempt 3 s later, as long as auto reconnect is on.
     */
    @Synchronized
    private fun scheduleReconnect() {
        val target = url
        // A pending task means one attempt is already due, so a drop reported by both onClosing
        // and onFailure schedules one attempt, not two.
        if (!autoReconnect || target == null || reconnectTask != null) return
        reconnectTask = scheduler.schedule({
            // Cleared before connecting, so a failure of this attempt can schedule the next one.
            synchronized(this) { reconnectTask = null }
            // A connect or disconnect within the 3 s makes this a no-op.
            if (autoReconnect && !connected) {
                LogUtils.info("MeetingSocketClient try connect")
                // false reuses the current client and its 3 s timeouts.
                connect(target, false)
            }
        }, 3, TimeUnit.SECONDS)
    }

    /**
     * Turns auto reconnect off before closing, so the socket stays closed until the next connect.
     */
    @Synchronized
    fun disconnect() {
        autoReconnect = false
        reconnectTask?.cancel(false)
        reconnectTask = null
        connected = false
        // Closed, not cancelled, so what was sent just before (cancelUserRole) still goes out.
        webSocket?.close(1000, null)
        // With the field null, the closed socket's callbacks are ignored, so no reconnect follows.
        webSocket = null
    }

    fun isConnected(): Boolean {
        return connected
    }

    /**
     * Returns false when no socket is open, so the text is dropped.
     */
    fun send(text: String): Boolean {
        LogUtils.info("sendServerData:$text")
        val socket = webSocket
        // OkHttp's send also returns false once the socket is closing or its outgoing queue is
        // full.
        return connected && socket != null && socket.send(text)
    }
}
