/*
 * Outgoing login request that sends the command, name (from userName) and password exactly as
 * passed to the constructor.
 */
package com.lantemex.sharehubclientv3001.data.websocket;

// 登录的请求
public class LoginWSData extends WSSendData {

    private String name;

    private String password;

    public LoginWSData(String cmd, String userName, String password) {
        super(cmd);
        this.name = userName;
        this.password = password;
    }
}
