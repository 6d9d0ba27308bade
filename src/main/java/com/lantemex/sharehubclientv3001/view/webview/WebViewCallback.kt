package com.lantemex.sharehubclientv3001.view.webview

/**
 * What WebViewUploadViewModel needs from the web page screen once an upload ends.
 */
interface WebViewCallback {
    /**
     * Both members are called by WebViewUploadViewModel, so a rename must follow there too.
     */
    fun loadUrl2(url: String)
    fun dismissProgressDialog()
}
