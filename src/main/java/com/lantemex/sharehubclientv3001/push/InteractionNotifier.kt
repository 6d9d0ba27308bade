/*
 * Routes push events to actions: one event code logs the user out, display and login verification
 * requests are queued on AppState, and a server role message triggers a role sync. Released
 * interactions become a floating confirm dialog whose positive button starts a matching screen.
 * Quickfire, extract and vote releases build their join screen intent directly, while survey and
 * file releases first fetch data over Rx or a Retrofit callback. Every dialog goes through
 * showAlertDialog and then showConfirmDialog, which need overlay permission.
 */
package com.lantemex.sharehubclientv3001.push

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.lantemex.sharehubclientv3001.MyApplication
import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.api.AppApi
import com.lantemex.sharehubclientv3001.api.WebUrls
import com.lantemex.sharehubclientv3001.base.AppState
import com.lantemex.sharehubclientv3001.common.Event
import com.lantemex.sharehubclientv3001.common.EventCode
import com.lantemex.sharehubclientv3001.data.http.BaseJsonEntity
import com.lantemex.sharehubclientv3001.data.http.InteractionDetail
import com.lantemex.sharehubclientv3001.data.serversocket.InteractionReceiveData
import com.lantemex.sharehubclientv3001.data.serversocket.ServerResponse
import com.lantemex.sharehubclientv3001.data.websocket.DisplayVerifyRequestWSData
import com.lantemex.sharehubclientv3001.data.websocket.LoginVerifyRequestWSData
import com.lantemex.sharehubclientv3001.biz.BoardMessageSender
import com.lantemex.sharehubclientv3001.biz.ResourceRepository
import com.lantemex.sharehubclientv3001.util.ApiClient
import com.lantemex.sharehubclientv3001.util.CommonUtils2
import com.lantemex.sharehubclientv3001.util.DialogUtils
import com.lantemex.sharehubclientv3001.util.LogUtils
import com.lantemex.sharehubclientv3001.util.SharedPreferencesUtils
import com.lantemex.sharehubclientv3001.util.StackTraceUtils
import com.lantemex.sharehubclientv3001.util.ToastUtils
import com.lantemex.sharehubclientv3001.view.interaction.RushToAnswerJoinDetailActivity
import com.lantemex.sharehubclientv3001.view.interaction.SelectPersonJoinDetailActivity
import com.lantemex.sharehubclientv3001.view.interaction.VoteJoinDetailActivity
import com.lantemex.sharehubclientv3001.view.preview.PreviewActivity
import com.lantemex.sharehubclientv3001.view.webview.WebViewActivity
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 处理推送事件,并以悬浮弹窗提示新的互动消息
 */
object InteractionNotifier {

    /**
     * Both flags live on the singleton and are shared by every survey push. userJoined is reset
     * before each survey's participant check, so it reflects only the current survey.
     */
    private var userJoined = false//用户是否加入互动
    private var interactActive = false//互动项目是否被激活
    /**
     * Default service from the ApiClient singleton, taken once when the object is first used and
     * reused for both survey requests.
     */
    private val interactionService: AppApi = ApiClient.getInstance().defaultService

    /**
     * Dispatches on the runtime type of event, and types other than the five checked are ignored.
     * The context must allow startActivity with FLAG_ACTIVITY_NEW_TASK, and for EventCode it must
     * be the MyApplication instance, because the cast would otherwise throw.
     */
    fun handleEvent(context: Context, event: Event) {
        if (event is EventCode) {
            // Only code 0x801 is acted on, and every other EventCode is dropped.
            if (event.code == 0x801) {
                (context as MyApplication).logoutToLogin()
            }
        } else if (event is DisplayVerifyRequestWSData) {
            // The request is only queued here, and nothing in this object reads displayRequests or
            // loginRequests back.
            AppState.getInstance().displayRequests.add(event)
        } else if (event is LoginVerifyRequestWSData) {
            AppState.getInstance().loginRequests.add(event)
        } else if (event is InteractionReceiveData) {
            // Interaction pushes are acted on only while AppState reports isReady as false, and
            // when it is true every InteractionReceiveData is skipped.
            if (!AppState.getInstance().isReady) {
                if (arrayOf(
                        "releaseQuickfire",
                        "releaseExtract",
                        "releaseVote"
                    ).contains(event.action)
                ) {
                    // title and intent start empty and are set by exactly one branch, since the
                    // enclosing check limits action to the three names matched below.
                    var title = ""
                    var intent: Intent? = null
                    when (event.action) {
                        "releaseQuickfire" -> {
                            //抢答连接,确认后进入抢答界面
                            title = context.getString(R.string.rush_to_answer)
                            intent = Intent(context, RushToAnswerJoinDetailActivity::class.java)
                            // event.data is asserted non-null, so a release push without data
                            // throws here, and the same holds for the other branches.
                            intent.putExtra("interactId", event.data!!.interactId)
                        }
                        "releaseExtract" -> {
                            //抽人
                            title = context.getString(R.string.select_person)
                            intent = Intent(context, SelectPersonJoinDetailActivity::class.java)
                            intent.putExtra("interactId", event.data!!.interactId)
                        }
                        "releaseVote" -> {
                            //投票链接,确认后进入投票界面
                            title = context.getString(R.string.vote)
                            intent = Intent(context, VoteJoinDetailActivity::class.java)
                            intent.putExtra("interactId", event.data!!.interactId)
                        }
                    }
                    if (intent != null) {
                        // The dialog button starts the activity from a context that may not be an
                        // Activity, which Android allows only with FLAG_ACTIVITY_NEW_TASK.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                    showAlertDialog(context, title, intent)
                } else if (event.action == "releaseSurvey") {
                    //问卷调查新消息
                    showSurvey(context, event.data!!.interactId, event.data!!.name)
                } else if (event.action == "releaseFile") {
                    val interactionId = event.data!!.interactId
                    // File releases fetch the attachment asynchronously, and the dialog appears
                    // only after the Retrofit callback returns a usable body.
                    ResourceRepository.getInteractionDetail(
                        interactionId,
                        object : Callback<BaseJsonEntity<InteractionDetail>> {
                            override fun onFailure(
                                call: Call<BaseJsonEntity<InteractionDetail>>,
                                t: Throwable
                            ) {
                                // Network or parsing failures show a generic attachment error and
                                // log the stack trace, and no dialog is shown.
                                ToastUtils.getInstance(context)
                                    .showToast(context.getString(R.string.download_attach_error))
                                LogUtils.error(StackTraceUtils.stackTraceToString(t))
                            }

                            override fun onResponse(
                                call: Call<BaseJsonEntity<InteractionDetail>>,
                                response: Response<BaseJsonEntity<InteractionDetail>>
                            ) {
                                // A missing body or any nonzero code counts as failure. The server
                                // message is shown when the body has one, otherwise the local
                                // error string, so code 3 with a message shows that message and
                                // stops.
                                if (response.body() == null || response.body()!!.code != 0) {
                                    val msg = response.body()?.message
                                        ?: context.getString(R.string.download_attach_error)
                                    ToastUtils.getInstance(context).showToast(
                                        msg
                                    )
                                    return
                                }
                                if (response.body() != null && response.body()!!.entityClass != null && response.body()!!.entityClass!!.attachs != null) {
                                    //附件消息
                                    val attachFile = response.body()!!.entityClass!!.attachs

                                    //显示提示弹窗,用户确认后进入阅读界面
                                    if (attachFile != null) {
                                        // The preview screen receives the attachment name, size
                                        // and URL as extras, and the dialog title uses the file
                                        // name instead of a type label.
                                        val previewIntent =
                                            Intent(context, PreviewActivity::class.java)
                                        previewIntent.putExtra("previewFileName", attachFile.name)
                                        previewIntent.putExtra("previewFileSize", attachFile.space)
                                        previewIntent.putExtra("previewFileUrl", attachFile.savePath)
                                        previewIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                        showAlertDialog(context, attachFile.name, previewIntent)
                                    }
                                }
                            }
                        })
                }
            }
        } else if (event is ServerResponse) {
            // Only sendToMaster responses are handled, and the role sync runs only once AppState
            // is ready.
            if (event.action == "sendToMaster") {
                if (AppState.getInstance().isReady) {
                    BoardMessageSender.syncUserRole(
                        context
                    )
                }
            }
        }
    }

    /**
     * Chains two requests. findInteractionById must return code 0, which records whether
     * interactStatus equals 1, and then getInteractDetail supplies the participant list. A nonzero
     * first code becomes an error, so the second request is never made and the error consumer
     * shows the failure toast. Network work runs on the io scheduler and both consumers run on the
     * main thread.
     */
    fun showSurvey(context: Context, interactId: Long, name: String) {
        interactionService.findInteractionById(interactId)
            .flatMap { t ->
                if (t.code == 0) {
                    // Written on the io thread into the shared field and read later on the main
                    // thread, and a missing entity counts as inactive.
                    interactActive = t.entityClass != null && t.entityClass!!.interactStatus == 1
                    interactionService.getInteractDetail(interactId)
                } else {
                    Single.error(
                        IllegalStateException(
                            context.getString(R.string.get_interaction_fail)
                        )
                    )
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { t ->
                userJoined = false
                // userJoined becomes true when any participant's user id equals the userID stored
                // in the login preferences, and a null list leaves it false.
                if (t != null && t.entityClass != null) {
                    for (data in t.entityClass!!) {
                        if (data.userData!!.id == SharedPreferencesUtils.getLoginInstance(
                                context
                            ).getLong(
                                "userID"
                            )
                        ) userJoined = true
                    }
                }
                val title = context.getString(R.string.questionnaire)
                showAlertDialog(
                    context, title,
                    buildWebViewIntent(context, interactId, interactActive, userJoined, name)
                )
            }, Consumer<Throwable> { t: Throwable ->
                LogUtils.error(StackTraceUtils.stackTraceToString(t))
                ToastUtils.getInstance(context)
                    .showToast(context.getString(R.string.get_interaction_fail))
            })
    }

    /**
     * Builds the questionnaire page intent. The second URL argument is 0 only when the survey is
     * inactive and the user has not joined, and 1 otherwise. For example, interactStatus 2 with
     * the user absent from the list gives 0, while status 1 gives 1 whatever the list holds.
     */
    private fun buildWebViewIntent(
        context: Context,
        interactId: Long,
        interactActive: Boolean,
        userJoined: Boolean,
        name: String
    ): Intent {
        val intent = Intent(context, WebViewActivity::class.java)
        // Started from the event's context like the other prompts, so it needs FLAG_ACTIVITY_NEW_TASK.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.putExtra("webViewTitle", context.getString(R.string.questionnaire))
        intent.putExtra(
            "webViewUrl", WebUrls.questionnaireUrl(
                interactId,
                (if (!interactActive && !userJoined) 0 else 1),
                AppState.getInstance().serialNumber,
                name,
                CommonUtils2.getToken(context)
            )
        )
        return intent
    }

    private fun showAlertDialog(context: Context, name: String, intent: Intent?) {
        // Overlay dialogs need the draw-over-apps permission from API 23 on. Without it, a toast
        // asks the user to enable the permission in settings and no dialog appears.
        if (Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(context)) {
            ToastUtils.getInstance(context).showToast("权限未开启，请到设置中开启权限")
            return
        } else {
            val contentView = LayoutInflater.from(context)
                .inflate(R.layout.resource_push_alert_dialog_content, null, false)
            val msgTV = contentView.findViewById<TextView>(R.id.tvAlert)
            val msg = context.getString(R.string.receive_interaction)
            // receive_interaction is a format string whose placeholder takes the interaction title
            // or the file name.
            msgTV.text = String.format(msg, name)
            // The positive button starts the prepared intent, and the negative listener does
            // nothing, so that button only dismisses the dialog.
            showConfirmDialog(
                contentView,
                { dialog, which ->
                    context.startActivity(
                        intent
                    )
                },
                DialogInterface.OnClickListener { dialog, which -> },
                context.getString(R.string.click_see),
                context.getString(R.string.close)
            )
        }
    }

    /**
     * Builds the dialog through DialogUtils with the given content and button labels and raises
     * its window to an overlay type so it can appear outside any Activity. It then shows the
     * dialog and sets two button colors through DialogUtils.
     */
    fun showConfirmDialog(
        contentView: View,
        listener: DialogInterface.OnClickListener?,
        negativeListener: DialogInterface.OnClickListener,
        positiveButton: String,
        negativeButton: String
    ) {
        val dialog = DialogUtils.buildViewDialog(
            contentView.getContext(),
            contentView,
            positiveButton,
            listener,
            negativeButton,
            negativeListener
        )
        // 0x1a is API 26, from which TYPE_APPLICATION_OVERLAY replaces TYPE_SYSTEM_ALERT for app
        // overlay windows. The type is set before show() so the window is added with it.
        if (Build.VERSION.SDK_INT >= 0x1a) {
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)
        } else {
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT)
        }
        dialog.show()
        DialogUtils.setButtonColors(
            dialog, Color.parseColor("#3382ff"),
            Color.parseColor("#aaaaaa")
        )
    }
}
