/*
 * Routes the bind, verify-code and back clicks of a phone-binding screen to the BindPhoneActivity
 * found by casting the clicked view's context, which throws for any other host.
 */
package com.lantemex.sharehubclientv3001.click

import android.view.View

import com.lantemex.sharehubclientv3001.view.personalInfo.BindPhoneActivity

class BindPhoneClickHandler {

    fun onBindPhoneClick(view: View) {
        val actionHandler = view.context as BindPhoneActivity
        actionHandler.bindPhone()
    }

    fun onCodeTextClick(view: View) {
        val actionHandler = view.context as BindPhoneActivity
        actionHandler.sendVerifyCode()
    }

    fun navigateBackFromBindPhone(view: View) {
        val actionHandler = view.context as BindPhoneActivity
        actionHandler.navigateBack()
    }

}
