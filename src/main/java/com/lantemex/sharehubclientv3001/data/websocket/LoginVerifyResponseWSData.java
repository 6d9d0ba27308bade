/*
 * Outgoing result for a joining user, sent under keys socketid and res after the command.
 */
package com.lantemex.sharehubclientv3001.data.websocket;

import com.google.gson.annotations.SerializedName;

// exe端登录接入方的处理结果回调
public class LoginVerifyResponseWSData extends WSSendData {

    public LoginVerifyResponseWSData(String cmd, String socketId) {
        super(cmd);
        this.socketId = socketId;
    }

    @SerializedName("socketid")
    private String socketId;

    public String getSocketId() {
        return socketId;
    }

    @SerializedName("res")
    private int response;

    /**
     * Returns this for chaining, so the two-argument constructor plus setResponse equals the
     * three-argument one; if neither sets it, res goes out as 0.
     */
    public LoginVerifyResponseWSData setResponse(int response) {
        this.response = response;
        return this;
    }

    public LoginVerifyResponseWSData(String cmd, String socketId, int response) {
        super(cmd);
        this.socketId = socketId;
        this.response = response;
    }
}
