/*
 * Reply to a display request, read by Gson from keys id, instance, uuid and res (held in
 * resposnse); it is exposed through getters and typed as an Event.
 */
package com.lantemex.sharehubclientv3001.data.websocket;

import com.google.gson.annotations.SerializedName;
import com.lantemex.sharehubclientv3001.common.Event;

// 移动内容到大屏幕的请求响应
public class DisplayResponseWSData extends WSReceiveData implements Event {
    @SerializedName("id")
    private String id;
    @SerializedName("instance")
    private String instance;
    private String uuid;
    @SerializedName("res")
    private int resposnse;

    //专用属性
    private String fileName;

    public String getFileName() {
        return fileName;
    }

    public String getId() {
        return id;
    }

    public String getInstance() {
        return instance;
    }

    public int getResposnse() {
        return resposnse;
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * fileName is the only field with a setter, so code holding a parsed reply can attach a file
     * name to it.
     */
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
