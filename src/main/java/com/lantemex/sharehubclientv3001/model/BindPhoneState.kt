package com.lantemex.sharehubclientv3001.model

import androidx.databinding.Bindable
import androidx.databinding.BaseObservable

/**
 * Form state of the bind-phone screen. The layout binds the phone as email, the verify code as
 * password, the send flag as submitEnabled and the countdown as count.
 */
class BindPhoneState : BaseObservable() {

    //手机号
    @get:Bindable
    @get:JvmName("getEmail")
    @set:JvmName("setEmail")
    var phone: String? = null
        set(value) {
            // JvmName keeps the layout's email name for this phone number, so renaming the
            // property leaves the binding intact.
            field = value
            notifyPropertyChanged(64)
        }

    //验证码
    @get:Bindable
    @get:JvmName("getPassword")
    @set:JvmName("setPassword")
    var code: String? = null
        set(value) {
            // Likewise, the code is reached from the layout as password.
            field = value
            notifyPropertyChanged(44)
        }

    /**
     * True while a code may be requested; cleared while a request is pending.
     */
    @get:Bindable
    @get:JvmName("isSubmitEnabled")
    var sending: Boolean = true
        set(value) {
            // The property starts true, so a code can be requested at once.
            field = value
            notifyPropertyChanged(8)
        }

    //倒计时秒数，0 时显示获取验证码
    @get:Bindable
    @get:JvmName("getCount")
    var countdown: Int = 0
        set(value) {
            // Nothing here stops the value going below 0. Each tick notifies, so the label follows
            // it.
            field = value
            notifyPropertyChanged(134)
        }
}
