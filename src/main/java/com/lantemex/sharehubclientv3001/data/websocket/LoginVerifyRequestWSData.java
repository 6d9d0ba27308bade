/*
 * Incoming request from a joining user, read by Gson from keys socketid and name; it is
 * Serializable and typed as an Event.
 */
package com.lantemex.sharehubclientv3001.data.websocket;

import com.google.gson.annotations.SerializedName;
import com.lantemex.sharehubclientv3001.common.Event;

import java.io.Serializable;

// 用户登录接入的请求
public class LoginVerifyRequestWSData extends WSReceiveData implements Serializable, Event {
    @SerializedName("socketid")
    private String socketId;
    @SerializedName("name")
    private String deviceName;

    public String getDeviceName() {
        return deviceName;
    }

    public String getSocketId() {
        return socketId;
    }
}
