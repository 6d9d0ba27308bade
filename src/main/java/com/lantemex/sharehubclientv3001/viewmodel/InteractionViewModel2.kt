/*
 * Loads one interaction by id, then its per-user detail list, and turns the entries into UserItem2
 * rows shown through an OptionResultAdapter; it can also ask the server to stop the interaction.
 * The first response sets interactionDetail and the interacting flag. The second request runs only
 * when the first returns code 0, and its result rebuilds the shared users list on the main thread.
 * Each load ends by passing interacting to ProgressCallback.onLoadingChanged, on success or
 * failure. stopInteraction reports success through onFinish, and the subscription kept in
 * disposable is disposed in onCleared.
 */
package com.lantemex.sharehubclientv3001.viewmodel

import android.app.Application
import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.api.AppApi
import com.lantemex.sharehubclientv3001.base.AppState
import com.lantemex.sharehubclientv3001.base.BaseViewModel
import com.lantemex.sharehubclientv3001.data.http.BaseJsonEntity
import com.lantemex.sharehubclientv3001.data.http.InteractionDetail
import com.lantemex.sharehubclientv3001.model.AppDatabase2
import com.lantemex.sharehubclientv3001.model.UserItem2
import com.lantemex.sharehubclientv3001.biz.DeviceRepository
import com.lantemex.sharehubclientv3001.util.ApiClient
import com.lantemex.sharehubclientv3001.util.LogUtils
import com.lantemex.sharehubclientv3001.util.StackTraceUtils
import com.lantemex.sharehubclientv3001.view.interaction.OptionResultAdapter
import com.lantemex.sharehubclientv3001.view.interaction.ProgressCallback
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

open class InteractionViewModel2(
    open val db: AppDatabase2,
    application: Application,
    val interactionView: ProgressCallback
) : BaseViewModel(db, application) {

    /**
     * True only when the last successful lookup reported interactStatus 1; it starts false, and a
     * failed first request leaves the previous value in place.
     */
    private var interacting: Boolean = false
    /**
     * Subscription of the most recent loadInteraction call; each call replaces it.
     */
    private var disposable: Disposable? = null

    private val repository: AppApi = ApiClient.getInstance().defaultService

    /**
     * Set from the first response when its code is 0, otherwise left as it was.
     */
    var interactionDetail: InteractionDetail? = null

    /**
     * Created on the first successful list load and reused afterwards.
     */
    var userAdapter: OptionResultAdapter? = null
    /**
     * One list instance for the ViewModel's lifetime: it is cleared and refilled in place, so the
     * adapter built on it sees the new rows after notifyDataSetChanged.
     */
    val users: MutableList<UserItem2> = ArrayList()

    override fun onCleared() {
        super.onCleared()
        disposable?.dispose()
    }

    fun loadInteraction(id: Long, hitOnly: Boolean = false, onItemClick: ((Int) -> Unit)? = null) {
        disposable = repository.findInteractionById(id)
            .flatMap {
                // A non-zero code becomes an error, so getInteractDetail is never requested and
                // the error handler below logs the message.
                return@flatMap if (it.code == 0) {
                    interactionDetail = it.entityClass
                    interacting =
                        interactionDetail?.interactStatus == 1
                    repository.getInteractDetail(id)
                } else {
                    Single.error(IllegalStateException(context.getString(R.string.get_interaction_fail)))
                }
            }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // A null body or a non-zero code leaves users unchanged.
                if (null != it && it.code == 0) {
                    users.clear()
                    val entityClass = it.entityClass
                    if (null != entityClass) {
                        // !interacting 判断答题是否结束
                        entityClass.forEach { response ->
                            if (hitOnly) {
                                // In hit-only mode only hit entries are kept, and each gets
                                // !interacting as an extra flag: with interactStatus 1 the flag is
                                // false, with any other status it is true.
                                if (response.hit) {
                                    users.add(
                                        UserItem2(
                                            response.userData.avatarUrl,
                                            response.userData.nickName,
                                            response.userData.id,
                                            !interacting
                                        )
                                    )
                                }
                            } else {
                                users.add(
                                    UserItem2(
                                        response.userData.avatarUrl,
                                        response.userData.nickName,
                                        response.userData.id
                                    )
                                )
                            }
                        }
                        // Only the first successful load builds the adapter and hands it to
                        // db.adapter, so the onItemClick passed to later calls is not used.
                        if (null == userAdapter) {
                            userAdapter = OptionResultAdapter(users, onItemClick)
                            db.adapter = userAdapter
                        } else {
                            userAdapter?.notifyDataSetChanged()
                        }
                    }
                }
                interactionView.onLoadingChanged(interacting)
            }, {
                LogUtils.error(StackTraceUtils.stackTraceToString(it))
                interactionView.onLoadingChanged(interacting)
            })
    }

    /**
     * Sends the device serial number from AppState together with the interaction id through
     * DeviceRepository.bindDevice; only a body with code 0 counts as stopped.
     */
    fun stopInteraction(id: Long) {
        DeviceRepository.bindDevice(
            AppState.getInstance().serialNumber,
            id, object : Callback<BaseJsonEntity<Any>> {
                override fun onFailure(call: Call<BaseJsonEntity<Any>>, t: Throwable) {
                    showToast(context.getString(R.string.stop_interaction_fail))
                    LogUtils.error(StackTraceUtils.stackTraceToString(t))
                }

                override fun onResponse(
                    call: Call<BaseJsonEntity<Any>>, response: Response<BaseJsonEntity<Any>>
                ) {
                    // A missing body falls into the else branch, which shows the server message
                    // when there is one and the stop_interaction_fail text otherwise.
                    if (null != response.body() && response.body()!!.code == 0) {
                        interactionView.onFinish()
                    } else {
                        showToast(
                            response.body()?.message
                                ?: context.getString(R.string.stop_interaction_fail)
                        )
                    }
                }
            })
    }

}
