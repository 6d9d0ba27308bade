/*
 * Outgoing message whose command is always showAll, carrying the target screenId.
 */
package com.lantemex.sharehubclientv3001.data.websocket;

// 显示所有同步的功能
public class ShowAllWSData extends WSSendData {
    public ShowAllWSData(int screenId) {
        super("showAll");
        this.screenId = screenId;
    }

    private int screenId;

}
