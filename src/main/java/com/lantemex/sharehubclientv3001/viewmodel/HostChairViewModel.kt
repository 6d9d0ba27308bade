/*
 * Lets the user take or give up the meeting chair role over the websocket through a popup switch,
 * then applies the server's answer. onChairClick builds the popup once, and its toggle sends a
 * chair or unchair request only while appData reports a connection. onSocketEvent handles the two
 * response types. On response 1 it updates appData.isReady and the switch, drops the socket and
 * reconnects the meeting with the saved login token and AppState's ready flag and serial number.
 * On any other response it shows a toast and puts the switch back.
 */
package com.lantemex.sharehubclientv3001.viewmodel

import android.app.Application
import android.view.View
import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.base.AppState
import com.lantemex.sharehubclientv3001.base.BaseViewModel
import com.lantemex.sharehubclientv3001.biz.BoardMessageSender
import com.lantemex.sharehubclientv3001.common.Event
import com.lantemex.sharehubclientv3001.data.websocket.HostRequetWSData
import com.lantemex.sharehubclientv3001.data.websocket.HostResponseWSData
import com.lantemex.sharehubclientv3001.data.websocket.QuitHostRequestWSData
import com.lantemex.sharehubclientv3001.data.websocket.QuitHostResponseWSData
import com.lantemex.sharehubclientv3001.util.DeviceInfo2
import com.lantemex.sharehubclientv3001.util.SharedPreferencesUtils
import com.lantemex.sharehubclientv3001.view.cutsomView.ChairSwitchPopup
import com.lantemex.sharehubclientv3001.websocket.WebSocketClient
import com.lantemex.sharehubclientv3001.websocket.WebSocketManager

class HostChairViewModel(binding:androidx.databinding.BaseObservable, application: Application) : BaseViewModel(binding, application) {
    private var chairPopup: ChairSwitchPopup? = null
    private val socketManager = WebSocketClient.getInstance()
    /**
     * 发送【申请主持】请求
     * */
    private fun sendChairRequest(){
        socketManager.send(HostRequetWSData(
            "chairRequest",
            appData.host,
            DeviceInfo2.getDeviceName()))
    }
    /**
     * 发送【取消主持】请求
     * */
    private fun sendUnchairRequest(){

        socketManager.send(QuitHostRequestWSData(
            "unchairRequest",
            appData.host,
            DeviceInfo2.getDeviceName()))
    }

    fun onChairClick(v:View){
        // The popup and its toggle callback are built only on the first click and reused
        // afterwards; the callback receives the switch's new checked state.
        if(chairPopup==null){
            chairPopup = ChairSwitchPopup(context) { checked ->
                if(!appData.isConnected){
                    showToast(R.string.socket_is_not_available)
                }else{
                    if(checked){
                        sendChairRequest()
                    }else{
                        sendUnchairRequest()
                    }
                }

            }

        }
        chairPopup?.show(v)
        // Each time the popup opens, the switch is set from AppState's ready flag, so it shows the
        // current role and not the user's last toggle.
        chairPopup?.setChecked(AppState.getInstance().isReady)
    }

    fun onSocketEvent(event: Event){
        if(event is HostResponseWSData){
            if(event.response==1){// 申请成功
                showToast(R.string.chair_successfully)
                appData.isReady = true
                chairPopup?.setChecked(true)
                // The reconnect reads the token from the "login" preferences, falling back to an
                // empty string, and uses AppState's isReady and serialNumber as they are at that
                // moment.
                WebSocketManager.disconnectSocket()
                WebSocketManager.connectMeeting(
                    SharedPreferencesUtils.getInstance(context, "login").getString("token", ""),
                    AppState.getInstance().isReady,
                    AppState.getInstance().serialNumber
                )
            }else{
                showToast(R.string.chair_fail)
                // A refused chair request turns the switch back off, undoing the user's toggle.
                chairPopup?.setChecked(false)
            }
        }else if(event is QuitHostResponseWSData){
            if(event.response==1){
                showToast(R.string.stop_chair_successfully)
                // Unlike the chair path, success here also calls BoardMessageSender.cancelUserRole
                // before updating the switch and reconnecting.
                BoardMessageSender.cancelUserRole()
                chairPopup?.setChecked(false)
                appData.isReady = false
                WebSocketManager.disconnectSocket()
                WebSocketManager.connectMeeting(
                    SharedPreferencesUtils.getInstance(context, "login").getString("token", ""),
                    AppState.getInstance().isReady,
                    AppState.getInstance().serialNumber
                )
            }else{
                showToast(R.string.stop_chair_fail)
                // A refused unchair request leaves the user as chair, so the switch goes back on.
                chairPopup?.setChecked(true)
            }
        }
    }
}
