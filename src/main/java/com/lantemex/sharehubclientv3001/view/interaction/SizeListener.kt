/*
 * Implementers receive the new width and height as two int values.
 */
package com.lantemex.sharehubclientv3001.view.interaction

// 定义一个接口，用于回调控件尺寸变化
interface SizeListener {
    fun onSizeChanged(width: Int, height: Int)
}
