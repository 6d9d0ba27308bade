/*
 * Receives a file to share and shows it through a data-bound FileUploadItem. Upload work is handed
 * to a ShareFileViewModel, created with that same item, the application and this activity as
 * ShareView. Intents from onCreate and onNewIntent pass through handleIntent, which asks the
 * ViewModel to read them. The item is marked as uploading only while the WebSocket is connected.
 * WebSocket events are forwarded to the ViewModel, showing the progress dialog starts the upload,
 * and the options menu opens PreviewActivity for the local file.
 */
package com.lantemex.sharehubclientv3001.view.share

import android.app.ProgressDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.base.BaseAppCompatActivity
import com.lantemex.sharehubclientv3001.binding.LoginBinding
import com.lantemex.sharehubclientv3001.common.Event
import com.lantemex.sharehubclientv3001.model.FileUploadItem
import com.lantemex.sharehubclientv3001.click.ShareClickHandler
import com.lantemex.sharehubclientv3001.util.DialogUtils
import com.lantemex.sharehubclientv3001.viewmodel.ShareFileViewModel
import com.lantemex.sharehubclientv3001.viewmodel.factory.ShareActivityViewModelFactory
import com.lantemex.sharehubclientv3001.view.preview.PreviewActivity
import com.lantemex.sharehubclientv3001.websocket.WebSocketManager

/**
 * 分享文件 Activity，基类BaseAppCompatActivity
 */
class ShareActivity : BaseAppCompatActivity(), ShareView {
    private lateinit var binding: LoginBinding

    /**
     * Created on the first showProgressDialog and reused afterwards; while it is null,
     * hideProgress and dismissProgress do nothing.
     */
    private var progressDialog: ProgressDialog? = null

    /**
     * ShareActivity的ViewModel
     */
    private lateinit var shareActivityViewModel: ShareFileViewModel

    /**
     * 分享相关数据
     */
    private lateinit var shareActivityDB: FileUploadItem

    /**
     * 数据绑定，点击事件绑定，ViewModel类处理该Activity下的Intent
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // DataBinding
        binding =
            DataBindingUtil.setContentView(this, R.layout.activity_share) as LoginBinding
        // 创建Model数据
        shareActivityDB = FileUploadItem()
        // 数据关联
        binding.setItem(shareActivityDB)
        // 事件处理关联
        binding.setHandler(ShareClickHandler())

        // 将视图与ViewModel关联
        val factory = ShareActivityViewModelFactory(shareActivityDB, application, this)
        // Scoped to screenViewModelStore; the factory hands over the same FileUploadItem instance
        // that the layout is bound to.
        shareActivityViewModel = ViewModelProvider(screenViewModelStore, factory)
            .get(
                ShareFileViewModel::class.java

            )
        // Must run after the ViewModel is assigned, since handleIntent calls into it.
        handleIntent(intent)
    }

    /**
     * 将接收的事件传递给ViewModel类处理
     * @param event 接收的事件
     */
    override fun onGetEventMessage(event: Event) {
        super.onGetEventMessage(event)
        shareActivityViewModel.onWebSocketEvent(event)
    }


    /**
     * 传入Intent，交由ViewModel类处理
     * @param intent 传入的Intent
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (null != intent) {
            handleIntent(intent)
        }
    }

    private fun handleIntent(intent: Intent) {
        // False means the ViewModel could not resolve the shared file, which is reported with the
        // get_file_path_fail toast.
        val handled = shareActivityViewModel.handleIntent(intent)
        if (handled) {
            // When the socket is not connected, the uploading flag is left unchanged.
            if (WebSocketManager.isConnected()) {
                shareActivityDB.uploading = true
            }
        } else {
            val errorHint = getString(R.string.get_file_path_fail)
            showToast(errorHint)
        }
    }

    /**
     * 隐藏进度条
     */
    override fun hideProgress() {
        progressDialog?.dismiss()
    }

    /**
     * 显示进度条
     */
    fun showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = DialogUtils.createProgressDialog(
                getString(R.string.uploading),
                this
            )
            // The listener is attached only when the dialog is first created, so repeated calls do
            // not stack listeners.
            progressDialog?.setOnCancelListener { dialog: DialogInterface? ->
                shareActivityViewModel.cancelUpload()
            }
        }

        progressDialog?.show()
        // The upload starts every time this method runs, including when an existing dialog is
        // shown again.
        shareActivityViewModel.uploadFile()
    }

    /**
     * 关闭进度条
     */
    override fun dismissProgress() {
        progressDialog?.dismiss()
    }

    // 创建OptionsMenu
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_share, menu)
        return super.onCreateOptionsMenu(menu)
    }

    // optionsMenu事件
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (null != item && item.itemId == R.id.action_preview) {
            // With no file set, the preview item does nothing but still falls through to super.
            shareActivityDB.file?.let {
                val intent = Intent(this@ShareActivity, PreviewActivity::class.java)
                intent.putExtra("previewFileName", it.name)
                intent.putExtra("previewFileSize", it.length())
                intent.putExtra("previewFileLocalFile", true)
                intent.putExtra("previewFilePath", it.path)
                startActivity(intent)
            }
        }

        return super.onOptionsItemSelected(item)
    }
}
