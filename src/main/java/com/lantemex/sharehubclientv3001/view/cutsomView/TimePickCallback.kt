/*
 * Receives either a picked time string or notice that picking was cancelled.
 */
package com.lantemex.sharehubclientv3001.view.cutsomView

interface TimePickCallback {
    fun onTimePicked(time: String)
    fun cancel()
}
