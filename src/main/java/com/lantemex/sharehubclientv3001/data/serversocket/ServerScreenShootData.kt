/*
 * Holds one interaction's state for a screen-projection message; optional fields default to null,
 * and sendType defaults to SEND_SCREEN_SHOOT.
 */
package com.lantemex.sharehubclientv3001.data.serversocket

data class ServerScreenShootData(val interactId: Long, val interactStatus: Int, val interactType: Int, val name: String,
                            val personCount: Int? = null, val personTotalCount: Int? = null, val startTime: Long? = null,
                            val displayObject: Int? = null, val objectOption: String? = null, val sendType: String = SEND_SCREEN_SHOOT)
