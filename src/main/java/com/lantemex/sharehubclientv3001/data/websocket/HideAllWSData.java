/*
 * Outgoing message whose command is always hideAll, carrying the target screenId.
 */
package com.lantemex.sharehubclientv3001.data.websocket;

// 隐藏所有同步的功能
public class HideAllWSData extends WSSendData {

    private int screenId;
    public HideAllWSData(int screenId) {
        super("hideAll");
        this.screenId = screenId;
    }

}
