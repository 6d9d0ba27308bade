/*
 * Base for outgoing websocket messages; it holds only the action name fixed at construction.
 */
package com.lantemex.sharehubclientv3001.data.websocket;

public class WSSendData {
    private String action;

    public WSSendData(String action) {
        this.action = action;
    }
}
