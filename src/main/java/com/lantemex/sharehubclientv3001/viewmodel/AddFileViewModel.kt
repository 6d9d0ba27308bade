/*
 * Uploads a local file and then links the returned attachment to a library, tells the user the
 * outcome and asks the view to refresh. The upload and the link request are chained in one RxJava
 * single that runs on the IO scheduler and delivers its result on the main thread. The
 * subscription is kept in a field so onCleared can dispose it.
 */
package com.lantemex.sharehubclientv3001.viewmodel

import android.app.Application
import androidx.databinding.BaseObservable
import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.base.BaseViewModel
import com.lantemex.sharehubclientv3001.data.http.AddLibraryFile
import com.lantemex.sharehubclientv3001.data.http.BaseJsonEntity
import com.lantemex.sharehubclientv3001.util.ApiClient
import com.lantemex.sharehubclientv3001.util.CommonUtils2
import com.lantemex.sharehubclientv3001.view.data.Refreshable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class AddFileViewModel(db: BaseObservable, application: Application, val view: Refreshable): BaseViewModel(db, application){
    private var disposable: Disposable? = null
    private val rxApiService = ApiClient.getInstance().defaultService

    fun addFile(filePath: String, libraryId: Long) {
        disposable = CommonUtils2.uploadFile(filePath, rxApiService, getApplication(), true)
                .flatMap { attachEntity ->
                    if (attachEntity.code == 0) {
                        // The attachment returned by the upload is linked under the given library
                        // id, with the constant 3 as the third request argument.
                        attachEntity.entityClass?.let { rxApiService.addLibraryFile(AddLibraryFile(it, libraryId, 3)) }
                    } else {
                        // A non-zero upload code becomes an error, so the link request is skipped
                        // and the chain ends in the error handler with the upload-failed text.
                        Single.error<BaseJsonEntity<Any>>(IllegalStateException(applicationInstance.getString(R.string.msg_upload_file_error)))
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe( { entity: BaseJsonEntity<Any>? ->
                    if (entity != null && entity.code == 0) {
                        // Only a response whose code is 0 counts as success. Otherwise the server
                        // message is shown, or the generic add-file failure text when there is
                        // none.
                        showToast(R.string.msg_file_upload_complete)
                        view.refresh()
                    } else {
                        showToast(entity?.message ?: applicationInstance.getString(R.string.add_file_fail))
                    }
                }, {
                    reportErrorResource(it, R.string.add_file_fail)
                })
    }

    override fun onCleared() {
        super.onCleared()
        disposable?.dispose()
    }
}
