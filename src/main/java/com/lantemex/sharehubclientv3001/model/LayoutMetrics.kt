/*
 * Holds spacing and inset values for data binding. Each var setter stores the value and then
 * notifies its binding id, even when the value is unchanged.
 */
package com.lantemex.sharehubclientv3001.model

import androidx.databinding.BaseObservable
import com.orient.me.util.DensityUtil

/**
 * 可观察的布局度量，供 Binding 绑定到视图上。
 */
class LayoutMetrics : BaseObservable() {
    /**
     * Set once from DensityUtil.dp2px(16f) at construction; as a val it is never notified.
     */
    val gapDp: Int = DensityUtil.dp2px(16f)
    var enabled: Boolean = true
        set(value) { field = value; notifyPropertyChanged(81) }
    var leftInset: Int = 0
        set(value) { field = value; notifyPropertyChanged(65) }
    var rightInset: Int = 0
        set(value) { field = value; notifyPropertyChanged(83) }
    var bottomInset: Int = 0
        set(value) { field = value; notifyPropertyChanged(75) }
}
