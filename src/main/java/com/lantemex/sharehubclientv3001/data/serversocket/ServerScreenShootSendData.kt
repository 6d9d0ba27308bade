/*
 * Binds ServerSendData to screen-projection payloads, reusing its getSendData serialization.
 */
package com.lantemex.sharehubclientv3001.data.serversocket

class ServerScreenShootSendData(action:String, data:ServerScreenShootData): ServerSendData<ServerScreenShootData>(action, data)
