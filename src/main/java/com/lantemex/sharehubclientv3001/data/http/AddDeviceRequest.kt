/*
 * Device registration body in which the password may be null but registerCode is required.
 */
package com.lantemex.sharehubclientv3001.data.http

data class AddDeviceRequest(val password: String?, val registerCode:String)
