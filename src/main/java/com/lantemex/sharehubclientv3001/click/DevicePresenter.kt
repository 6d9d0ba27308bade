/*
 * Handles device-screen clicks: two toggles write the bound refresh flag and then ask the device
 * view to show its empty view, and a third opens a web view of statistics for all equipment, with
 * a URL built from the stored token.
 */
package com.lantemex.sharehubclientv3001.click

import android.content.Intent
import android.view.View
import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.api.WebUrls
import com.lantemex.sharehubclientv3001.model.DeviceBinding
import com.lantemex.sharehubclientv3001.util.CommonUtils2
import com.lantemex.sharehubclientv3001.view.devices.DeviceView
import com.lantemex.sharehubclientv3001.view.webview.WebViewActivity

class DevicePresenter(
	private val deviceView: DeviceView
) {
	fun enableDeviceManage(view: View, deviceManageActivityDB: DeviceBinding) {
		// Enable and disable differ only in the flag value; both call showEmptyView afterwards, so
		// the view sees the flag already set.
		deviceManageActivityDB.refreshEnabled = true
		deviceView.showEmptyView()
	}

	fun disableDeviceManage(view: View, deviceManageActivityDB: DeviceBinding) {
		deviceManageActivityDB.refreshEnabled = false
		deviceView.showEmptyView()
	}

	fun openDeviceWebView(view: View) {
		val intent = Intent(
			view.context, WebViewActivity::class.java
		)
		intent.putExtra(
			"webViewTitle", view.context.getString(
				R.string.view_device_statistics
			)
		)
		intent.putExtra(
			"webViewUrl", WebUrls.viewAllEquipmentStatisticsUrl(
				CommonUtils2.getToken(view.context)
			)
		)
		view.context.startActivity(intent)
	}
}
