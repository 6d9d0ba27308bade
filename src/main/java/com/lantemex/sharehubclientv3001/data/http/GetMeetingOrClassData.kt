/*
 * Carries a group type code, an admin flag and a Byte status.
 */
package com.lantemex.sharehubclientv3001.data.http

data class GetMeetingOrClassData(val groupType:Int,val isAdmin:Boolean,val status:Byte)
