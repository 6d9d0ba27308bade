/*
 * Single-method callback that is told when list data has changed.
 */
package com.lantemex.sharehubclientv3001.view.devices

interface DeviceListCallback {
    fun onDataChanged()
}
