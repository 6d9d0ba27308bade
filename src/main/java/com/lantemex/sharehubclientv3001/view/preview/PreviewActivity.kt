package com.lantemex.sharehubclientv3001.view.preview

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.base.BaseAppCompatActivity
import com.lantemex.sharehubclientv3001.binding.VideoPlayerBinding
import com.lantemex.sharehubclientv3001.click.PreviewPresenter
import com.lantemex.sharehubclientv3001.diagnostics.TaskCallback
import com.lantemex.sharehubclientv3001.model.FileInfo
import com.lantemex.sharehubclientv3001.util.FileUtils
import com.lantemex.sharehubclientv3001.util.LogUtils
import com.lantemex.sharehubclientv3001.util.StackTraceUtils
import com.xiao.nicevideoplayer.NiceVideoPlayerManager
import com.xiao.nicevideoplayer.TxVideoPlayerController
import java.io.File

/**
 * Shows one file: a server file (extras previewFileName, previewFileSize, previewFileUrl) is
 * downloaded first; a phone file (previewFileLocalFile, previewFilePath) is shown at once. Images
 * show in the page, videos play in the page, other files open in an app of the system.
 */
class PreviewActivity : BaseAppCompatActivity() {

    private lateinit var binding: VideoPlayerBinding
    private lateinit var fileInfo: FileInfo
    private lateinit var presenter: PreviewPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_preview)
        // A missing name is looked up as an empty string.
        val name = intent.getStringExtra("previewFileName") ?: ""
        fileInfo = FileInfo()
        // The page tells images and videos apart by path, which holds the MIME type group
        fileInfo.setPath(FileUtils.getMimeType(name))
        fileInfo.setMimeType(FileUtils.getMimeType(name))
        // 0 when absent, as for phone files.
        fileInfo.setSize(intent.getLongExtra("previewFileSize", 0))
        if (intent.getBooleanExtra("previewFileLocalFile", false)) {
            // For a phone file the name holds its full path. A server file keeps its name until
            // onMessage replaces it with the saved path.
            fileInfo.setName(intent.getStringExtra("previewFilePath"))
            // A phone file counts as completed from the start; a server file only after onMessage.
            fileInfo.setCompleted(true)
        } else {
            fileInfo.setName(name)
            fileInfo.setUrl(intent.getStringExtra("previewFileUrl"))
        }
        presenter = PreviewPresenter(downloadCallback)
        binding.setViewModel(fileInfo)
        binding.setPlayerHandler(presenter)
        presenter.loadPreview(binding.root, fileInfo)
    }

    fun showLoading(loading: Boolean) {
        fileInfo.setLoading(loading)
    }

    /**
     * Shows the file at the given local path.
     */
    fun showPreview(path: String) {
        showLoading(false)
        when (fileInfo.path) {
            "image/*" -> Glide.with(this).load(File(path)).into(binding.thumbImage)
            "video/*" -> {
                val controller = TxVideoPlayerController(this)
                controller.setTitle(File(path).name)
                binding.videoPlayer.setController(controller)
                binding.videoPlayer.setUp(path, null)
                binding.videoPlayer.start()
            }
            else -> openWithSystem(path)
        }
    }

    private fun openWithSystem(path: String) {
        val file = File(path)
        val intent = Intent(Intent.ACTION_VIEW)
        val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            FileProvider.getUriForFile(this, "com.lantemex.sharehubclientv3001.fileProvider", file)
        } else {
            Uri.fromFile(file)
        }
        // FileUtils groups documents as "pdf/*" and the like, which no viewer declares
        val type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase())
        // The FileUtils group is used only when the extension has no known type.
        intent.setDataAndType(uri, type ?: FileUtils.getMimeType(path))
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // Without an app for the type, a toast is shown instead of a crash.
            showToast(getString(R.string.preview_no_app))
        }
    }

    /**
     * Follows the download; kept apart from the activity, whose own onStart is a lifecycle call.
     */
    private val downloadCallback = object : TaskCallback {
        override fun onStart() {
            // Progress restarts at 0 on each download.
            fileInfo.setProgress(0f)
        }

        override fun onProgress(progress: Float) {
            fileInfo.setProgress(progress)
        }

        /**
         * The download is done; message is the path it was saved to.
         */
        override fun onMessage(message: String) {
            // The name now holds the local path, the same as for a phone file.
            fileInfo.setCompleted(true)
            fileInfo.setName(message)
            showPreview(message)
        }

        override fun onError(error: Throwable) {
            // Clears the loading state so the indicator stops after a failed download.
            showLoading(false)
            showToast(getString(R.string.download_attach_error))
            LogUtils.error(StackTraceUtils.stackTraceToString(error))
        }
    }

    override fun onBackPressed() {
        // A video shown full screen leaves full screen first
        if (NiceVideoPlayerManager.instance().onBackPressd()) {
            // The back press is used up in leaving full screen.
            return
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // A running download is cancelled when the page goes, and the shared player is released.
        presenter.cancelLoading()
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer()
    }
}
