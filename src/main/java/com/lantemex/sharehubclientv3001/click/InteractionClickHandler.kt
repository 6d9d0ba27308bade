/*
 * Turns taps on an interaction pop-up into screen launches: person selection, voting,
 * rush-to-answer, library data and single-file pickers. Most buttons cast the clicked view's
 * context to an activity, start the next screen for a result (13 for the interaction screens, 7
 * for the picker) and then call navigateBack so the host hides its pop-up. Starting person
 * selection on an active session first sends a request to the server under a cancellable progress
 * dialog, and StartInteractionCallback opens the selection screen with the returned interactId.
 */
package com.lantemex.sharehubclientv3001.click

import android.Manifest
import android.app.ProgressDialog
import android.content.Intent
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.api.ApiService
import com.lantemex.sharehubclientv3001.base.AppState
import com.lantemex.sharehubclientv3001.data.http.BaseJsonEntity
import com.lantemex.sharehubclientv3001.data.http.StartInteractionInfo
import com.lantemex.sharehubclientv3001.data.http.StartInteractionResponse
import com.lantemex.sharehubclientv3001.filepicker.FilePickerActivity
import com.lantemex.sharehubclientv3001.model.SessionBinding
import com.lantemex.sharehubclientv3001.util.ApiClient
import com.lantemex.sharehubclientv3001.util.DialogUtils
import com.lantemex.sharehubclientv3001.util.PermissionUtils
import com.lantemex.sharehubclientv3001.util.ToastUtils
import com.lantemex.sharehubclientv3001.view.data.FolderDetailActivity
import com.lantemex.sharehubclientv3001.view.interaction.CreateRushToAnswerActivity
import com.lantemex.sharehubclientv3001.view.interaction.CreateSelectPersonActivity
import com.lantemex.sharehubclientv3001.view.interaction.CreateStartVoteActivity
import com.lantemex.sharehubclientv3001.view.interaction.StartLibraryDataActivity
import com.lantemex.sharehubclientv3001.view.interaction.StartRushToAnswerActivity
import com.lantemex.sharehubclientv3001.view.interaction.StartSelectPersonActivity
import com.lantemex.sharehubclientv3001.view.main.MainActivity
import com.lantemex.sharehubclientv3001.view.meeting.MeetingRoomActivity
import com.lantemex.sharehubclientv3001.view.task.TaskDetailActivity
import com.lantemex.sharehubclientv3001.view.webview.WebViewActivity

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class InteractionClickHandler {

    /**
     * Keeps the latest start request so the dialog's cancel listener can abort it; each new
     * request overwrites it.
     */
    private var pendingCall: Call<BaseJsonEntity<StartInteractionResponse>>? = null
    private val interactionService: ApiService = ApiClient.getInstance().getDefaultClient()

    /**
     * With an inactive binding, opens the creation screen with its duration and type as resourceId
     * and resourceType. With an active binding, asks the server to start the interaction first.
     * The pop-up closes at once in both cases, before any reply arrives.
     */
    fun startSelectPerson(view: View, addPopupDB: SessionBinding) {
        val context = view.context as AppCompatActivity
        if (!addPopupDB.isActive) {
            val resourceType = Intent(context, CreateSelectPersonActivity::class.java)
            resourceType.putExtra("resourceId", addPopupDB.duration)
            resourceType.putExtra("resourceType", addPopupDB.type)
            context.startActivityForResult(resourceType, 13)
        } else {
            val progressDialog = DialogUtils.createProgressDialog(context.getString(R.string.dialog_title_loading), context)
            // Cancelling the dialog aborts the pending request
            progressDialog.setOnCancelListener { pendingCall?.cancel() }
            progressDialog.show()
            pendingCall = interactionService.releaseExtract(
                StartInteractionInfo(
                    context.getString(R.string.select_person),
                    AppState.getInstance().timestamp,
                    AppState.getInstance().serialNumber
                )
            )
            // The call is enqueued asynchronously; the callback dismisses the dialog and starts
            // the next screen.
            pendingCall?.enqueue(StartInteractionCallback(progressDialog, context))
        }
        navigateBack(view)
    }

    /**
     * Always opens the vote creation screen; the binding's active flag is passed on as
     * startInteraction rather than used to choose the screen.
     */
    fun startVote(view: View, addPopupDB: SessionBinding) {
        val context = view.context as AppCompatActivity
        val intent = Intent(context, CreateStartVoteActivity::class.java)
        intent.putExtra("resourceId", addPopupDB.duration)
        intent.putExtra("resourceType", addPopupDB.type)
        intent.putExtra("startInteraction", addPopupDB.isActive)
        context.startActivityForResult(intent, 13)
        navigateBack(view)
    }

    fun openAudioPicker(view: View) {
        launchFilePicker(view, "filePickerTypeAudio")
        navigateBack(view)
    }

    fun openImagePicker(view: View) {
        launchFilePicker(view, "filePickerTypeImage")
        navigateBack(view)
    }

    fun openVideoPicker(view: View) {
        launchFilePicker(view, "filePickerTypeVideo")
        navigateBack(view)
    }

    /**
     * On a WebViewActivity host this calls its takePhoto before hiding the pop-up; other hosts
     * only have the pop-up closed.
     */
    fun closeWebView(view: View) {
        val context = view.context as AppCompatActivity
        if (context is WebViewActivity) {
            context.takePhoto()
        }
        navigateBack(view)
    }

    /**
     * An active binding reopens the running rush-to-answer with needInitData false; an inactive
     * one opens the creation screen with the binding's duration and type.
     */
    fun startRushToAnswer(view: View, addPopupDB: SessionBinding) {
        val context = view.context as AppCompatActivity
        val intent: Intent
        if (addPopupDB.isActive) {
            intent = Intent(context, StartRushToAnswerActivity::class.java)
            intent.putExtra("needInitData", false)
        } else {
            intent = Intent(context, CreateRushToAnswerActivity::class.java)
            intent.putExtra("resourceId", addPopupDB.duration)
            intent.putExtra("resourceType", addPopupDB.type)
        }
        context.startActivityForResult(intent, 13)
        navigateBack(view)
    }

    fun openFilePicker(view: View) {
        launchFilePicker(view, "filePickerTypeFile")
        navigateBack(view)
    }

    /**
     * Dispatches on the host type: three hosts hide their pop-up, TaskDetailActivity and
     * FolderDetailActivity call their navigateBack, and any other context is left as is.
     */
    fun navigateBack(view: View) {
        val context = view.context
        if (context is MainActivity) {
            context.hidePopWindow()
        } else if (context is TaskDetailActivity) {
            context.navigateBack()
        } else if (context is MeetingRoomActivity) {
            context.hidePopupWindow()
        } else if (context is FolderDetailActivity) {
            context.navigateBack()
        } else if (context is WebViewActivity) {
            context.hidePopup()
        }
    }

    /**
     * Starts without a result code and does not close the pop-up, unlike the other buttons.
     */
    fun openStartLibraryData(view: View) {
        val startLibraryData = Intent(view.context, StartLibraryDataActivity::class.java)
        view.context.startActivity(startLibraryData)
    }

    /**
     * Without storage permission, only the request is made and the picker stays closed, so the
     * user has to tap again after granting it. The picker allows one file only.
     */
    private fun launchFilePicker(view: View, filePickerType: String) {
        val context = view.context as AppCompatActivity
        if (PermissionUtils.hasStoragePermission(context)) {
            val intent = Intent(context, FilePickerActivity::class.java)
            intent.putExtra("canMultiSelectFile", false)
            intent.putExtra("filePickerType", filePickerType)
            context.startActivityForResult(intent, 7)
        } else {
            PermissionUtils.requestPermissions(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
    }

    class StartInteractionCallback(
        private val dialog: ProgressDialog,
        private val activity: AppCompatActivity
    ) : Callback<BaseJsonEntity<StartInteractionResponse>> {

        /**
         * Network errors and a cancel from the dialog both land here and show the failure toast.
         */
        override fun onFailure(call: Call<BaseJsonEntity<StartInteractionResponse>>, error: Throwable) {
            dialog.dismiss()
            ToastUtils.getInstance(activity).showToast(activity.getString(R.string.action_failed))
        }

        override fun onResponse(
            call: Call<BaseJsonEntity<StartInteractionResponse>>,
            response: Response<BaseJsonEntity<StartInteractionResponse>>
        ) {
            dialog.dismiss()
            // Only a body with code 0 counts as success; a non-2xx reply has no body and falls
            // through to the toast.
            if (response.body() != null && response.body()!!.code == 0) {
                val intent = Intent(activity, StartSelectPersonActivity::class.java)
                // A missing entityClass still opens the screen, with interactId 0.
                val interactId = response.body()?.entityClass?.interactId ?: 0L
                intent.putExtra("interactId", interactId)
                intent.putExtra("needInitData", true)
                activity.startActivityForResult(intent, 13)
            } else {
                // Shows the server's message when there is one, otherwise the generic failure
                // text.
                val msg = response.body()?.message ?: activity.getString(R.string.action_failed)
                ToastUtils.getInstance(activity).showToast(msg)
            }
        }
    }
}
