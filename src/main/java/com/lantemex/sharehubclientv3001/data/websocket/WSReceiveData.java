/*
 * Base for incoming websocket messages: action is read from the action key, while json holds
 * whatever text is passed to setJson and is returned unchanged by getJson.
 */
package com.lantemex.sharehubclientv3001.data.websocket;

import com.google.gson.annotations.SerializedName;
import com.lantemex.sharehubclientv3001.common.Event;

public class WSReceiveData implements Event {
    @SerializedName("action")
    private String action;
    private String json;

    public String getAction() {
        return action;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }
}
