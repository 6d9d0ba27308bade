/*
 * Uploads a file chosen for a web page and reports the stored file back to that page by loading an
 * app-call URL in the WebView. The URL is built from the uploaded entity's space, save path and
 * name plus the page's parentId and iframeId. The progress dialog is dismissed on every outcome.
 */
package com.lantemex.sharehubclientv3001.viewmodel

import android.app.Application
import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.api.WebUrls
import com.lantemex.sharehubclientv3001.base.BaseViewModel
import com.lantemex.sharehubclientv3001.data.js.UploadFile
import com.lantemex.sharehubclientv3001.util.ApiClient
import com.lantemex.sharehubclientv3001.util.CommonUtils2
import com.lantemex.sharehubclientv3001.view.webview.WebViewCallback
import io.reactivex.functions.BiConsumer

class WebViewUploadViewModel(binding:androidx.databinding.BaseObservable,
                             application:Application,
                             val webView: WebViewCallback) :
                                BaseViewModel(binding, application) {
    private val rxAppBiz = ApiClient.getInstance().defaultService

    fun uploadFile(filePath:String, removeOriginFile:Boolean, parentId:String, iframeId:String){
        CommonUtils2.uploadFileAsync(filePath, rxAppBiz, context, removeOriginFile, BiConsumer { entity, throwable ->
            if(throwable!=null){
                val msg = context.getString(R.string.upload_file_fail)
                reportErrorMessage(throwable, msg)
                webView.dismissProgressDialog()
            }else{
                // A null entity or entityClass counts as a failure: the server message is shown if
                // present, otherwise the generic upload-fail text.
                val attach = entity?.entityClass

                if(attach!=null){
                    val url = WebUrls.callByAppUrl(
                        UploadFile(
                            attach.space,
                            attach.savePath,
                            attach.name,
                            parentId,
                            iframeId)
                    )
                    webView.loadUrl2(url)


                }else{
                    val msg = entity?.message?:context.getString(R.string.upload_file_fail);
                    showToast(msg)
                }

                // Runs after both the success branch and the message branch, so the dialog closes
                // whether or not a URL was loaded.
                webView.dismissProgressDialog()
            }
        })
    }
}
