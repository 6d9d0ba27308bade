/*
 * Constructs a BindPhoneViewModel for a ViewModelProvider from the BindPhoneState, Application and
 * BindPhoneView held in its three fields.
 */
package com.lantemex.sharehubclientv3001.viewmodel.factory

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lantemex.sharehubclientv3001.model.BindPhoneState
import com.lantemex.sharehubclientv3001.view.personalInfo.BindPhoneView
import com.lantemex.sharehubclientv3001.viewmodel.BindPhoneViewModel

class BindPhoneViewModelFactory(
    private val db: BindPhoneState,
    private val application: Application,
    private val bindPhoneView: BindPhoneView
) : ViewModelProvider.Factory {
    /**
     * Each call returns a new BindPhoneViewModel regardless of modelClass, cast to T without a
     * check.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return BindPhoneViewModel(db, application, bindPhoneView) as T
    }
}
