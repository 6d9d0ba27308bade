/*
 * Reply to a hide request, read by Gson from keys id (into userId) and instance, exposed through
 * getters.
 */
package com.lantemex.sharehubclientv3001.data.websocket;

import com.google.gson.annotations.SerializedName;
import com.lantemex.sharehubclientv3001.common.Event;

// 隐藏同步的请求响应
public class HideResponseWSData extends WSReceiveData implements Event {

    @SerializedName("id")
    private String userId;

    @SerializedName("instance")
    private String instance;

    public String getInstance() {
        return instance;
    }

    public String getUserId() {
        return userId;
    }
}
