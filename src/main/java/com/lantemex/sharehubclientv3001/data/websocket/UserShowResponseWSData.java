/*
 * Incoming websocket response that adds the user id, read from the id key, to the action and raw
 * JSON held by WSReceiveData.
 */
package com.lantemex.sharehubclientv3001.data.websocket;

import com.google.gson.annotations.SerializedName;
import com.lantemex.sharehubclientv3001.common.Event;

public class UserShowResponseWSData extends WSReceiveData implements Event {
    @SerializedName("id")
    private String userId;

    public String getUserId() {
        return userId;
    }
}
