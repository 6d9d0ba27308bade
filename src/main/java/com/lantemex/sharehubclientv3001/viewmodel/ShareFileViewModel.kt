/*
 * Shares one file from another app to a display device on the local network. handleIntent resolves
 * the incoming Uri to a real file and stores it in shareDB. uploadFile then announces that file
 * over the WebSocket with a preview image and records it in fileMap under a uuid derived from its
 * path. When the peer replies with a DisplayResponseWSData whose resposnse is 1, displayFileAsync
 * uploads the file over HTTP on an IO thread and sends a "display" message. Calls must run in that
 * order, with fileMap linking each request to its later reply.
 */
package com.lantemex.sharehubclientv3001.viewmodel

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.text.TextUtils
import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.api.ApiService
import com.lantemex.sharehubclientv3001.base.BaseViewModel
import com.lantemex.sharehubclientv3001.common.Event
import com.lantemex.sharehubclientv3001.data.websocket.DisplayRequestWSData
import com.lantemex.sharehubclientv3001.data.websocket.DisplayResponseWSData
import com.lantemex.sharehubclientv3001.data.websocket.DisplayUploadWSData
import com.lantemex.sharehubclientv3001.model.FileUploadItem
import com.lantemex.sharehubclientv3001.util.ApiClient
import com.lantemex.sharehubclientv3001.util.CommonUtils2
import com.lantemex.sharehubclientv3001.util.DeviceInfo2
import com.lantemex.sharehubclientv3001.util.FileUtils
import com.lantemex.sharehubclientv3001.util.ImageUtils
import com.lantemex.sharehubclientv3001.util.StrUtils
import com.lantemex.sharehubclientv3001.view.share.ShareView
import com.lantemex.sharehubclientv3001.websocket.WebSocketClient
import com.lantemex.sharehubclientv3001.websocket.WebSocketManager
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.HashMap

class ShareFileViewModel constructor(
    shareActivityDB: FileUploadItem,
    application: Application,
    private val shareView: ShareView
) : BaseViewModel(shareActivityDB, application) {
    /**
     * Only the latest display upload is tracked; disposing it in cancelUpload or onCleared stops
     * its result from reaching the main-thread consumers.
     */
    private var uploadTask: Disposable? = null
    private val shareDB:FileUploadItem = shareActivityDB
    /**
     * Starts empty, so the first resolved path always counts as a new file in handleIntent.
     */
    private var lastFilePath: String = ""
    private val wsClient: WebSocketClient = WebSocketClient.getInstance()
    /**
     * Keyed by StrUtils.process(path), so sharing the same path again replaces the earlier entry.
     */
    private val fileMap: MutableMap<String, File> = HashMap()
    private val apiClient: ApiService? =
        if (WebSocketManager.isConnected()) {
            val host = appData.serviceInfo?.host?.hostAddress
            ApiClient.getInstance().getClient(
                String.format("http://%s:%s/sharehub/", host, appData.httpPort),
                true
            )
        } else null

    /**
     * Runs on the IO scheduler and blocks on the upload. It returns false when the uuid is
     * unknown, the client is null, or uploadFileWithData returns null. Otherwise it sends the
     * returned id, instance and fileName.
     */
    private fun sendDisplayFile(data: DisplayResponseWSData): Boolean {
        val f = fileMap[data.uuid]
        if (f != null) {
            val path = f.path
            if (apiClient != null) {
                val uploadBean = CommonUtils2.uploadFileWithData(path, apiClient, data, getApplication<Application>())
                if (uploadBean != null) {
                    val contentType = FileUtils.getMimeType(f.path)
                    var operaCode = 0
                    if (contentType != null) {
                        when (contentType) {
                            "video/*" -> operaCode = 1
                            "pdf/*" -> operaCode = 2
                            "doc/*", "xls/*", "ppt/*" -> operaCode = 3
                            in FileUtils.OFFICE_MIME_TYPES -> operaCode = 3
                        }
                    }
                    wsClient.send(
                        DisplayUploadWSData(
                            "display",
                            uploadBean.id,
                            uploadBean.instance,
                            uploadBean.fileName,
                            operaCode
                        )
                    )
                    return true
                }
            }
        }
        return false
    }

    fun cancelUpload() {
        uploadTask?.dispose()
    }

    /**
     * Does nothing when no file is selected or the file no longer exists.
     */
    fun uploadFile() {
        val f = shareDB.file
        if (f != null) {
            val uuid = StrUtils.process(f.path)
            if (f.exists()) {
                val displayName: String
                // An image is sent as the base64 of its own content. Any other type is sent as the
                // base64 of an icon bitmap chosen by its MIME type.
                val displayFile: String =
                    if (FileUtils.getMimeType(f.path) == "image/*") {
                        ImageUtils.imageToBase64(f.path)
                    } else {
                        ImageUtils.bitmapToBase64(
                            ImageUtils.getBitmap(
                                applicationInstance,
                                FileUtils.getFileIcon(FileUtils.getMimeType(f.path))
                            )
                        )
                    }
                displayName = DeviceInfo2.getDeviceName()

                wsClient.send(DisplayRequestWSData("displayRequest",uuid,displayName, f.name,appData.getDisplayName(),displayFile))
                fileMap[uuid] = f
            }
        }

    }

    fun getShareView(): ShareView {
        return shareView
    }

    override fun onCleared() {
        super.onCleared()
        uploadTask?.dispose()
    }

    /**
     * Takes the first clip item's Uri for ACTION_SEND, and intent.data for ACTION_VIEW or
     * "pushFile". Returns false for a null action, a missing Uri, an unresolvable path, or a file
     * that exists under neither path form.
     */
    fun handleIntent(intent: Intent): Boolean {
        var data:Uri? = null
        if (intent.action != null) {
            if (intent.action == Intent.ACTION_SEND) {
                val clipData = intent.clipData
                // A null clipData counts as zero items, so no Uri is taken.
                if (clipData?.itemCount?:0 > 0) {
                    data = intent.clipData?.getItemAt(0)?.uri
                }
            } else if (intent.action == Intent.ACTION_VIEW || intent.action == "pushFile") {
                data = intent.data
            }
            data?:return false
            val authority: String? = data.authority
            var realPath: String?
            realPath = resolveFilePath(applicationInstance, data) ?: return false
            var tempFile = File(realPath)
            if (tempFile.exists()) {
                shareDB.file = tempFile
            } else {
                // QQ/TIM file providers report paths with an extra "/external_files" prefix
                realPath = if (TextUtils.equals(authority, "com.tencent.mobileqq.fileprovider") ||
                    TextUtils.equals(authority, "com.tencent.tim.fileprovider")
                ) {
                    realPath.replace("/external_files", "")
                } else {
                    // Every "/external" occurrence is replaced; for example,
                    // "/external/Download/a.pdf" becomes "<external storage dir>/Download/a.pdf".
                    realPath.replace(
                        "/external",
                        Environment.getExternalStorageDirectory().toString()
                    )
                }
                tempFile = File(realPath)
                if (tempFile.exists()) {
                    shareDB.file = tempFile
                } else {
                    return false
                }
            }
            // Selection is cleared only when a different path arrives; re-sharing the same file
            // keeps its selected state.
            if(realPath != lastFilePath){
                shareDB.selected = false
            }
            lastFilePath = realPath
            return true
        }
        return false
    }

    /**
     * Reads the "_data" column of the content provider. It falls back to uri.path when the query
     * returns no cursor, the cursor has no row, or the column is absent.
     */
    private fun resolveFilePath(context: Context, uri: Uri): String? {
        var filePath: String?
        val cursor = context.contentResolver.query(uri, arrayOf("_data"), null, null, null)
        if (cursor == null) {
            val path = uri.path
            return path
        } else {
            val hasRow = cursor.moveToFirst()
            val idx = cursor.getColumnIndex("_data")
            filePath = if (hasRow && idx != -1) {
                cursor.getString(idx)
            } else {
                uri.path
            }
            cursor.close()
        }
        return filePath
    }

    /**
     * Every other event type, and any response value other than 1, is ignored.
     */
    fun onWebSocketEvent(event: Event) {
        when (event) {
            is DisplayResponseWSData -> if (event.resposnse == 1) {
                displayFileAsync(event)
            }
        }
    }

    /**
     * Exceptions thrown by sendDisplayFile are passed to onError and end in the error consumer. A
     * true result dismisses the progress view, while false or an error hides it.
     */
    private fun displayFileAsync(data: DisplayResponseWSData) {
        val f = fileMap[data.uuid]
        uploadTask =
            Single.create(object : SingleOnSubscribe<Boolean> {
                override fun subscribe(it: SingleEmitter<Boolean>) {
                    try {
                        it.onSuccess(sendDisplayFile(data))
                    } catch (e: Exception) {
                        it.onError(e)
                    }
                }

            }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<Boolean> {
                    if (it == true) {
                        showToast(R.string.start_display_success)
                        shareView.dismissProgress()

                    } else {
                        showToast(R.string.start_display_failed)
                        shareView.hideProgress()
                    }
                }, Consumer<Throwable> { e ->
                    reportErrorResource(
                        e,
                        R.string.start_display_failed
                    )
                    shareView.hideProgress()
                })
    }

}
