/*
 * Groups helpers used across the client: launching the camera into a prepared file, uploading
 * files as multipart requests, formatting and parsing times, hiding the keyboard and reading login
 * values. Images are not uploaded as they are: FileUtils re-saves the bitmap into PathHelper's
 * image cache and that copy is sent, then deleted once the upload succeeds. takePhoto keeps
 * lastCaptureTime across calls, so a second launch within one second is ignored. All the date
 * helpers use SimpleDateFormat with Locale.CHINA and the default time zone.
 */
package com.lantemex.sharehubclientv3001.util

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.api.ApiService
import com.lantemex.sharehubclientv3001.api.AppApi
import com.lantemex.sharehubclientv3001.data.http.Attach
import com.lantemex.sharehubclientv3001.data.http.BaseJsonEntity
import com.lantemex.sharehubclientv3001.data.websocket.DisplayResponseWSData
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiConsumer
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object CommonUtils2 {
/**
 * Epoch millis of the last camera launch or failed directory creation; it starts at 0, so the
 * first call always passes the one-second check.
 */
private var lastCaptureTime: Long = 0

/**
 * Reads versionName from the package info of the calling app; if the lookup throws, it shows a
 * toast and returns an empty string.
 */
fun getAppVersionName(context: Context): String {
    var versionName = ""
    try {
        val packageManager = context.packageManager
        val packageInfo = packageManager.getPackageInfo(context.packageName, 0)

        versionName = packageInfo.versionName
    } catch (e: Exception) {
        showToast(context, context.getString(R.string.get_version_error))
    }
    return versionName
}

/**
 * Returns the path the camera will write into. It returns "" when called within a second of the
 * last launch, when permissions are missing (they are requested instead), when the directory
 * cannot be created, or when an old file of that name cannot be deleted.
 */
fun takePhoto(
    photoPath: String,
    photoName: String,
    activity: AppCompatActivity,
    requestCode: Int
): String {
    // Calls within 1000 ms of the last launch fall through to return "" without asking for
    // permissions.
    if (System.currentTimeMillis() - lastCaptureTime > 1000) {
        if (PermissionUtils.hasCameraPermission(activity)
            && PermissionUtils.hasStoragePermission(activity)
        ) {
            val imagesDir = File(photoPath)
            if (!imagesDir.exists() && !imagesDir.mkdirs()) {
                // The time is also remembered when the photo directory could not be created
                lastCaptureTime = System.currentTimeMillis()
                return ""
            }
            // Joins the directory and name with exactly one separator: "/a/b" or "/a/b/" with
            // "p.jpg" both give "/a/b/p.jpg".
            val photoFile =
                if (photoPath.endsWith(
                        File.separator,
                        true
                    )
                ) File(photoPath + photoName) else File(photoPath + File.separator + photoName)
            // A leftover file of the same name is removed so that createNewFile can make a fresh,
            // empty one.
            if (photoFile.exists() && !photoFile.delete()) {
                return ""
            }
            if (photoFile.createNewFile()) {
                val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    FileProvider.getUriForFile(
                        activity,
                        "com.lantemex.sharehubclientv3001.fileProvider",
                        photoFile
                    ).also {
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    }
                } else {
                    Uri.fromFile(photoFile)
                }
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
                activity.startActivityForResult(intent, requestCode)
                // The debounce time is set only once the camera intent has actually been started.
                lastCaptureTime = System.currentTimeMillis()
            }
            return photoFile.path
        } else {
            PermissionUtils.requestPermissions(
                activity, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }
    }
    return ""
}

/**
 * Runs uploadFile on the IO scheduler and delivers either the response or the error to consumer on
 * the main thread. Disposing the returned Disposable stops that delivery.
 */
fun uploadFileAsync(
    filePath: String,
    appBiz: AppApi,
    application: Application,
    removeOriginFile: Boolean,
    consumer: BiConsumer<BaseJsonEntity<Attach>, Throwable>
): Disposable {
    return uploadFile(filePath, appBiz, application, removeOriginFile)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(consumer)
}

/**
 * Returns an error Single at once when the file is missing. The image copy is made here, on the
 * caller's thread, before any subscribeOn applies. The network request starts only on
 * subscription.
 */
fun uploadFile(
    filePath: String,
    appBiz: AppApi,
    application: Application,
    removeOriginFile: Boolean = false
): Single<BaseJsonEntity<Attach>> {
    var tmpFile = File(filePath)
    if (!tmpFile.exists()) {
        return Single.error(IllegalStateException("file not exist"))
    }
    var deleteFile = removeOriginFile
    // Images are uploaded from a copy in the image cache, which is deleted afterwards
    if (FileUtils.getMimeType(filePath) == "image/*") {
        deleteFile = true
        val reduceQualityBitmap = FileUtils.loadBitmap(filePath)
        FileUtils.saveBitmap(reduceQualityBitmap, PathHelper.getImageCachePath(application), tmpFile.name)
        tmpFile = File(PathHelper.getImageCachePath(application) + File.separator + tmpFile.name)
    }
    val requestBody = tmpFile.asRequestBody("application/otcet-stream".toMediaTypeOrNull())
    val parts = MultipartBody.Part.createFormData("file", tmpFile.name, requestBody)
    // Held in a val so that the success callback deletes exactly the file that was uploaded.
    val fileToDelete = tmpFile
    val encoded = "".toRequestBody("multipart/form-data".toMediaTypeOrNull())
    // Deletion runs only on success; after an error, the cache copy or the original file stays in
    // place.
    return appBiz.uploadFile(encoded, parts).doOnSuccess(Consumer<BaseJsonEntity<Attach>> {
        if (deleteFile) {
            fileToDelete.delete()
        }
    })
}

/**
 * Blocking variant that executes the request synchronously on the calling thread, and IOException
 * from it propagates. On a successful response it writes the uploaded name into
 * displayResponseWSData and returns that same object; otherwise it returns null.
 */
@Throws(IOException::class)
fun uploadFileWithData(
    filePath: String,
    appBiz: ApiService,
    displayResponseWSData: DisplayResponseWSData,
    application: Application,
    removeOriginFile: Boolean = false
): DisplayResponseWSData? {
    var tmpFile = File(filePath)
    var deleteFile = removeOriginFile
    if (FileUtils.getMimeType(filePath) == "image/*") {
        deleteFile = true
        // Unlike uploadFile, the cache copy gets a new name made from the current epoch millis
        // plus ".jpg", and that new name is what ends up in fileName.
        val fileName = "${System.currentTimeMillis()}.jpg"
        val reduceQualityBitmap = FileUtils.loadBitmap(filePath)
        FileUtils.saveBitmap(
            reduceQualityBitmap,
            PathHelper.getImageCachePath(application),
            fileName
        )
        tmpFile = File(PathHelper.getImageCachePath(application) + File.separator + fileName)
    }
    val requestBody = tmpFile.asRequestBody("application/otcet-stream".toMediaTypeOrNull())
    val parts = MultipartBody.Part.createFormData("file", tmpFile.name, requestBody)
    val idPart = displayResponseWSData.id
    val instancePart = displayResponseWSData.instance
    val uploadFile = appBiz.uploadFile(parts, idPart, instancePart)
    // The fileName update and the deletion both happen only for a successful HTTP status; a failed
    // response leaves the cache copy behind.
    return if (uploadFile.execute().isSuccessful) {
        displayResponseWSData.fileName = tmpFile.name
        if (deleteFile) {
            tmpFile.delete()
        }
        displayResponseWSData
    } else {
        null
    }
}

/**
 * Hides the soft keyboard for the focused view's window; HIDE_NOT_ALWAYS leaves it open if it was
 * shown with SHOW_FORCED.
 */
fun hideKeyboard(activity: Activity) {
    val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    val view = activity.currentFocus?.windowToken
    imm.hideSoftInputFromWindow(view, InputMethodManager.HIDE_NOT_ALWAYS)
}

/**
 * Parses time with pattern and returns prefix plus the Chinese weekday character, so a Wednesday
 * with prefix "星期" gives "星期三". DAY_OF_WEEK is always 1 to 7, so one branch always matches. Text
 * that does not fit the pattern throws ParseException.
 */
fun getWeekday(time: String, pattern: String = "yyyy年MM月dd日", prefix: String = ""): String {
    val sdf = SimpleDateFormat(pattern, Locale.CHINA)
    val calendar = Calendar.getInstance()
    calendar.time = sdf.parse(time)
    val dayForWeek: Int
    dayForWeek = calendar.get(Calendar.DAY_OF_WEEK)
    var n = ""
    when (dayForWeek) {
        Calendar.MONDAY -> n = prefix + "一"
        Calendar.TUESDAY -> n = prefix + "二"
        Calendar.WEDNESDAY -> n = prefix + "三"
        Calendar.THURSDAY -> n = prefix + "四"
        Calendar.FRIDAY -> n = prefix + "五"
        Calendar.SATURDAY -> n = prefix + "六"
        Calendar.SUNDAY -> n = prefix + "天"
    }
    return n
}

/**
 * Formats epoch millis in the default time zone. A null time gives "", and an invalid pattern
 * throws IllegalArgumentException, which is caught and also returns "".
 */
@JvmStatic fun formatTime(time: Long?, pattern: String = "yyyy-MM-dd HH:mm"): String {
    if (time == null) {
        return ""
    }
    return try {
        val sdf = SimpleDateFormat(pattern, Locale.CHINA)
        sdf.format(time)
    } catch (e: Exception) {
        ""
    }
}

/**
 * Reads the text in the default time zone and throws ParseException when the text does not match
 * the pattern.
 */
fun parseTimeMillis(date: String, pattern: String = "yyyy-MM-dd HH:mm:ss"): Long {
    val sdf = SimpleDateFormat(pattern, Locale.CHINA)
    return sdf.parse(date).time
}

/**
 * The given time of today, h on the 24-hour clock; milliseconds are left as they are.
 */
fun getTimeOfDayMillis(h: Int = 0, m: Int = 0, s: Int = 0): Long {
    // With h = 14 and m = 30 the result is today at 14:30:00. Calendar is lenient by default, so
    // out-of-range values roll over: h = 24 gives the next day's midnight.
    val calendar = Calendar.getInstance()
    calendar.set(Calendar.HOUR_OF_DAY, h)
    calendar.set(Calendar.MINUTE, m)
    calendar.set(Calendar.SECOND, s)
    return calendar.timeInMillis
}

fun showToast(context: Context, toast: String) {
        ToastUtils.getInstance(context).showToast(toast)
}

/**
 * Reads the login preferences from SharedPreferencesUtils, using the key "token" here and "userID"
 * in getUserId.
 */
fun getToken(context: Context):String{
    val sp = SharedPreferencesUtils.getLoginInstance(context)
    return sp.getString("token")
}

fun getUserId(context: Context): Long {
    val sp = SharedPreferencesUtils.getLoginInstance(context)
    return sp.getLong("userID")
}
}
