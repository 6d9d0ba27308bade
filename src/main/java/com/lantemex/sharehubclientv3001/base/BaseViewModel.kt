/*
 * Base view model that bundles the application, the shared app state and toast-plus-log error
 * reporting for subclasses.
 */
package com.lantemex.sharehubclientv3001.base

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.lantemex.sharehubclientv3001.MyApplication
import com.lantemex.sharehubclientv3001.util.LogUtils
import com.lantemex.sharehubclientv3001.util.StackTraceUtils
import com.lantemex.sharehubclientv3001.util.ToastUtils

open class BaseViewModel(db: Any, application: Application) : AndroidViewModel(application) {

    val app: Application = application
    /**
     * Both this getter and the next return the same application object as app.
     */
    val context: Application get() = app
    val applicationInstance: Application get() = app
    val appData = AppState.getInstance()

    fun showToast(toast: String) {
        ToastUtils.getInstance(getApplication<Application>()).showToast(toast)
    }

    fun showToast(stringId: Int) {
        // The cast to MyApplication throws ClassCastException if the running application is
        // another type.
        ToastUtils.getInstance(getApplication<Application>()).showToast((getApplication<Application>() as MyApplication).getString(stringId))
    }

    /**
     * The toast is shown first, then the full stack trace is written to the error log. The
     * resource variant below differs only in resolving its message from a string id.
     */
    fun reportErrorMessage(throwable: Throwable, msg: String) {
        showToast(msg)
        LogUtils.error(StackTraceUtils.stackTraceToString(throwable))
    }

    fun reportErrorResource(throwable: Throwable, stringId: Int) {
        showToast((getApplication<Application>() as MyApplication).getString(stringId))
        LogUtils.error(StackTraceUtils.stackTraceToString(throwable))
    }
}
