/*
 * Outgoing request to put content on the big screen, sending the command plus uuid, name,
 * displayname, password and thumbnail, all fixed in the constructor.
 */
package com.lantemex.sharehubclientv3001.data.websocket;

import com.google.gson.annotations.SerializedName;

// 移动内容到大屏幕
public class DisplayRequestWSData extends WSSendData {
    @SerializedName("uuid")
    private String uuid;

    /**
     * deviceName is sent under key name.
     */
    @SerializedName("name")
    private String deviceName;

    @SerializedName("displayname")
    private String displayname;

    private String password;

    private String thumbnail;

    public DisplayRequestWSData(String cmd, String uuid, String deviceName, String displayname, String password, String thumbnail) {
        super(cmd);
        this.uuid = uuid;
        this.deviceName = deviceName;
        this.displayname = displayname;
        this.password = password;
        this.thumbnail = thumbnail;
    }
}
