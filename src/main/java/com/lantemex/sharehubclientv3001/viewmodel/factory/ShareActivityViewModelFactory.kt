/*
 * Builds a ShareFileViewModel for a ViewModelProvider, forwarding a FileUploadItem, the
 * Application and a ShareView.
 */
package com.lantemex.sharehubclientv3001.viewmodel.factory

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lantemex.sharehubclientv3001.model.FileUploadItem
import com.lantemex.sharehubclientv3001.view.share.ShareView
import com.lantemex.sharehubclientv3001.viewmodel.ShareFileViewModel

class ShareActivityViewModelFactory(
    private val shareActivityDB: FileUploadItem,
    private val application: Application,
    private val shareView: ShareView
) : ViewModelProvider.Factory {

    /**
     * shareActivityDB is passed first; the provider reuses the returned instance while its store
     * lives, so new arguments take effect only after that store is cleared.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ShareFileViewModel(shareActivityDB, application, shareView) as T
    }
}
