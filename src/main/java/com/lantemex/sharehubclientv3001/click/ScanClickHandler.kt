/*
 * Starts ScanActivity for a result from the hosting AddDeviceActivity, using request code 10 so
 * that the activity can pick out the returned scan.
 */
package com.lantemex.sharehubclientv3001.click

import android.content.Intent
import android.view.View
import com.lantemex.sharehubclientv3001.view.devices.AddDeviceActivity
import com.lantemex.sharehubclientv3001.view.qrcode.ScanActivity

class ScanClickHandler {
    fun scan(view: View) {
        val intent = Intent(view.context, ScanActivity::class.java)
        (view.context as AddDeviceActivity).startActivityForResult(intent, 10)
    }
}
