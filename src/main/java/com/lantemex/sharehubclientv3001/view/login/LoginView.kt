/*
 * Login-screen contract that adds click handlers and main-screen navigation to BaseView.
 */
package com.lantemex.sharehubclientv3001.view.login

import com.lantemex.sharehubclientv3001.base.BaseView

interface LoginView : BaseView {
    fun onLoginClick()
    fun onSendCodeClick()
    fun navigateToMain()
}
