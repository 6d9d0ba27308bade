/*
 * Holds one interaction's id, name, activity and interaction type codes, and Int status.
 */
package com.lantemex.sharehubclientv3001.data.http

data class InteractionData(val activityType:Int,val id:Int,val interactStatus:Int,val interactType:Int,val name:String)
