/*
 * Incoming second-check request read by Gson: keys name, displayname and socketid fill userName,
 * fileName and userId, alongside uuid and thumbnail.
 */
package com.lantemex.sharehubclientv3001.data.websocket;

import com.google.gson.annotations.SerializedName;
import com.lantemex.sharehubclientv3001.common.Event;

import java.io.Serializable;

// exe端请求图片到大屏幕操作的二次验证
public class DisplayVerifyRequestWSData extends WSReceiveData implements Serializable, Event {
    /**
     * Because the class is Serializable, the fields declared here go through Java serialization;
     * fields of WSReceiveData do so only if that class is Serializable as well.
     */
    @SerializedName("uuid")
    private String uuid;

    @SerializedName("name")
    private String userName;

    @SerializedName("displayname")
    private String fileName;
    @SerializedName("thumbnail")
    private String thumbnail;

    @SerializedName("socketid")
    private String userId;


    public String getFileName() {
        return fileName;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUuid() {
        return uuid;
    }
}
