/*
 * Turns picked files into display requests over a shared WebSocket and uploads each file once the
 * server accepts it. uploadFile sends a "displayRequest" carrying a key derived from the path and
 * remembers the file under that key in fileMap. Accepted responses reach onWsEvent and are fed, in
 * arrival order, into one long-lived RxJava chain on the io scheduler. For each response the chain
 * looks up the file by uuid, uploads it, then announces the result with a "display" message and
 * notifies shareView. Large videos take a separate uploader path.
 */
package com.lantemex.sharehubclientv3001.viewmodel

import android.app.Application
import androidx.databinding.BaseObservable
import com.lantemex.sharehubclientv3001.api.ApiService
import com.lantemex.sharehubclientv3001.base.BaseViewModel
import com.lantemex.sharehubclientv3001.common.Event
import com.lantemex.sharehubclientv3001.data.websocket.DisplayRequestWSData
import com.lantemex.sharehubclientv3001.data.websocket.DisplayResponseWSData
import com.lantemex.sharehubclientv3001.data.websocket.DisplayUploadWSData
import com.lantemex.sharehubclientv3001.ffmpeg.FFmpegUtils
import com.lantemex.sharehubclientv3001.upload.VideoUploader
import com.lantemex.sharehubclientv3001.util.ApiClient
import com.lantemex.sharehubclientv3001.util.CommonUtils2
import com.lantemex.sharehubclientv3001.util.DeviceInfo2
import com.lantemex.sharehubclientv3001.util.FileUtils
import com.lantemex.sharehubclientv3001.util.ImageUtils
import com.lantemex.sharehubclientv3001.util.LogUtils
import com.lantemex.sharehubclientv3001.util.StackTraceUtils
import com.lantemex.sharehubclientv3001.util.StrUtils
import com.lantemex.sharehubclientv3001.view.meeting.VerifyCallback
import com.lantemex.sharehubclientv3001.websocket.WebSocketClient
import io.reactivex.Emitter
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.HashMap

class DisplayViewModel(
    db: BaseObservable,
    application: Application,
    val shareView: VerifyCallback) : BaseViewModel(db, application) {
    /**
     * Shared singleton client: requests and display announcements go out on the same connection
     * that other screens use.
     */
    private val wsClient: WebSocketClient = WebSocketClient.getInstance()
    /**
     * Non-null while the response chain is alive; subscribeResponses uses it to decide between
     * building the chain and reusing it.
     */
    private var subscription: Disposable? = null
    private lateinit var appBiz: ApiService
    /**
     * Maps the uuid sent in a display request to its file, so a later response carrying that uuid
     * finds what to upload.
     */
    private val fileMap: MutableMap<String, File> = HashMap()
    /**
     * Emitter captured from the running chain; later responses are pushed through it instead of
     * starting a new chain.
     */
    private var responseSubject: Emitter<DisplayResponseWSData>? = null

    init {
        val ip = appData.serviceInfo?.host?.hostAddress
        val serviceUrl = String.format("http://%s:%s/sharehub/",
                ip,
                appData.httpPort)
        appBiz = ApiClient.getInstance().getClient(serviceUrl, true)
    }
    /**
     * Does nothing for a path whose file does not exist, so no request is sent and nothing is
     * stored in fileMap.
     */
    private fun uploadFile(path: String) {
        val uuid = StrUtils.process(path)
        val file = File(path)
        if (file.exists()) {
            val fileIcon: String
            // Images use their own content as the preview; every other type gets a generic icon
            // chosen by MIME type.
            fileIcon = if (FileUtils.getMimeType(path) == "image/*") {
                ImageUtils.imageToBase64(path)
            } else {
                val icon = FileUtils.getFileIcon(FileUtils.getMimeType(path))
                ImageUtils.bitmapToBase64(ImageUtils.getBitmap(context, icon))
            }

            val message =  DisplayRequestWSData(
                "displayRequest",
                uuid,
                DeviceInfo2.getDeviceName(),
                file.name,
                appData.displayName,
                fileIcon
            )

            wsClient.send(message)
            // Stored after sending; the response arrives asynchronously over the socket and is
            // looked up by this uuid.
            fileMap[uuid] = file
        }
    }

    /**
     * Types 0, 2 and 3 request every path, type 1 only the first (an empty list then throws), and
     * any other type sends nothing.
     */
    fun uploadFiles(fileType: Int, vararg paths: String) {
        when(fileType) {
            0 -> {
                paths.forEach {
                    uploadFile(it)
                }
            }
            1 -> {
                uploadFile(paths[0])
            }

            2, 3 -> {
                paths.forEach {
                    uploadFile(it)
                }
            }
        }
    }

    /**
     * Only display responses whose resposnse field equals 1 start an upload; other values and
     * other event types are ignored.
     */
    fun onWsEvent(event: Event) {
        when(event) {
            is DisplayResponseWSData -> if (event.resposnse == 1) subscribeResponses(event)
        }
    }
    /**
     * Turns the throwable into a stack-trace string and writes it to the error log; used as the
     * chain's error handler.
     */
    object ErrorLogger : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            val error = StackTraceUtils.stackTraceToString(t)
            LogUtils.error(error)
        }
    }
    /**
     * The first accepted response builds the chain and emits itself; every later one goes through
     * the stored emitter. Because the chain is serial, files upload one after another rather than
     * in parallel.
     */
    private fun subscribeResponses(response: DisplayResponseWSData) {
        if (subscription == null) {
            subscription = Observable
                .create { emitter: ObservableEmitter<DisplayResponseWSData> ->
                    // keep the emitter so later responses reuse this subscription
                    responseSubject = emitter
                    emitter.onNext(response)                }
                // created at once, so a response arriving next finds the emitter; uploads run in
                // order off the main thread
                .observeOn(Schedulers.io())
                .subscribe (
                { it ->
                    val file = fileMap[it.uuid]

                    // A response whose uuid was never requested from this view model, or was lost,
                    // is skipped without a message.
                    if (file != null) {
                        // videos over 100 MB go through the FFmpeg-based uploader
                        if (FileUtils.getMimeType(file.path) == "video/*" &&
                            file.length() > 1024*1024*100 ) {
                            FFmpegUtils.ffmpegInit()
                            VideoUploader(context, DeviceInfo2.getDeviceName()).upload(it.id, it.instance, file)
                        }
                        else {
                            val path = file.path
                            // A null body means the upload produced no result, so no display
                            // message is sent and shareView is not told.
                            val body = CommonUtils2.uploadFileWithData(path, appBiz, it, getApplication<Application>())
                            if (body != null) {
                                val mimeType = FileUtils.getMimeType(file.path)
                                val resultDisplayType = when (mimeType) {
                                    "video/*" -> 1
                                    "pdf/*" -> 2
                                    "doc/*" -> 3
                                    "ppt/*" -> 3
                                    "xls/*" -> 3
                                    in FileUtils.OFFICE_MIME_TYPES -> 3
                                    else -> 0
                                }

                                val message = DisplayUploadWSData(
                                    "display",
                                    body.id,
                                    body.instance,
                                    body.fileName,
                                    resultDisplayType
                                )

                                wsClient.send(message)
                                // Runs on the io thread, so the callback must not touch views
                                // directly.
                                shareView.onVerifyResult(file.path)
                            }
                        }
                    }
                },
                { t -> ErrorLogger.accept(t); subscription = null; responseSubject = null }
            )
        } else {
            responseSubject?.onNext(response)
        }
    }
}
