/*
 * Reply to the host request, with key id read into serverKey and key res into response.
 */
package com.lantemex.sharehubclientv3001.data.websocket;

import com.google.gson.annotations.SerializedName;
import com.lantemex.sharehubclientv3001.common.Event;

// 设置主控的请求响应
public class HostResponseWSData extends WSReceiveData implements Event {
    @SerializedName("id")
    private String serverKey;

    @SerializedName("res")
    private int response;

    /**
     * Explicit no-argument constructor, which Gson calls when it builds parsed instances.
     */
    public HostResponseWSData() {
    }

    public int getResponse() {
        return response;
    }

    public String getServerKey() {
        return serverKey;
    }
}
