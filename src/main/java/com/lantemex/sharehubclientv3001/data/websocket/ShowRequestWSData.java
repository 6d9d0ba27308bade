/*
 * Outgoing show request: the id argument goes under key id, instance under key instance, the index
 * argument under key index and screenId under its own name.
 */
package com.lantemex.sharehubclientv3001.data.websocket;

import com.google.gson.annotations.SerializedName;

// 显示同步的功能
public class ShowRequestWSData extends WSSendData {

    public ShowRequestWSData(String cmd, String id, String instance, int index, int screenId) {
        super(cmd);
        this.userId = id;
        this.instance = instance;
        this.showPosition = index;
        this.screenId = screenId;
    }

    @SerializedName("id")
    private String userId;

    @SerializedName("instance")
    private String instance;

    @SerializedName("index")
    private int showPosition;

    private int screenId;
}
