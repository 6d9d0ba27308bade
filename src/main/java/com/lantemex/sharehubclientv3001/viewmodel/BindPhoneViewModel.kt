/*
 * Handles binding a new phone number in two steps: request a verification code for the number in
 * db.phone, then submit the phone and code to change the account's mobile number. sendVerifyCode
 * checks the number locally and calls UserRepository.queryByKey, then starts a 60-second countdown
 * in db.countdown once the server accepts. updateMobile posts an UpdateMobile request and closes
 * bindPhoneView on success. Both methods read and write the shared BindPhoneState and show results
 * as toasts. Only the code request's Call is cancelled when the view model is cleared.
 */
package com.lantemex.sharehubclientv3001.viewmodel

import android.app.Application
import android.text.TextUtils
import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.base.BaseViewModel
import com.lantemex.sharehubclientv3001.data.http.BaseJsonEntity
import com.lantemex.sharehubclientv3001.data.http.UpdateMobile
import com.lantemex.sharehubclientv3001.model.BindPhoneState
import com.lantemex.sharehubclientv3001.biz.UserRepository
import com.lantemex.sharehubclientv3001.util.ApiClient
import com.lantemex.sharehubclientv3001.util.PhoneUtils
import com.lantemex.sharehubclientv3001.view.personalInfo.BindPhoneView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.concurrent.TimeUnit

class BindPhoneViewModel(
    val db: BindPhoneState,
    application: Application,
    val bindPhoneView: BindPhoneView
) :
    BaseViewModel(db, application) {
    private val userService = ApiClient.getInstance().defaultClient

    //验证码倒计时
    private var countdownDisposable: Disposable? = null

    //验证码发送http Call
    private var verifyCall: Call<BaseJsonEntity<Any>>? = null

    //修改手机号的http Call
    private var updateCall: Call<BaseJsonEntity<Any>>? = null

    /**
     * 发送验证码
     */
    fun sendVerifyCode() {
        // sending is cleared while a code request is in progress and set back to true on every
        // exit below: both validation failures and both callbacks. Code is emptied so an old code
        // is not submitted with a new number.
        db.sending = false
        db.code = ""
        val phone = db.phone
        if (TextUtils.isEmpty(phone)) {
            showToast("请先输入手机号")
            db.sending = true
            return
        }
        // The !! is backed by the isEmpty check above, which returns on both null and empty.
        val isPhone = PhoneUtils.isPhoneNumber(phone!!)
        if (!isPhone) {
            showToast("手机号格式不符")
            db.sending = true
            return
        }
        // The returned Call is kept so onCleared can cancel the request if the screen goes away
        // first.
        verifyCall = UserRepository.queryByKey(phone, object : Callback<BaseJsonEntity<Any>> {
            override fun onFailure(call: Call<BaseJsonEntity<Any>>, t: Throwable) {
                showToast("验证码获取失败")
                db.sending = true
            }

            override fun onResponse(call: Call<BaseJsonEntity<Any>>, response: Response<BaseJsonEntity<Any>>) {
                db.sending = true
                val entity = response.body()
                // Only a parsed body with code 0 counts as success; an HTTP error leaves body()
                // null and falls into the failure branch.
                if (entity != null && entity.code == 0) {
                    showToast("验证码获取成功")
                    // A countdown starts only when none has been created yet. Ticks 0 through 60
                    // write 60 down to 0 into db.countdown on the main thread, and tick 61
                    // disposes the subscription, so the display stops at 0.
                    if (countdownDisposable == null) {
                        //倒计时
                        countdownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(Consumer { time ->
                                if (time < 61) {
                                    db.countdown = (60 - time).toInt()
                                } else {
                                    countdownDisposable?.dispose()
                                }
                            })
                    }
                } else {
                    db.sending = true
                    showToast("验证码获取失败")
                }
            }
        })
    }

    //修改手机号
    fun updateMobile() {
        // Returns without any message when phone or code is null; an empty code left by
        // sendVerifyCode passes this check and is sent.
        val phone = db.phone ?: return
        val code = db.code ?: return
        updateCall = userService.updateMobile(UpdateMobile(phone, code))
        updateCall?.enqueue(object : Callback<BaseJsonEntity<Any>> {
            override fun onFailure(p0: Call<BaseJsonEntity<Any>>, p1: Throwable) {
                this@BindPhoneViewModel.reportErrorMessage(
                    p1,
                    String.format(
                        this@BindPhoneViewModel.applicationInstance.getString(R.string.edit_user_info_fail),
                        this@BindPhoneViewModel.applicationInstance.getString(R.string.phone_number)
                    )
                )
            }

            override fun onResponse(p0: Call<BaseJsonEntity<Any>>, response: Response<BaseJsonEntity<Any>>) {
                val entity = response.body()
                // entity?.code == 0 is false for a null body, so a missing body takes the failure
                // branch.
                if (entity?.code == 0) {
                    this@BindPhoneViewModel.showToast(
                        String.format(
                            this@BindPhoneViewModel.applicationInstance.getString(R.string.edit_user_info_success),
                            this@BindPhoneViewModel.applicationInstance.getString(R.string.phone_number)
                        )
                    )
                    this@BindPhoneViewModel.bindPhoneView.close()
                } else {
                    // The server's message is preferred; the formatted "edit failed" text for the
                    // phone number is used only when the body or its message is null.
                    this@BindPhoneViewModel.showToast(
                        response.body()?.message
                            ?: String.format(this@BindPhoneViewModel.applicationInstance.getString(R.string.edit_user_info_fail),
                                    this@BindPhoneViewModel.applicationInstance.getString(R.string.phone_number)))
                }
            }
        })
    }

    override fun onCleared() {
        // Cancels a pending verification-code request before the base cleanup runs.
        verifyCall?.cancel()
        super.onCleared()
    }

}
