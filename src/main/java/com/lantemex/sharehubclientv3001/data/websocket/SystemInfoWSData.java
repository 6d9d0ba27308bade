/*
 * Incoming system information read by Gson from capitalised keys: IsScret into isPing, then
 * IsLock, Width, Height, IsChair and IsDual as ints, and HttpPort as a string.
 */
package com.lantemex.sharehubclientv3001.data.websocket;

import com.google.gson.annotations.SerializedName;

public class SystemInfoWSData extends WSReceiveData {
    @SerializedName("IsScret")
    private int isPing;
    @SerializedName("IsLock")
    private int isLock;
    @SerializedName("Width")
    private int width;
    @SerializedName("Height")
    private int height;
    @SerializedName("HttpPort")
    private String httpPort;
    @SerializedName("IsChair")
    private int isChair;
    @SerializedName("IsDual")
    private int isDual;

    public int getHeight() {
        return height;
    }

    /**
     * The port stays a string as received, so a caller that needs a number has to parse it.
     */
    public String getHttpPort() {
        return httpPort;
    }

    public int getIsChair() {
        return isChair;
    }

    public int getIsDual() {
        return isDual;
    }

    public int getIsLock() {
        return isLock;
    }

    public int getIsPing() {
        return isPing;
    }

    public int getWidth() {
        return width;
    }
}
