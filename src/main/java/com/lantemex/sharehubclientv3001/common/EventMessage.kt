/*
 * Data class whose private message only shows through generated toString, equals and hashCode.
 */
package com.lantemex.sharehubclientv3001.common

data class EventMessage(private val message:String):Event
