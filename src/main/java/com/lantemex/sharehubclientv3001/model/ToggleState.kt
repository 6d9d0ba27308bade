/*
 * Holds flags and a count for data binding. Every setter writes the field and then notifies its
 * own binding id, with no equality check, so assigning the same value again still triggers bound
 * views.
 */
package com.lantemex.sharehubclientv3001.model

import androidx.databinding.BaseObservable

/**
 * 可观察的开关状态模型，属性变更时通知数据绑定。
 */
class ToggleState : BaseObservable() {
    var selected: Boolean = false
        set(value) { field = value; notifyPropertyChanged(70) }
    var locked: Boolean = false
        set(value) { field = value; notifyPropertyChanged(69) }
    var visible: Boolean = false
        set(value) { field = value; notifyPropertyChanged(120) }
    var expanded: Boolean = false
        set(value) { field = value; notifyPropertyChanged(35) }
    var count: Int = 0
        set(value) { field = value; notifyPropertyChanged(55) }
}
