/*
 * Builds messages for the electronic whiteboard and hands each one to ServerDataSender tagged
 * "sendToBoard". Role messages pass through sendBoardMessage, which stamps the sendType into a
 * map; screenshots are wrapped in their own send-data type and skip that step.
 */
package com.lantemex.sharehubclientv3001.biz

import android.content.Context
import com.lantemex.sharehubclientv3001.base.AppState
import com.lantemex.sharehubclientv3001.data.serversocket.ServerScreenShootData
import com.lantemex.sharehubclientv3001.data.serversocket.ServerScreenShootSendData
import com.lantemex.sharehubclientv3001.data.serversocket.ServerSendBoardData
import com.lantemex.sharehubclientv3001.util.SharedPreferencesUtils
import com.lantemex.sharehubclientv3001.websocket.ServerDataSender
import java.util.HashMap

/**
 * 封装与电子白板通信的底层数据发送
 */
object BoardMessageSender {

    /**
     * 向电子白板发送消息
     *
     * @param sendType    接口类型
     * @param map 发送内容
     */
    fun sendBoardMessage(sendType: String, map: MutableMap<String, Any?>) {
        // Writes into the caller's map, so the map is changed after the call, and any sendType key
        // it already held is replaced.
        map["sendType"] = sendType
        ServerDataSender.send(ServerSendBoardData("sendToBoard", map))
    }

    /**
     * 向电子白板设置当前用户角色
     *
     * @param context    上下文
     */
    fun syncUserRole(context: Context) {
        val appState = AppState.getInstance()
        // Sends nothing while AppState is not ready, so no role is set on the board before then.
        if (!appState.isReady) {
            return
        }

        val data = HashMap<String, Any?>()
        // userID is stored as a long; a missing one is sent as 0.
        val releaseUserId =
            SharedPreferencesUtils.getLoginInstance(context).getLong("userID")
        data["releaseUserId"] = releaseUserId

        sendBoardMessage("setUserRole", data)
    }

    /**
     * 取消电子白板上的用户角色
     */
    fun cancelUserRole() {
        sendBoardMessage("cancelUserRole", HashMap())
    }

    fun sendScreenShoot(screenShootData: ServerScreenShootData) {
        ServerDataSender.send(ServerScreenShootSendData("sendToBoard", screenShootData))
    }
}
