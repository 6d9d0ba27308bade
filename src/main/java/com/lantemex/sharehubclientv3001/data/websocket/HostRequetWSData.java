/*
 * Outgoing request to take host control, sending servserKey under key id and deviceName under key
 * name after the command.
 */
package com.lantemex.sharehubclientv3001.data.websocket;

import com.google.gson.annotations.SerializedName;

// 设置主控的请求
public class HostRequetWSData extends WSSendData {

    @SerializedName("id")
    private String servserKey;

    @SerializedName("name")
    private String deviceName;

    public HostRequetWSData(String cmd, String servserKey, String deviceName) {
        super(cmd);
        this.servserKey = servserKey;
        this.deviceName = deviceName;
    }
}
