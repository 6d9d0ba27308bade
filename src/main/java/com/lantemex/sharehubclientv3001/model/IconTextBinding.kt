/*
 * A text label whose icon is picked from four drawables by the enabled and checked flags.
 */
package com.lantemex.sharehubclientv3001.model

import androidx.annotation.DrawableRes
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

class IconTextBinding(val text: String, val enabled: Boolean) : BaseObservable() {

    @Bindable
    var checked = false
        set(value) {
            field = value
            // notifyChange refreshes every bound property, which lets iconRes, a computed getter
            // with no setter, update whenever checked changes.
            notifyChange()
        }

    @get:DrawableRes
    val iconRes: Int
        get() = if (enabled) {
            if (checked) 2131230832 else 2131230833
        } else {
            if (checked) 2131230843 else 2131230858
        }
}
