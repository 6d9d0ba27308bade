/*
 * A toggle with a fixed enabled flag and a label whose setter sends no notification.
 */
package com.lantemex.sharehubclientv3001.model

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

class Toggle(
    val enabled: Boolean
) : BaseObservable() {

    @Bindable
    var label: String = ""
}
