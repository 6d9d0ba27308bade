package com.lantemex.sharehubclientv3001.click

import android.view.View

/**
 * 共享操作接口
 *
 */
interface ShareActionHandler {


    /**
     * 刷新
     *
     * @param view 视图
     */
    fun refresh(view: View)

    /**
     * 截屏
     *
     * @param view 视图
     */
    fun screenShoot(view: View)
}
