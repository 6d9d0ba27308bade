/*
 * Response to joining an interaction, with the user and interaction read from the appUserVo and
 * interactVo JSON keys.
 */
package com.lantemex.sharehubclientv3001.data.http

import com.google.gson.annotations.SerializedName

data class JoinInteractionResponse(
    @SerializedName("appUserVo")
    val userData: UserData,
    val hit:Boolean,     //答对
    @SerializedName("interactVo")
    val interactionData: GetInteractionData,
    val signatureType:Int   //签到方式

)
