/*
 * Reply to the name and password login, read from keys id (into serverKey), res (into response)
 * and serialNumber.
 */
package com.lantemex.sharehubclientv3001.data.websocket;

import com.google.gson.annotations.SerializedName;
import com.lantemex.sharehubclientv3001.common.Event;

// 登录的用户名密码验证响应
public class LoginResponseWSData extends WSReceiveData implements Event {

    @SerializedName("id")
    private String serverKey;

    @SerializedName("res")
    private int response;

    private String serialNumber;

    /**
     * Sets only response, for building a reply in code; Gson can still fill parsed instances
     * without calling this constructor.
     */
    public LoginResponseWSData(int response) {
        this.response = response;
    }

    public int getResponse() {
        return response;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getServerKey() {
        return serverKey;
    }
}
