/*
 * Pairs an interact id with a serial number for a clear request.
 */
package com.lantemex.sharehubclientv3001.data.http

data class ClearSelectPersonRequest(
    val interactId:Long,
    val serialNumber:String
)
