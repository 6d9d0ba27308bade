/*
 * Holds a parent id plus action, which Gson reads from the JSON key iframeId.
 */
package com.lantemex.sharehubclientv3001.data.js

import com.google.gson.annotations.SerializedName

data class UploadPhoneFileReceiveData(
    @SerializedName("iframeId")
    val action: String,
    val parentId: String
)
