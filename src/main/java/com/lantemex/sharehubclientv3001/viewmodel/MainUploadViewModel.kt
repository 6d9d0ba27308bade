/*
 * Uploads a local file in the background and hands the server's file id to the main screen through
 * MainCallback. The API service is fetched once at construction and reused for every upload, and a
 * failed upload shows a toast and logs the stack trace.
 */
package com.lantemex.sharehubclientv3001.viewmodel

import android.app.Application
import com.lantemex.sharehubclientv3001.MyApplication
import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.api.AppApi
import com.lantemex.sharehubclientv3001.base.BaseViewModel
import com.lantemex.sharehubclientv3001.util.ApiClient
import com.lantemex.sharehubclientv3001.util.CommonUtils2
import com.lantemex.sharehubclientv3001.util.LogUtils
import com.lantemex.sharehubclientv3001.util.StackTraceUtils
import com.lantemex.sharehubclientv3001.view.main.MainCallback
import io.reactivex.functions.BiConsumer

class MainUploadViewModel(binding:androidx.databinding.BaseObservable, application:Application, val mainView:MainCallback) : BaseViewModel(binding, application) {
    private val appBiz:AppApi
    private val application:MyApplication = getApplication()

    init{
        appBiz = ApiClient.getInstance().defaultService
        ApiClient.getInstance().defaultClient
    }

    /**
     * isFavorite defaults to false and is passed straight to CommonUtils2.uploadFileAsync.
     */
    fun uploadFile(filePath:String, isFavorite:Boolean=false){
        CommonUtils2.uploadFileAsync(filePath, appBiz, application, isFavorite, BiConsumer { entity, throwable ->
            if(throwable!=null){
                val msg = application.getString(R.string.upload_file_fail)
                showToast(msg)
                LogUtils.error(StackTraceUtils.stackTraceToString(throwable))
            }else if(entity!=null && entity.code==0){
                val fileId = entity.entityClass
                mainView.onAttachSelected(fileId)
            }
        })
    }

}
