/*
 * Generic envelope for HTTP JSON replies: Gson reads the status into code, the key msg into
 * message and the key data into entityClass as type T.
 */
package com.lantemex.sharehubclientv3001.data.http;

import com.google.gson.annotations.SerializedName;

public class BaseJsonEntity<T> {
    /**
     * code is compared against these values, with 0 marking success and 1 failure.
     */
    public static final int CODE_SUCCESS = 0;
    public static final int CODE_FAIL = 1;

    private int code;
    @SerializedName("msg")
    private String message;
    @SerializedName("data")
    private T entityClass;

    public int getCode() {
        return code;
    }

    public T getEntityClass() {
        return entityClass;
    }

    public String getMessage() {
        return message;
    }
}
