/*
 * Binds ServerSendData to free-form string-keyed map payloads allowing null values.
 */
package com.lantemex.sharehubclientv3001.data.serversocket

class ServerSendBoardData(action:String, data:Map<String, Any?>): ServerSendData<Map<String, Any?>>(action, data)
