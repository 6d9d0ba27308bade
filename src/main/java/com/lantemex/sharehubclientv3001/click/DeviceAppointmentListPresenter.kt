/*
 * Opens the web view activity on statistics for one device, passing a localized title and a URL
 * built from the stored token and the bound device id.
 */
package com.lantemex.sharehubclientv3001.click

import android.content.Intent
import android.view.View
import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.api.WebUrls
import com.lantemex.sharehubclientv3001.model.DeviceAppointmentBinding
import com.lantemex.sharehubclientv3001.util.CommonUtils2
import com.lantemex.sharehubclientv3001.view.webview.WebViewActivity

class DeviceAppointmentListPresenter {

	fun openAppointmentWebView(view: View, deviceAppointmentListActivityDB: DeviceAppointmentBinding) {
		val intent = Intent(
			view.context, WebViewActivity::class.java
		)
		intent.putExtra(
			"webViewTitle", view.context.getString(
				R.string.view_device_statistics
			)
		)
		// The URL is built at click time, so it reflects the token and device id current then.
		intent.putExtra(
			"webViewUrl", WebUrls.viewSingleEquipmentStatisticsUrl(
				CommonUtils2.getToken(view.context), deviceAppointmentListActivityDB.deviceId
			)
		)
		view.context.startActivity(intent)
	}
}
