/*
 * Outgoing answer to a second-check request, using the same uuid and socketid keys as
 * DisplayVerifyRequestWSData and adding the result under res.
 */
package com.lantemex.sharehubclientv3001.data.websocket;

import com.google.gson.annotations.SerializedName;

// exe端请求移动图片到大屏幕的二次验证回复
public class DisplayVerifyResponseWSData extends WSSendData {
    @SerializedName("uuid")
    private String uuid;

    @SerializedName("socketid")
    private String userId;

    @SerializedName("res")
    private int result;

    public DisplayVerifyResponseWSData(String cmd, String uuid, String userId) {
        super(cmd);
        this.uuid = uuid;
        this.userId = userId;
    }

    public int getResult() {
        return result;
    }

    public String getUserId() {
        return userId;
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * Returns this, so new DisplayVerifyResponseWSData(cmd, uuid, id).setResult(r) builds the same
     * message as the four-argument constructor; if neither sets it, res is sent as 0.
     */
    public DisplayVerifyResponseWSData setResult(int result) {
        this.result = result;
        return this;
    }

    public DisplayVerifyResponseWSData(String cmd, String uuid, String userId, int result) {
        super(cmd);
        this.uuid = uuid;
        this.userId = userId;
        this.result = result;
    }
}
