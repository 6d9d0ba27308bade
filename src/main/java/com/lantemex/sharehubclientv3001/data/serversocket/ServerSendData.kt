/*
 * Wraps an action string with a typed payload, serialized together by getSendData through
 * DeviceInfo2.
 */
package com.lantemex.sharehubclientv3001.data.serversocket

import com.lantemex.sharehubclientv3001.util.DeviceInfo2

open class ServerSendData<T>(private val action: String, private val data: T) {

    fun getSendData(): String {
        return DeviceInfo2.getInstance().toJson(this)
    }
}
