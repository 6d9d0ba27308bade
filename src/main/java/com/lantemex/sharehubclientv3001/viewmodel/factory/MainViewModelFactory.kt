/*
 * Lets a ViewModelProvider obtain MainUploadViewModel, whose three-argument constructor the
 * provider's default no-argument instantiation cannot satisfy.
 */
package com.lantemex.sharehubclientv3001.viewmodel.factory

import android.app.Application
import androidx.databinding.BaseObservable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lantemex.sharehubclientv3001.view.main.MainCallback
import com.lantemex.sharehubclientv3001.viewmodel.MainUploadViewModel

/**
 * Builds a MainUploadViewModel from an BaseObservable, the application and a MainCallback via constructor
 * injection.
 */
class MainViewModelFactory(
        private val db: BaseObservable,
        private val application: Application,
        private val mainView: MainCallback)
    : ViewModelProvider.Factory {
    /**
     * modelClass is ignored and the cast is unchecked, so requesting any other class leads to a
     * ClassCastException only where the result is used.
     */
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        return MainUploadViewModel(db, application, mainView) as T
    }
}
