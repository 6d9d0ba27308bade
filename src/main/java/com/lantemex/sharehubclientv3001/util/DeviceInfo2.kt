/*
 * Builds a brand-plus-model device label and hands out one Gson instance that all callers share.
 */
package com.lantemex.sharehubclientv3001.util

import android.os.Build
import com.google.gson.Gson

object DeviceInfo2 {
private val sharedState = Gson()

fun getDeviceName(): String {
    return Build.BRAND + " " + Build.MODEL
}

fun getInstance(): Gson = sharedState
}
