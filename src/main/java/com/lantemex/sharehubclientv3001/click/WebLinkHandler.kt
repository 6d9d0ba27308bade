/*
 * Opens the agreement and privacy policy pages in WebViewActivity. Each passes a title from string
 * resources and the page address as the webViewTitle and webViewUrl extras.
 */
package com.lantemex.sharehubclientv3001.click

import android.content.Intent
import android.view.View
import com.lantemex.sharehubclientv3001.view.webview.WebViewActivity

class WebLinkHandler {

    fun onAgreementClick(view: View) {
        openWebView(view, view.context.getString(2131689967), "https://vendor.example/app/agreement.html")
    }
    /**
     * Starts from the view's own context, so unlike the other handlers it needs no particular
     * activity type.
     */
    private fun openWebView(view: View, title: String?, url: String) {
        val intent = Intent(view.context, WebViewActivity::class.java).putExtra("webViewTitle", title).putExtra("webViewUrl", url)
        view.context.startActivity(intent)
    }
    fun onPrivacyPolicyClick(view: View) {
        openWebView(view, view.context.getString(2131689819), "https://vendor.example/app/policy.html")
    }
}
