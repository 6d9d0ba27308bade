/*
 * Outgoing request to give up host control, sending serverKey under key id and deviceName under
 * key name after the command.
 */
package com.lantemex.sharehubclientv3001.data.websocket;

import com.google.gson.annotations.SerializedName;

// 取消主控的请求
public class QuitHostRequestWSData extends WSSendData {

    public QuitHostRequestWSData(String cmd, String serverKey, String deviceName) {
        super(cmd);
        this.serverKey = serverKey;
        this.deviceName = deviceName;
    }

    @SerializedName("id")
    private String serverKey;

    @SerializedName("name")
    private String deviceName;
}
