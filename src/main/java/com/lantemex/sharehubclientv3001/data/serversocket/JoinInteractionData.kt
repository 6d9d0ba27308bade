/*
 * Gson maps the JSON keys appUserVo and interactVo onto the renamed userData and
 * joinInteractionData properties.
 */
package com.lantemex.sharehubclientv3001.data.serversocket

import com.google.gson.annotations.SerializedName

data class JoinInteractionData(
    @SerializedName("appUserVo")val userData: UserData,
    val hit: Boolean,
    @SerializedName("interactVo")val joinInteractionData: SimpleInteractionData
)
