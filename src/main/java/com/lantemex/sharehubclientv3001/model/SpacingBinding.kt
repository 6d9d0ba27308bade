/*
 * Holds an observable offset that notifies bound views, plus a fixed padding of 16 dp that is
 * converted to pixels once at construction.
 */
package com.lantemex.sharehubclientv3001.model

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.orient.me.util.DensityUtil

class SpacingBinding : BaseObservable() {

    @Bindable
    var offset: Int = 0
        set(value) {
            field = value
            notifyPropertyChanged(65)
        }

    val padding = DensityUtil.dp2px(16f)
}
