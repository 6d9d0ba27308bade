/*
 * Creates LoginViewModel from a LoginModel, a LoginView and the application for a
 * ViewModelProvider.
 */
package com.lantemex.sharehubclientv3001.viewmodel.factory

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lantemex.sharehubclientv3001.model.LoginModel
import com.lantemex.sharehubclientv3001.view.login.LoginView
import com.lantemex.sharehubclientv3001.viewmodel.LoginViewModel

class LoginViewModelFactory(
        private val binding: LoginModel,
        private val loginView: LoginView,
        private val appContext: Application)
    : ViewModelProvider.Factory {
    /**
     * Unlike the other factories here, the view comes before the application in this argument
     * list, following the field order.
     */
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        return LoginViewModel(binding, loginView, appContext) as T
    }
}
