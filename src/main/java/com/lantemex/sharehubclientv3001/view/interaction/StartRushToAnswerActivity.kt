/*
 * Binds InteractionDatabase state to the layout and passes every action to RushToAnswerViewModel2.
 * The factory builds that view model from the state, this activity as callback and the two person
 * counts from the intent. loadInteraction records interactId, and reset (stop) and refresh
 * (restart) both reuse it; it stays 0 until loadInteraction runs. Join events with
 * RECEIVE_JOIN_RUSH_TO_ANSWER go to the view model. An over-interaction response closes the screen
 * with RESULT_OK. The progress dialog shown on each load is dismissed only in onLoadingChanged.
 */
package com.lantemex.sharehubclientv3001.view.interaction

import android.app.ProgressDialog
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.base.BaseAppCompatActivity
import com.lantemex.sharehubclientv3001.binding.ListScreenBinding
import com.lantemex.sharehubclientv3001.click.StartRushToAnswerPresenter
import com.lantemex.sharehubclientv3001.common.Event
import com.lantemex.sharehubclientv3001.data.serversocket.JoinInteractionReceiveData
import com.lantemex.sharehubclientv3001.data.serversocket.RECEIVE_JOIN_RUSH_TO_ANSWER
import com.lantemex.sharehubclientv3001.data.serversocket.RECEIVE_OVER_INTERACTION
import com.lantemex.sharehubclientv3001.data.serversocket.ServerResponse
import com.lantemex.sharehubclientv3001.model.InteractionDatabase
import com.lantemex.sharehubclientv3001.util.DialogUtils
import com.lantemex.sharehubclientv3001.viewmodel.RushToAnswerViewModel2
import com.lantemex.sharehubclientv3001.viewmodel.factory.RushToAnswerViewModelFactory

/**
 * Teacher's side of a rush-to-answer: choose how many may answer and release it, then see who
 * answered first, restart a round, send the result to the board or stop it.
 */
class StartRushToAnswerActivity : BaseAppCompatActivity(), InteractionPresenter {

    /**
     * Created before the content view is set; shown by loadInteraction and dismissed by
     * onLoadingChanged.
     */
    private lateinit var progressDialog: ProgressDialog
    private lateinit var binding: ListScreenBinding
    private lateinit var rushToAnswerActivityDB: InteractionDatabase
    private lateinit var startRushToAnswerViewModel: RushToAnswerViewModel2
    /**
     * Stays 0 until loadInteraction runs, so reset or refresh before any load sends 0.
     */
    private var interactId: Long = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        progressDialog = DialogUtils.createProgressDialog(getString(R.string.getting_interaction), this)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_start_rush_to_answer)
        rushToAnswerActivityDB = InteractionDatabase()
        // True only when the extra equals "intentFromTask"; a missing extra gives false.
        rushToAnswerActivityDB.setFromTask(intent.getStringExtra("intentFrom") == "intentFromTask")
        rushToAnswerActivityDB.setInteractFinish(intent.getBooleanExtra("interactFinish", false))
        binding.viewModel = rushToAnswerActivityDB
        binding.presenter = StartRushToAnswerPresenter(this)

        // 已有的抢答带着本轮人数与累计人数进入
        val factory = RushToAnswerViewModelFactory(
            rushToAnswerActivityDB, application, this,
            intent.getIntExtra("personCount", 0),
            intent.getIntExtra("totalPersonCount", 0)
        )
        startRushToAnswerViewModel = ViewModelProvider(screenViewModelStore, factory).get(RushToAnswerViewModel2::class.java)
        // Participants are laid out three per row.
        binding.recyclerView.layoutManager = GridLayoutManager(this, 3)

        // Only an existing rush-to-answer is loaded; a new one waits for the count to be released.
        if (intent.getBooleanExtra("needInitData", false)) {
            // A missing "interactId" with needInitData set loads interaction 0.
            loadInteraction(intent.getLongExtra("interactId", 0L))
        }
    }

    override fun onGetEventMessage(event: Event) {
        super.onGetEventMessage(event)
        when (event) {
            is JoinInteractionReceiveData -> {
                // Join events with any other action are ignored.
                if (event.action == RECEIVE_JOIN_RUSH_TO_ANSWER) {
                    startRushToAnswerViewModel.onUserJoined(event)
                }
            }
            is ServerResponse -> {
                if (event.action == RECEIVE_OVER_INTERACTION) {
                    setResult(RESULT_OK)
                    finish()
                }
            }
        }
    }

    // ================================= StartRushToAnswerView ================================= //

    /**
     * Shows the answers of interaction interactionId, the one just released or the one opened.
     */
    override fun loadInteraction(interactionId: Long) {
        // Stored before loading so later stop and restart calls target this interaction.
        interactId = interactionId
        progressDialog.show()
        startRushToAnswerViewModel.loadInteraction(interactionId, true)
    }

    /**
     * 发布抢答
     */
    override fun submit() {
        startRushToAnswerViewModel.startRushToAnswer()
    }

    /**
     * 结束抢答
     */
    override fun reset() {
        // Stops the interaction last passed to loadInteraction.
        startRushToAnswerViewModel.stopInteraction(interactId)
    }

    /**
     * 推送到大屏
     */
    override fun hideLoading() {
        startRushToAnswerViewModel.sendScreenShoot()
    }

    /**
     * 重新抢答
     */
    override fun refresh() {
        // Restarts the round for the stored interactId.
        startRushToAnswerViewModel.sendAnswer(interactId)
    }

    override fun onLoadingChanged(loading: Boolean) {
        // As on the select-person screen, the flag passed in marks the interaction as finished.
        rushToAnswerActivityDB.setLoaded(true)
        rushToAnswerActivityDB.setInteractFinish(loading)
        // Dismissing a dialog that is not showing has no effect, so a callback without a prior
        // load is harmless.
        progressDialog.dismiss()
    }

    override fun onFinish() {
        // Finishes with RESULT_OK so the caller can refresh its list.
        setResult(RESULT_OK)
        finish()
    }
}
