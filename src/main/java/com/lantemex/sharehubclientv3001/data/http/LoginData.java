/*
 * Outgoing login payload that Gson writes with keys username and verifyCode, both set once in the
 * constructor.
 */
package com.lantemex.sharehubclientv3001.data.http;

public class LoginData {
    private String username;
    private String verifyCode;

    public LoginData(String username, String verifyCode) {
        this.username = username;
        this.verifyCode = verifyCode;
    }
}
