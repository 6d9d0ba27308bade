/*
 * Outgoing close message: cmd goes to WSSendData, the id argument is written under key id and
 * instance under key instance.
 */
package com.lantemex.sharehubclientv3001.data.websocket;

import com.google.gson.annotations.SerializedName;

// 关闭连接
public class CloseRequestWSData extends WSSendData {
    public CloseRequestWSData(String cmd, String id, String instance) {
        super(cmd);
        this.userId = id;
        this.instance = instance;
    }

    @SerializedName("id")
    private String userId;

    @SerializedName("instance")
    private String instance;
}
