package com.lantemex.sharehubclientv3001.click

import android.view.View
import com.lantemex.sharehubclientv3001.model.MainNavBinding
import com.lantemex.sharehubclientv3001.view.main.MainActivity

/**
 * 主界面点击事件
 */
class MainHandler {

    /**
     * 打开设置
     *
     * @param view 视图
     */
    fun openMainSettings(view: View) {
        // The cast requires the view to live inside MainActivity, otherwise a ClassCastException
        // is thrown.
        val activity = view.context as MainActivity
        activity.clearData()
    }

    /**
     * 打开功能
     *
     * @param view 视图
     */
    fun openMainFeature(view: View) {
        val activity = view.context as MainActivity
        activity.refreshData()
    }

    /**
     * Hide main tab
     *
     * @param view   Tab view
     * @param mainActivityDB DB
     */
    fun hideMainTab(view: View, mainActivityDB: MainNavBinding) {
        // Only the loading flag on the binding is cleared; the view argument is not used.
        mainActivityDB.loading = false
    }

}
