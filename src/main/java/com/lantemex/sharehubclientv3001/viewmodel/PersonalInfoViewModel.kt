/*
 * Manages the personal-info screen against the server: loading the user profile, changing sex,
 * uploading an avatar and logging out. Profile data goes both into the login SharedPreferences and
 * into the PersonalInfoDb binding, which the view reads. Retrofit calls use ApiService with
 * enqueue callbacks. Profile loading and avatar upload use RxJava chains from AppApi that run on
 * the io scheduler and deliver on the main thread. The two Disposables and updateSexCall are
 * released in onCleared.
 */
package com.lantemex.sharehubclientv3001.viewmodel

import android.app.Application
import com.lantemex.sharehubclientv3001.MyApplication
import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.api.ApiService
import com.lantemex.sharehubclientv3001.api.AppApi
import com.lantemex.sharehubclientv3001.base.BaseViewModel
import com.lantemex.sharehubclientv3001.data.http.Attach
import com.lantemex.sharehubclientv3001.data.http.BaseJsonEntity
import com.lantemex.sharehubclientv3001.data.http.EditPersonalInfoRequest
import com.lantemex.sharehubclientv3001.model.PersonalInfoDb
import com.lantemex.sharehubclientv3001.util.CommonUtils2
import com.lantemex.sharehubclientv3001.util.ApiClient
import com.lantemex.sharehubclientv3001.util.SharedPreferencesUtils
import com.lantemex.sharehubclientv3001.view.personalInfo.PersonalInfoView
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PersonalInfoViewModel : BaseViewModel {

    private val userDao: PersonalInfoDb
    private val personalInfoView: PersonalInfoView
    private val apiService: ApiService
    private val rxAppBiz: AppApi
    private var userInfoSubscription: Disposable? = null
    private var avatarSubscription: Disposable? = null
    private var updateSexCall: Call<BaseJsonEntity<Any>>? = null
    private var logoutCall: Call<BaseJsonEntity<Any>>? = null

    constructor(db: PersonalInfoDb, application: Application, personalInfoView: PersonalInfoView) : super(db, application) {
        userDao = db
        this.personalInfoView = personalInfoView
        apiService = ApiClient.getInstance().defaultClient
        rxAppBiz = ApiClient.getInstance().defaultService
    }

    /**
     * Second stage of the avatar chain. After the file upload returns an Attach, it records the
     * attach's savePath in the shared holder and returns the updateAvatar request for flatMap to
     * run next. A non-zero code becomes an error Single carrying the failed_to_upload_avatar text.
     */
    private class AvatarUploadMapper(private val savePath: Ref.ObjectRef<String?>,
                                     private val viewModel: PersonalInfoViewModel,
                                     private val fileSavePath: String) :
            Function<BaseJsonEntity<Attach>, Single<BaseJsonEntity<Any>>?> {
        override fun apply(it: BaseJsonEntity<Attach>): Single<BaseJsonEntity<Any>>? {
            return if (it.code == 0) {
                val attach = it.entityClass
                if (attach != null) {
                    savePath.element = attach.savePath
                    viewModel.rxAppBiz.updateAvatar(attach)
                } else {
                    null
                }
            } else {
                Single.error(IllegalStateException(viewModel.context
                        .getString(R.string.failed_to_upload_avatar)))
            }
        }
    }

    /**
     * Final stage of the avatar chain, run on the main thread. On code 0 it stores the path
     * captured by AvatarUploadMapper into the binding; otherwise it shows the server message or
     * update_avatar_fail. The loading indicator is dismissed in both cases.
     */
    private class AvatarUpdateConsumer(private val savePath: Ref.ObjectRef<String?>,
                                       private val viewModel: PersonalInfoViewModel,
                                       private val fileSavePath: String) : Consumer<BaseJsonEntity<Any>> {

        override fun accept(it: BaseJsonEntity<Any>?) {
            if (it == null || it.code != 0) {
                viewModel.showToast(it?.message
                        ?: viewModel.context.getString(R.string.update_avatar_fail))
            } else {
                // The holder is filled in the earlier flatMap stage, before this runs, and an
                // unset holder falls back to an empty path.
                viewModel.getUserDao().updateAvatar(savePath.element ?: "")
                viewModel.showToast(R.string.upload_avatar_success)
            }
            viewModel.getPersonalInfoView().dismissLoading()
        }
    }

    fun updateSex(sex: String) {
        // sex must be a decimal integer string, because after a successful save it is parsed with
        // Integer.parseInt before being written to the binding.
        updateSexCall = apiService.editPersonalInfo(EditPersonalInfoRequest("sex", sex))
        updateSexCall?.enqueue(object : Callback<BaseJsonEntity<Any>> {

            override fun onFailure(call: Call<BaseJsonEntity<Any>>, t: Throwable) {

                // The edit_user_info_fail text is a format string, and the localized word for sex
                // fills its placeholder. The same message is reused as the fallback for rejected
                // responses.
                reportErrorMessage(t, String.format(context.getString(R.string.edit_user_info_fail),
                        context.getString(R.string.sex)))
            }

            override fun onResponse(call: Call<BaseJsonEntity<Any>>, response: Response<BaseJsonEntity<Any>>) {
                if (response.body() != null && response.body()!!.code == 0) {

                    showToast(String.format(context.getString(R.string.edit_user_info_success),
                            context.getString(R.string.sex)))

                    userDao.setSex(Integer.parseInt(sex))

                } else
                    showToast(response.body()?.message
                            ?: String.format(context.getString(R.string.edit_user_info_fail),
                                    context.getString(R.string.sex)))
            }
        })
    }

    fun getUserDao() = userDao

    fun loadUserInfo() {
        userInfoSubscription = rxAppBiz
                .getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ p ->
                    if (p != null && p.code == 1 || p?.entityClass == null) {
                        // The failure branch covers a body with code 1 and any response without an
                        // entityClass, including a null body. Other codes that carry a profile
                        // fall through to the update branch.
                        showToast(context.getString(R.string.get_user_info_failed))
                    } else {
                        val userInfo = p.entityClass
                        if (userInfo != null) {
                            // Each profile field is written to the login preferences and mirrored
                            // into the binding, except the user id, which goes to preferences
                            // only.
                            val preferences = SharedPreferencesUtils.getLoginInstance(context)
                            preferences.putValueApply("userAvatar", userInfo.avatarUrl)
                            userDao.updateAvatar(userInfo.avatarUrl)
                            preferences.putValueApply("departmentName", userInfo.departmentName)
                            userDao.setDepartment(userInfo.departmentName)
                            preferences.putValueApply("userID", userInfo.id)
                            preferences.putValueApply("userJob", userInfo.job)
                            userDao.setJob(userInfo.job)
                            preferences.putValueApply("userMobile", userInfo.mobile)
                            userDao.setMobile(userInfo.mobile)
                            preferences.putValueApply("userNickname", userInfo.nickName)
                            userDao.setNickName(userInfo.nickName)
                            preferences.putValueApply("userOrgName", userInfo.orgName)
                            userDao.setOrgName(userInfo.orgName)
                            preferences.putValueApply("userSex", userInfo.sex)
                            userDao.setSex(userInfo.sex)

                        }
                    }
                }, {
                    reportErrorResource(it, R.string.get_user_info_failed)
                })

    }

    fun getPersonalInfoView() = personalInfoView

    fun logout() {
        logoutCall = apiService.logout()
        logoutCall?.enqueue(object : Callback<BaseJsonEntity<Any>> {

            override fun onFailure(call: Call<BaseJsonEntity<Any>>, t: Throwable) {
                reportErrorResource(t, R.string.logout_fail)
            }

            override fun onResponse(call: Call<BaseJsonEntity<Any>>, response: Response<BaseJsonEntity<Any>>) {
                if (response.body() != null && response.body()!!.code == 0) {
                    // On success the app-wide logoutToLogin runs, so context must be the
                    // MyApplication instance or the cast throws.
                    val myApplication = context as MyApplication
                    myApplication.logoutToLogin()
                } else
                    showToast(response.body()?.message ?: context.getString(R.string.logout_fail))
            }
        })
    }

    override fun onCleared() {
        // Disposing the two Rx subscriptions stops their pending results from being delivered.
        // updateSexCall is also cancelled before the base cleanup runs.
        userInfoSubscription?.dispose()
        avatarSubscription?.dispose()
        updateSexCall?.cancel()
        super.onCleared()
    }

    fun uploadAvatar(fileSavePath: String?) {
        // check whether input is null
        if (fileSavePath != null) {
            // savePath is a mutable holder shared by the mapper and consumer instances, letting
            // the path learned in the upload step reach the final update step.
            val savePath = Ref.ObjectRef<String?>()
            // Steps run in order: upload the file, update the avatar with the returned Attach,
            // then apply the result. A failure in any step goes to the error consumer, which
            // dismisses loading before reporting update_avatar_fail. A null path does nothing.
            avatarSubscription = CommonUtils2.uploadFile(fileSavePath, rxAppBiz, context, true)
                    .flatMap(AvatarUploadMapper(savePath, this, fileSavePath))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(AvatarUpdateConsumer(savePath, this, fileSavePath),
                            Consumer {
                                getPersonalInfoView().dismissLoading()
                                reportErrorMessage(it, context.getString(R.string.update_avatar_fail))
                            })
        }
    }
}
