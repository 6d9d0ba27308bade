/*
 * A callback that receives a selected time as a string.
 */
package com.lantemex.sharehubclientv3001.view.devices

interface TimePickListener {
    fun onTimeSelected(time: String)
}
