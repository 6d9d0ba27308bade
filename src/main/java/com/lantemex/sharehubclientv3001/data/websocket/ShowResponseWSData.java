/*
 * Reply to a show request, read by Gson from keys id (into userId), instance and index, all
 * exposed through getters.
 */
package com.lantemex.sharehubclientv3001.data.websocket;

import com.google.gson.annotations.SerializedName;
import com.lantemex.sharehubclientv3001.common.Event;

// 显示同步的请求响应
public class ShowResponseWSData extends WSReceiveData implements Event {

    @SerializedName("id")
    private String userId;

    @SerializedName("instance")
    private String instance;

    @SerializedName("index")
    private int index;

    public int getIndex() {
        return index;
    }

    public String getInstance() {
        return instance;
    }

    public String getUserId() {
        return userId;
    }
}
