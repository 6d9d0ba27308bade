/*
 * Reply to a move request, with keys from and to read as ints into fromPosition and toPosition.
 */
package com.lantemex.sharehubclientv3001.data.websocket;

import com.google.gson.annotations.SerializedName;
import com.lantemex.sharehubclientv3001.common.Event;

// 移动内容到大屏幕的请求响应
public class MoveResponseWSData extends WSReceiveData implements Event {
    @SerializedName("from")
    private int fromPosition;
    @SerializedName("to")
    private int toPosition;

    public int getFromPosition() {
        return fromPosition;
    }

    public int getToPosition() {
        return toPosition;
    }
}
