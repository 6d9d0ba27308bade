/*
 * Outgoing websocket request built with an action, a user id sent under the key id, and screenId
 * sent under its own field name.
 */
package com.lantemex.sharehubclientv3001.data.websocket;

import com.google.gson.annotations.SerializedName;

public class UserShowRequestWSData extends WSSendData {
    private int screenId;
    @SerializedName("id")
    private String userId;

    public UserShowRequestWSData(String action, String userId, int screenId) {
        super(action);
        this.userId = userId;
        this.screenId = screenId;
    }
}
