/*
 * Reply to giving up host control, with key id read into serverKey and key res into response.
 */
package com.lantemex.sharehubclientv3001.data.websocket;

import com.google.gson.annotations.SerializedName;
import com.lantemex.sharehubclientv3001.common.Event;

// 取消主控的请求响应
public class QuitHostResponseWSData extends WSReceiveData implements Event {

    @SerializedName("id")
    private String serverKey;

    @SerializedName("res")
    private int response;

    public int getResponse() {
        return response;
    }

    public String getServerKey() {
        return serverKey;
    }
}
