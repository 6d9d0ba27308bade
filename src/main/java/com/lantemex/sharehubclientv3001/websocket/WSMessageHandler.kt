/*
 * Parses each incoming WebSocket text message, reads its action field, and either updates shared
 * AppState directly or posts an event to the default EventBus. SystemInfo messages update
 * connection state and then reply with a login request through WebSocketSender, and they are not
 * posted. Layout replies store their raw JSON in AppState. Messages with an unknown action are
 * dropped, and any parse or handling exception is logged rather than thrown, so one bad message
 * never stops the handler.
 */
package com.lantemex.sharehubclientv3001.websocket

import com.lantemex.sharehubclientv3001.base.AppState
import com.lantemex.sharehubclientv3001.data.websocket.DisplayResponseWSData
import com.lantemex.sharehubclientv3001.data.websocket.DisplayVerifyRequestWSData
import com.lantemex.sharehubclientv3001.data.websocket.HideResponseWSData
import com.lantemex.sharehubclientv3001.data.websocket.HostResponseWSData
import com.lantemex.sharehubclientv3001.data.websocket.LoginResponseWSData
import com.lantemex.sharehubclientv3001.data.websocket.LoginVerifyRequestWSData
import com.lantemex.sharehubclientv3001.data.websocket.LoginWSData
import com.lantemex.sharehubclientv3001.data.websocket.MoveResponseWSData
import com.lantemex.sharehubclientv3001.data.websocket.QuitHostResponseWSData
import com.lantemex.sharehubclientv3001.data.websocket.ShowResponseWSData
import com.lantemex.sharehubclientv3001.data.websocket.SystemInfoWSData
import com.lantemex.sharehubclientv3001.data.websocket.UpdateWSData
import com.lantemex.sharehubclientv3001.data.websocket.UserCloseResponseWSData
import com.lantemex.sharehubclientv3001.data.websocket.UserHideResponseWSData
import com.lantemex.sharehubclientv3001.data.websocket.UserShowResponseWSData
import com.lantemex.sharehubclientv3001.data.websocket.WSReceiveData
import com.lantemex.sharehubclientv3001.biz.WebSocketSender
import com.lantemex.sharehubclientv3001.util.DeviceInfo2
import com.lantemex.sharehubclientv3001.util.LogUtils
import com.lantemex.sharehubclientv3001.util.StackTraceUtils

import org.greenrobot.eventbus.EventBus

class WSMessageHandler {

    /**
     * Cached once per handler; the layout branches fetch AppState again, which matters only if
     * getInstance can return a different object.
     */
    private val appData = AppState.getInstance()

    fun handleMessage(json: String) {
        try {
            // The message is first read as a generic envelope, only to find its action; the typed
            // branches then parse the same text again into their own classes.
            val wsReceiveData: WSReceiveData = DeviceInfo2.getInstance()
                    .fromJson(json.trim(), WSReceiveData::class.java)
            // Keeps the raw text on the envelope so subscribers to the untyped actions (showAll,
            // hideAll, closeMeeting) can still read the full payload.
            wsReceiveData.json = json
            // Defaults to the envelope; typed branches replace it, and the pass-through branches
            // leave it as is.
            var eventData: Any = wsReceiveData
            when (wsReceiveData.action) {
                "SystemInfo" -> {
                    val systemInfoData = DeviceInfo2.getInstance().fromJson(json, SystemInfoWSData::class.java)
                    appData.httpPort = systemInfoData.httpPort
                    appData.isConnected = systemInfoData.isChair == 1
                    // Scale is width over height in Float, e.g. 1920 / 1080 ≈ 1.78; a zero height
                    // gives Infinity (or NaN when width is also zero) instead of an exception.
                    appData.setScale(systemInfoData.width.toFloat() / systemInfoData.height.toFloat())
                    appData.isPaired = systemInfoData.isDual == 1

                    // The login reply is sent only after the state above is stored, so handlers of
                    // the login response see the new port and flags.
                    val loginWSData = LoginWSData("loginRequest", DeviceInfo2.getDeviceName(),
                            appData.displayName)
                    WebSocketSender.sendWebSocketData(loginWSData)
                    // Returning here keeps SystemInfo off the EventBus.
                    return
                }
                "getLayoutTypeResponse" -> {
                    // The whole response text is stored unparsed, and nothing is posted for it.
                    AppState.getInstance().deviceName = json
                    return
                }
                "getLayoutResponse" -> {
                    AppState.getInstance().layout = json
                    return
                }
                "displayVerifyRequest" -> eventData = DeviceInfo2.getInstance().fromJson(json, DisplayVerifyRequestWSData::class.java)
                "loginVerifyRequest" -> eventData = DeviceInfo2.getInstance().fromJson(json, LoginVerifyRequestWSData::class.java)
                "loginResponse" -> eventData = DeviceInfo2.getInstance().fromJson(json, LoginResponseWSData::class.java)
                "displayResponse" -> eventData = DeviceInfo2.getInstance().fromJson(json, DisplayResponseWSData::class.java)

                "show" -> eventData = DeviceInfo2.getInstance().fromJson(json, ShowResponseWSData::class.java)
                "showGroup" -> eventData = DeviceInfo2.getInstance().fromJson(json, UserShowResponseWSData::class.java)
                "showAll", "hideAll" -> {
                    // 直接分发原始消息
                }

                "hide" -> eventData = DeviceInfo2.getInstance().fromJson(json, HideResponseWSData::class.java)
                "hideGroup" -> eventData = DeviceInfo2.getInstance().fromJson(json, UserHideResponseWSData::class.java)

                "move" -> eventData = DeviceInfo2.getInstance().fromJson(json, MoveResponseWSData::class.java)

                "closeGroup" -> eventData = DeviceInfo2.getInstance().fromJson(json, UserCloseResponseWSData::class.java)

                "update" -> eventData = DeviceInfo2.getInstance().fromJson(json, UpdateWSData::class.java)
                "chairResponse" -> eventData = DeviceInfo2.getInstance().fromJson(json, HostResponseWSData::class.java)
                "unchairResponse" -> eventData = DeviceInfo2.getInstance().fromJson(json, QuitHostResponseWSData::class.java)
                "closeMeeting" -> {
                    // 直接分发原始消息
                }

                else -> return
            }
            // Reached only by the listed event actions; EventBus delivers to subscribers of the
            // posted object's class, so the envelope and each typed class reach different
            // subscribers.
            EventBus.getDefault().post(eventData)
        } catch (ex: Exception) {
            // Malformed JSON or a failure inside the branch lands here; the message is discarded
            // after logging.
            LogUtils.error(StackTraceUtils.stackTraceToString(ex))
        }
    }
}
