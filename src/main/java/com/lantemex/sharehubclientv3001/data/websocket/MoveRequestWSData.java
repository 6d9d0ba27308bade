/*
 * Outgoing move request naming the source by fromId and fromInstance and the target by toId,
 * toInstance and toScreenId; with no SerializedName, the field names are the JSON keys.
 */
package com.lantemex.sharehubclientv3001.data.websocket;

// 移动内容到大屏幕
public class MoveRequestWSData extends WSSendData {

    //from的id
    private String fromId;
    //from的instance；
    private String fromInstance;

    //to的id
    private String toId;
    //to的instance；
    private String toInstance;
    private int toScreenId;

    public MoveRequestWSData(String cmd, String fromId, String fromInstance, String toId, String toInstance, int toScreenId) {
        super(cmd);
        this.fromId = fromId;
        this.fromInstance = fromInstance;
        this.toId = toId;
        this.toInstance = toInstance;
        this.toScreenId = toScreenId;
    }
}
