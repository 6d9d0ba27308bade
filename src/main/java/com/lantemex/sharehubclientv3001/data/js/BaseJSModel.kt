/*
 * Generic wrapper that pairs an error code and message with a typed result.
 */
package com.lantemex.sharehubclientv3001.data.js

data class BaseJSModel<T>(
    val errorCode: Int,
    val errorMessage: String,
    val result: T
)
