package com.lantemex.sharehubclientv3001.view.share

/**
 * 分享Activity的抽象接口类型
 */
interface ShareView {
    /**
     * 隐藏加载进度条
     */
    fun hideProgress()

    /**
     * 关闭进度条
     */
    fun dismissProgress()
}
