/*
 * Minimal interaction summary with integer id, status and type codes, all required.
 */
package com.lantemex.sharehubclientv3001.data.serversocket

data class SimpleInteractionData(val activityType: Int, val id: Int, val interactStatus: Int, val interactType: Int, val name: String)
