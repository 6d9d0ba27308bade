/*
 * A plain class, not a data class, so two instances with equal codes are still unequal.
 */
package com.lantemex.sharehubclientv3001.common

class EventCode(val code:Int):Event
