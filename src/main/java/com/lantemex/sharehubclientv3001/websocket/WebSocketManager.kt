/*
 * Builds WebSocket URLs and opens connections through two clients: WSConnector for a board found
 * by network service discovery, and MeetingSocketClient for remote meetings. Both connect paths
 * turn on auto-reconnect before connecting. reset closes only the WSConnector link and clears
 * pending display and login requests; isConnected and isSocketConnected report the two clients
 * separately.
 */
package com.lantemex.sharehubclientv3001.websocket

import android.net.nsd.NsdServiceInfo

import com.lantemex.sharehubclientv3001.base.AppState
import com.lantemex.sharehubclientv3001.util.Md5Utils2

import java.util.Locale

/**
 * Socket管理器
 */
object WebSocketManager {


    /**
     * 连接服务
     */
    private fun connectToUrl(url: String, isMeeting: Boolean, isTv: Boolean) {
        // Auto-reconnect is set before connect so a drop during the first attempt is already
        // covered.
        WSConnector.getInstance().setAutoReconnect(true)
        WSConnector.getInstance().connect(url, false, isMeeting, isTv)
    }    

    /**
     * 重置Socket
     */
    fun reset() {
        // Only the board link is closed here; a meeting connection stays open until
        // disconnectSocket.
        WSConnector.getInstance().disconnect()
        AppState.getInstance().displayRequests.clear()
        AppState.getInstance().loginRequests.clear()
    }

    /**
     * 断开Socket
     */
    fun disconnectSocket(){
        MeetingSocketClient.disconnect()
    }

    /**
     * 检测Socket是否是连接状态
     */
    fun isSocketConnected(): Boolean{
        return MeetingSocketClient.isConnected()
    }

    /**
     * 连接一体机
     */
    fun connectNsdService(info: NsdServiceInfo, address: String, packageName: String) {
        // The host's literal address is used; its string form may carry a name and a slash, which
        // would break the URL.
        val host = info.host.hostAddress
        val url = String.format(
            Locale.ROOT,
            "ws://%s:%d/%s/%s/android",
            host,
            System.getProperty("sharehub.board.port", "14539").toInt(),
            Md5Utils2.md5(address),
            packageName
        )
        connectToUrl(url, false, false)
    }

    /**
     * 连接远程会议
     */
    fun connectMeeting(token: String, masterScreen: Boolean, serialNum: String) {            //会议
        val baseUrl: String = System.getProperty("sharehub.meeting.url", "wss://meeting.example/socket/");

        var adapterUrl: String = ""
        kotlin.run {
            adapterUrl = if (masterScreen) {
                "meeting/master"
            } else {
                "meeting/origin"
            }
        }

        // For a master screen this is baseUrl + "meeting/master?token=…&serialNumber=…", with
        // token and serial number appended as given.
        val url ="$baseUrl"+adapterUrl+"?" + "token=" + token + "&serialNumber=" + serialNum

        MeetingSocketClient.setAutoReconnect(true)
        MeetingSocketClient.connect(url, true)
    }

    fun isConnected(): Boolean {
        return WSConnector.getInstance().isConnected()
    }
}
