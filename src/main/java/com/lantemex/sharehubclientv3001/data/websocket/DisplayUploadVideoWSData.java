/*
 * Outgoing video upload request: after cmd it sends id, instance, name (from deviceName),
 * fileName, port and ip, all set in the constructor.
 */
package com.lantemex.sharehubclientv3001.data.websocket;

import com.google.gson.annotations.SerializedName;

// 上传视频到大屏幕
public class DisplayUploadVideoWSData extends WSSendData {
    private String id;

    private String instance;

    @SerializedName("name")
    private String deviceName;

    private String fileName;

    /**
     * port and ip are written exactly as passed in; nothing here checks their range or format.
     */
    private int port;

    private String ip;

    public DisplayUploadVideoWSData(String cmd, String id, String instance, String deviceName, String fileName, int port, String ip) {
        super(cmd);
        this.id = id;
        this.instance = instance;
        this.deviceName = deviceName;
        this.fileName = fileName;
        this.port = port;
        this.ip = ip;
    }
}
