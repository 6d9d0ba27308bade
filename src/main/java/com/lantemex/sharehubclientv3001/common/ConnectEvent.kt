/*
 * Connection outcome event. Its message is private, so it only shows through the generated
 * toString and equality.
 */
package com.lantemex.sharehubclientv3001.common

data class ConnectEvent(val result:Boolean,private val message: String):Event
