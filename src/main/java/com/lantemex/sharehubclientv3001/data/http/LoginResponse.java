/*
 * Login reply that Gson reads from keys token and expire, exposed through getters.
 */
package com.lantemex.sharehubclientv3001.data.http;

public class LoginResponse {
    private String token;
    private int expire;

    public int getExpire() {
        return expire;
    }

    public String getToken() {
        return token;
    }
}
