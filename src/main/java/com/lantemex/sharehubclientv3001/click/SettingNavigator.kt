/*
 * Opens the about and cancellation screens from settings clicks with plain startActivity calls on
 * the clicked view's context; no cast and no result code are involved.
 */
package com.lantemex.sharehubclientv3001.click

import android.content.Intent
import android.view.View

import com.lantemex.sharehubclientv3001.view.setting.AboutActivity
import com.lantemex.sharehubclientv3001.view.setting.CancellationActivity

class SettingNavigator {

    fun openAbout(view: View) {
        val intent = Intent(view.context, AboutActivity::class.java)
        view.context.startActivity(intent)
    }

    fun openCancellation(view: View) {
        val intent = Intent(view.context, CancellationActivity::class.java)
        view.context.startActivity(intent)
    }
}
