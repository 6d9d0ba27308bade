/*
 * Drives a phone-number login screen. It validates the number and the code held in LoginModel,
 * requests a verification code, runs a 60-second countdown and signs in through UserRepository.
 * sendVerifyCode disables the send control while its request is in flight and re-enables it on
 * every outcome; its Retrofit call is kept in pendingCalls. login reports the result through
 * LoginView. On success it writes the returned profile fields to the login SharedPreferences
 * before navigating to the main screen. onCleared cancels the stored calls and disposes the login
 * subscription.
 */
package com.lantemex.sharehubclientv3001.viewmodel

import android.app.Application
import android.text.TextUtils
import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.base.BaseViewModel
import com.lantemex.sharehubclientv3001.data.http.BaseJsonEntity
import com.lantemex.sharehubclientv3001.model.LoginModel
import com.lantemex.sharehubclientv3001.biz.UserRepository
import com.lantemex.sharehubclientv3001.util.PhoneUtils
import com.lantemex.sharehubclientv3001.util.SharedPreferencesUtils
import com.lantemex.sharehubclientv3001.view.login.LoginView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.ArrayList
import java.util.concurrent.TimeUnit

class LoginViewModel(
    private val db: LoginModel, private val loginView: LoginView, application: Application
) : BaseViewModel(db, application) {
    /**
     * Holds every verification-code call made, whether still in flight or finished. onCleared
     * cancels any that are not already cancelled.
     */
    private val pendingCalls = ArrayList<Call<BaseJsonEntity<Any>>>()
    private var countdownDisposable: Disposable? = null
    private var loginDisposable: Disposable? = null
    /**
     * Checks run in order and stop at the first failure: empty username, then a username that is
     * not a phone number, then an empty code in password.
     */
    fun login() {
        if (TextUtils.isEmpty(db.username)) {
            showToast("请先输入手机号")
            return
        }
        if (!PhoneUtils.isPhoneNumber(db.username)) {
            showToast("手机号格式不符")
            return
        }
        if (TextUtils.isEmpty(db.password)) {
            showToast("请输入手机验证码")
            return
        }

        loginView.showMessage(1)
        loginDisposable = UserRepository.login(context, db.username, db.password
        ) { entity, e ->
            loginView.hideLoading()
            // An exception is reported first. Otherwise the attempt fails when the response code
            // is 1 or when the entity or its entityClass is null. Only a non-null payload with any
            // other code reaches the profile save.
            if (e != null) {
                showToast(e.message ?: context.getString(R.string.login_failed))
            } else if (entity != null && entity.code == 1 || entity?.entityClass == null) {
                showToast(context.getString(R.string.login_failed))
            } else {
                val data = entity.entityClass
                data?.let {
                    // Each profile field is stored under a fixed key through putValueApply.
                    // Navigation happens only when the payload is non-null.
                    val shared = SharedPreferencesUtils.getLoginInstance(context)
                    shared.putValueApply("userAvatar", it.avatarUrl)
                    shared.putValueApply("departmentName", it.departmentName)
                    shared.putValueApply("userID", it.id)
                    shared.putValueApply("userJob", it.job)
                    shared.putValueApply("userMobile", it.mobile)
                    shared.putValueApply("userNickname", it.nickName)
                    shared.putValueApply("userOrgName", it.orgName)
                    shared.putValueApply("userSex", it.sex)
                    loginView.navigateToMain()

                }

            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        for (c in pendingCalls) {
            if (!c.isCanceled) c.cancel()
        }
        if (loginDisposable != null) loginDisposable!!.dispose()
    }

    fun sendVerifyCode() {
        // The send control is disabled and the code field is cleared up front, so every return
        // path below has to re-enable the control.
        db.isEnabled = false
        db.password = ""
        if (TextUtils.isEmpty(db.username)) {
            showToast("请先输入手机号")
            db.isEnabled = true
            return
        }
        if (!PhoneUtils.isPhoneNumber(db.username)) {
            showToast("手机号格式不符")
            db.isEnabled = true
            return
        }
        loginView.showMessage(0)
        pendingCalls.add(
            UserRepository.queryByKey(db.username, object : Callback<BaseJsonEntity<Any>> {
                override fun onResponse(call: Call<BaseJsonEntity<Any>>, response: Response<BaseJsonEntity<Any>>) {
                    loginView.hideLoading()
                    // Success means a body with code 0. Any other response, or a network failure
                    // in onFailure, re-enables the control and shows a failure toast.
                    if (response.body() != null && response.body()!!.code == 0) {
                        showToast("验证码获取成功")
                        db.isEnabled = true
                        if (countdownDisposable == null) {
                            // A countdown starts only while countdownDisposable is still null.
                            // Ticks 0 through 60 arrive once a second on the main thread and show
                            // 60 down to 0; tick 61 disposes the subscription.
                            countdownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                                .observeOn(AndroidSchedulers.mainThread()).subscribe(object : Consumer<Long> {
                                    override fun accept(time: Long) {
                                        //计时的次数
                                        if (time < 61) {
                                            //将总时间-已发送时间=剩余时间
                                            db.setCount((60 - time).toInt())
                                        } else {
                                            //及时关闭
                                            countdownDisposable?.dispose()
                                        }
                                    }
                                })
                        }
                    } else {
                        showToast("验证码获取失败")
                        db.isEnabled = true
                    }
                }

                override fun onFailure(call: Call<BaseJsonEntity<Any>>, t: Throwable) {
                    loginView.hideLoading()
                    db.isEnabled = true
                    showToast("验证码获取失败")
                }
            }))
    }
}
