/*
 * Payload pairing an interaction id with a serial number for one message.
 */
package com.lantemex.sharehubclientv3001.data.serversocket

class ClearSelectPersonData(
    val interactId: Long,
    val serialNumber: String
)
