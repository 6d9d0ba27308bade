/*
 * Resolves the app's image cache directory and a download folder on external storage, creating
 * each one when it is missing. Both paths come back from File.path without a trailing separator,
 * so callers append File.separator themselves.
 */
package com.lantemex.sharehubclientv3001.util

import android.content.Context
import android.os.Environment
import java.io.File

object PathHelper {

    fun getImageCachePath(application: Context): String {
        val path = application.cacheDir.path + File.separator + "images" + File.separator
        val file = File(path)
        if (!file.exists()) {
            file.mkdirs()
        }
        return file.path
    }

    fun getDownloadPath(): String {
        val path = Environment.getExternalStorageDirectory().path +
                File.separator + "shareHub" + File.separator + "download"
        val file = File(path)
        if (!file.exists()) {
            file.mkdirs()
        }
        return file.path
    }
}
