/*
 * Holds a select-person reply; Gson maps the JSON keys appUserVo and interactVo onto userData and
 * interactionInfo.
 */
package com.lantemex.sharehubclientv3001.data.http

import com.google.gson.annotations.SerializedName

data class SelectPersonResponse(
    @SerializedName("appUserVo") val userData: UserData,
    val hit: Boolean,
    @SerializedName("interactVo") val interactionInfo: InteractionData
)
