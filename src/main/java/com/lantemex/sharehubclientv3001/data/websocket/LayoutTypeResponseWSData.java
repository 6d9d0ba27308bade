/*
 * Reply to setting the layout id: key layout is read as a string, and key layoutid is read into
 * layoutId.
 */
package com.lantemex.sharehubclientv3001.data.websocket;

import com.google.gson.annotations.SerializedName;

// 设置布局id 的请求响应
public class LayoutTypeResponseWSData extends WSReceiveData {

    private String layout;

    @SerializedName("layoutid")
    private int layoutId;

    public String getLayout() {
        return layout;
    }

    public int getLayoutId() {
        return layoutId;
    }
}
