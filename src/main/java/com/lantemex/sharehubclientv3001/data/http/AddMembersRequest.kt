/*
 * Holds every mobile number in one String rather than a list, next to the target group id.
 */
package com.lantemex.sharehubclientv3001.data.http

data class AddMembersRequest(val groupId:Long,val mobiles:String)
