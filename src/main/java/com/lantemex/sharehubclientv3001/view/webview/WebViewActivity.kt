package com.lantemex.sharehubclientv3001.view.webview

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.PopupWindow
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.base.BaseAppCompatActivity
import com.lantemex.sharehubclientv3001.binding.ImageTextBinding2
import com.lantemex.sharehubclientv3001.binding.WebBinding
import com.lantemex.sharehubclientv3001.click.InteractionClickHandler
import com.lantemex.sharehubclientv3001.data.js.UploadPhoneFileReceiveData
import com.lantemex.sharehubclientv3001.model.TitleBinding
import com.lantemex.sharehubclientv3001.util.CommonUtils2
import com.lantemex.sharehubclientv3001.util.DeviceInfo2
import com.lantemex.sharehubclientv3001.util.DialogUtils
import com.lantemex.sharehubclientv3001.util.PathHelper
import com.lantemex.sharehubclientv3001.viewmodel.WebViewUploadViewModel
import com.lantemex.sharehubclientv3001.viewmodel.factory.WebViewModelFactory

/**
 * Shows a web page (extras webViewTitle, webViewUrl). A page asks the app for a phone file through
 * the "android" bridge; the file is uploaded and handed back to the page through callByApp.
 */
class WebViewActivity : BaseAppCompatActivity(), WebViewCallback {

    private lateinit var binding: WebBinding
    private lateinit var webView: WebView
    private lateinit var viewModel: WebViewUploadViewModel
    private var popupWindow: PopupWindow? = null
    private var progressDialog: ProgressDialog? = null
    private var request: UploadPhoneFileReceiveData? = null
    private var photoPath = ""

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_web_view)
        binding.setViewModel(TitleBinding(intent.getStringExtra("webViewTitle") ?: ""))
        viewModel = ViewModelProvider(screenViewModelStore, WebViewModelFactory(TitleBinding(""), application, this))
            .get(WebViewUploadViewModel::class.java)
        webView = findViewById(R.id.webPage)
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = WebViewClient()
        webView.addJavascriptInterface(this, "android")
        webView.loadUrl(pageUrl(intent.getStringExtra("webViewUrl") ?: ""))
    }

    /**
     * A page host the code names can be pointed elsewhere by the system property
     * "sharehub.page.<host>" (scheme and host to use instead); without it the URL stays as it is.
     */
    private fun pageUrl(url: String): String {
        val uri = Uri.parse(url)
        val base = System.getProperty("sharehub.page." + uri.host) ?: return url
        return base + (uri.encodedPath ?: "") + (uri.encodedQuery?.let { "?$it" } ?: "")
    }

    /**
     * Called by the page with {"iframeId": ..., "parentId": ...}: offers the picker and the camera.
     */
    @JavascriptInterface
    fun uploadPhoneFile(json: String) {
        request = DeviceInfo2.getInstance().fromJson(json, UploadPhoneFileReceiveData::class.java)
        runOnUiThread {
            val popup = DataBindingUtil.inflate<ImageTextBinding2>(layoutInflater, R.layout.popup_add_photo, null, false)
            popup.setItemHandler(InteractionClickHandler())
            popupWindow = PopupWindow(popup.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
            popupWindow?.showAtLocation(binding.root, Gravity.BOTTOM, 0, 0)
        }
    }

    fun hidePopup() {
        popupWindow?.dismiss()
        popupWindow = null
    }

    fun takePhoto() {
        // An ignored repeat tap returns "", which must not replace the path of the camera already started
        CommonUtils2.takePhoto(PathHelper.getImageCachePath(application), "${System.currentTimeMillis()}.jpg", this, PHOTO_REQUEST)
            .takeIf { it.isNotEmpty() }?.let { photoPath = it }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val target = request ?: return
        if (resultCode != RESULT_OK) return
        val path = when (requestCode) {
            7 -> data?.getStringExtra("selectedFile")
            PHOTO_REQUEST -> photoPath
            else -> null
        }
        if (path.isNullOrEmpty()) return
        progressDialog = DialogUtils.createProgressDialog(getString(R.string.uploading), this).also { it.show() }
        // Only the camera's own photo is a temporary file to remove after the upload.
        viewModel.uploadFile(path, requestCode == PHOTO_REQUEST, target.parentId, target.action)
    }

    override fun loadUrl2(url: String) {
        webView.loadUrl(url)
    }

    override fun dismissProgressDialog() {
        progressDialog?.dismiss()
    }

    override fun onBackPressed() {
        if (webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }

    companion object {
        private const val PHOTO_REQUEST = 8
    }
}
