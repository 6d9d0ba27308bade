/*
 * Handles sign-in: an Rx login request is chained into saving the returned token and fetching the
 * user's info, with results delivered on the main thread. The appBizRx service is shared state
 * that the login chain replaces once a token is set, while queryByKey uses the callback-style
 * default client.
 */
package com.lantemex.sharehubclientv3001.biz

import android.content.Context
import android.text.TextUtils
import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.data.http.BaseJsonEntity
import com.lantemex.sharehubclientv3001.data.http.LoginData
import com.lantemex.sharehubclientv3001.data.http.LoginResponse
import com.lantemex.sharehubclientv3001.data.http.UserInfo
import com.lantemex.sharehubclientv3001.util.ApiClient
import com.lantemex.sharehubclientv3001.util.SharedPreferencesUtils
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiConsumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import retrofit2.Call
import retrofit2.Callback

object UserRepository {

    private val resourceApi = ApiClient.getInstance().defaultClient

    /**
     * A var because LoginTokenMapper reassigns it after a successful login.
     */
    private var appBizRx = ApiClient.getInstance().defaultService

    fun queryByKey(key: String, callback: Callback<BaseJsonEntity<Any>>): Call<BaseJsonEntity<Any>> {
        return resourceApi.smsLogin(key).also {
            it.enqueue(callback)
        }
    }

    fun login(
        context: Context,
        account: String?,
        pwd: String?,
        consumer: BiConsumer<BaseJsonEntity<UserInfo>, Throwable>
    ): Disposable {
        // Network work runs on the io scheduler, and the consumer is called on the main thread
        // with either the user info or the error, never both.
        return appBizRx.login(LoginData(account, pwd))
            .flatMap(LoginTokenMapper(context))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(consumer)
    }

    /**
     * 保存登录 token，并用新 token 的服务拉取用户信息
     */
    private class LoginTokenMapper(private val context: Context) :
        Function<BaseJsonEntity<LoginResponse>, Single<BaseJsonEntity<UserInfo>>> {
        override fun apply(t: BaseJsonEntity<LoginResponse>): Single<BaseJsonEntity<UserInfo>> {
            val token = t.entityClass?.token
            // TextUtils.isEmpty is true for both a null and a zero-length token, so a missing
            // entityClass also ends in the error branch.
            return if (!TextUtils.isEmpty(token)) {
                SharedPreferencesUtils.getInstance(context, "login")
                    .putValueApply("token", token)
                ApiClient.getInstance().setToken(token)
                // Read again after setToken so getUserInfo goes through whatever service ApiClient
                // now provides for the new token.
                appBizRx = ApiClient.getInstance().defaultService
                appBizRx.getUserInfo()
            } else {
                Single.error(IllegalStateException(context.getString(R.string.login_failed)))
            }

        }
    }

}
