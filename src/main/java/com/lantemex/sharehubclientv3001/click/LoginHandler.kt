package com.lantemex.sharehubclientv3001.click

import android.view.View
import com.lantemex.sharehubclientv3001.view.login.LoginView

/**
 * 登录处理类
 */
class LoginHandler(private val loginView: LoginView) {

    /**
     * 登录
     *
     * @param view 视图
     */
    fun login(view: View) {
        // Clicks are forwarded to the LoginView; register triggers the send-code action, not a
        // separate registration step.
        loginView.onLoginClick()
    }

    /**
     * 注册
     *
     * @param view 视图
     */
    fun register(view: View) {
        loginView.onSendCodeClick()
    }
}
