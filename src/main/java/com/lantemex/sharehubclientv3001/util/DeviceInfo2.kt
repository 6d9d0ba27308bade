@file:JvmName("DeviceInfo2")

package com.lantemex.sharehubclientv3001.util

import android.os.Build
import b.a.a.e_2

private val sharedState = e_2()

fun getDeviceName(): String {
    // Brand and model joined by one space.
    return Build.BRAND + " " + Build.MODEL
}

fun getInstance(): e_2 = sharedState
