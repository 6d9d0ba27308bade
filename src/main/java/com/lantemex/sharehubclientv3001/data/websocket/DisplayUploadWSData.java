/*
 * Outgoing request to upload a file to the big screen, sending id, instance, filename and filetype
 * after the command.
 */
package com.lantemex.sharehubclientv3001.data.websocket;

import com.google.gson.annotations.SerializedName;

// 上传文件到大屏幕的请求
public class DisplayUploadWSData extends WSSendData {

    /**
     * Values for fileType, written under key filetype: 0 image, 1 video, 2 PDF, 3 office document;
     * the constructor still accepts any int.
     */
    public static final int FILE_TYPE_IMAGE = 0;
    public static final int FILE_TYPE_VIDEO = 1;
    public static final int FILE_TYPE_PDF = 2;
    public static final int FILE_TYPE_OFFICE = 3;

    @SerializedName("id")
    private String id;

    @SerializedName("instance")
    private String instance;

    @SerializedName("filename")
    private String fileName;

    @SerializedName("filetype")
    private int fileType;

    public DisplayUploadWSData(String cmd, String id, String instance, String fileName, int fileType) {
        super(cmd);
        this.id = id;
        this.instance = instance;
        this.fileName = fileName;
        this.fileType = fileType;
    }

}
