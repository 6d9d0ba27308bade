/*
 * Gives a ViewModelProvider a way to construct WebViewUploadViewModel, which takes three arguments
 * and so cannot come from the provider's default no-argument instantiation.
 */
package com.lantemex.sharehubclientv3001.viewmodel.factory

import android.app.Application
import androidx.databinding.BaseObservable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lantemex.sharehubclientv3001.view.webview.WebViewCallback
import com.lantemex.sharehubclientv3001.viewmodel.WebViewUploadViewModel

/**
 * Supplies an BaseObservable, the application and a WebViewCallback to WebViewUploadViewModel through its
 * constructor.
 */
class WebViewModelFactory(
        private val db: BaseObservable,
        private val application: Application,
        private val webView: WebViewCallback)
    : ViewModelProvider.Factory {
    /**
     * modelClass is ignored; the cast to T is unchecked under erasure, so a mismatched request
     * shows up as a ClassCastException at the call site.
     */
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        return WebViewUploadViewModel(db, application, webView) as T
    }
}
