/*
 * Shows a questionnaire's results through InteractionViewModel3, which the factory builds over the
 * InteractionView state that the layout binds to. The activity forwards each presenter click to
 * that view model: view mode, paging, stop and reload. It then reacts to the view model's
 * callbacks. Loading starts in onCreate with the "interactId" extra, which falls back to 0 when
 * absent. The screen closes with RESULT_OK when the view model calls onClose or when a server
 * event says the interaction is over. Tapping an answer opens UserListActivity with the current
 * display mode.
 */
package com.lantemex.sharehubclientv3001.view.interaction

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.base.BaseAppCompatActivity
import com.lantemex.sharehubclientv3001.binding.RecyclerLayoutBinding
import com.lantemex.sharehubclientv3001.click.StartQuestionnaireDetailPresenter
import com.lantemex.sharehubclientv3001.common.Event
import com.lantemex.sharehubclientv3001.data.http.InteractionDetail
import com.lantemex.sharehubclientv3001.data.serversocket.DISPLAY_OBJECT_SEE_BY_OPTION
import com.lantemex.sharehubclientv3001.data.serversocket.DISPLAY_OBJECT_SEE_BY_RESULT
import com.lantemex.sharehubclientv3001.data.serversocket.RECEIVE_OVER_INTERACTION
import com.lantemex.sharehubclientv3001.data.serversocket.ServerResponse
import com.lantemex.sharehubclientv3001.model.InteractionView
import com.lantemex.sharehubclientv3001.viewmodel.InteractionViewModel3
import com.lantemex.sharehubclientv3001.viewmodel.factory.StartQuestionnaireDetailViewModelFactory

/**
 * Results of a questionnaire, question by question: choice statistics by option or by result,
 * score statistics option by option, and the answers of blank and answer questions respondent by
 * respondent. The interaction id comes from the "interactId" extra.
 */
class StartQuestionnaireDetailActivity : BaseAppCompatActivity(), InteractionDetailCallback {

    /**
     * All three fields are set in onCreate before any click or callback can reach them.
     */
    private lateinit var binding: RecyclerLayoutBinding
    private lateinit var startQuestionnaireDetailActivityDB: InteractionView
    private lateinit var startQuestionnaireDetailViewModel: InteractionViewModel3

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_start_questionnaire_detail)
        // Results are sent to the board only when the screen was not opened from a task.
        startQuestionnaireDetailActivityDB =
            InteractionView(intent.getStringExtra("intentFrom") != "intentFromTask")
        binding.setViewModel(startQuestionnaireDetailActivityDB)
        binding.setPresenter(StartQuestionnaireDetailPresenter())

        val factory = StartQuestionnaireDetailViewModelFactory(startQuestionnaireDetailActivityDB, application, this)
        // The provider returns the view model already held in screenViewModelStore if there is
        // one, so the factory only runs when none exists yet.
        startQuestionnaireDetailViewModel = ViewModelProvider(screenViewModelStore, factory).get(InteractionViewModel3::class.java)

        // Each RecyclerView needs its own LinearLayoutManager instance, so one is created per
        // list.
        for (list in listOf(binding.recyclerViewOne, binding.recyclerViewTwo, binding.recyclerViewThree, binding.recyclerViewFour)) {
            list.layoutManager = LinearLayoutManager(this)
        }

        // This must come after the view model is created, since refreshData goes through it.
        refreshData()
    }

    override fun onGetEventMessage(event: Event) {
        super.onGetEventMessage(event)
        // Other events, and ServerResponses with any other action, are left to the base class.
        if (event is ServerResponse && event.action == RECEIVE_OVER_INTERACTION) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    /**
     * 按选项查看
     */
    fun startQuestionnaire() {
        startQuestionnaireDetailViewModel.showChoiceStats()
    }

    /**
     * 按结果查看
     */
    fun stopQuestionnaire() {
        startQuestionnaireDetailViewModel.showResultStats()
    }

    /**
     * 结束问卷
     */
    fun showResults() {
        // A missing "interactId" extra makes this stop interaction 0.
        startQuestionnaireDetailViewModel.stopInteraction(intent.getLongExtra("interactId", 0))
    }

    fun refreshData() {
        // Reloads with the same extra as the stop, so both always act on one interaction.
        startQuestionnaireDetailViewModel.loadInteraction(intent.getLongExtra("interactId", 0))
    }

    /**
     * 上一项
     */
    fun openQuestionnaire() {
        startQuestionnaireDetailViewModel.previousPage()
    }

    /**
     * 下一项
     */
    fun openAnswers() {
        startQuestionnaireDetailViewModel.nextPage()
    }

    // ================================= InteractionDetailCallback ================================= //

    override fun onClose() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * Lists who gave one answer, as the vote detail does.
     */
    override fun onDetailChanged(type: String, itemIndex: Int, content: String, interactionDetail: InteractionDetail?) {
        val intent = Intent(this, UserListActivity::class.java).apply {
            putExtra("showScreenShoot", startQuestionnaireDetailActivityDB.isVisible)
            putExtra("selectAnswer", type)
            putExtra("selectAnswerNum", itemIndex)
            putExtra("selectAnswerNameList", content)
            putExtra("interactionDetail", interactionDetail)
            // showByOption picks the mode: true sends DISPLAY_OBJECT_SEE_BY_OPTION, false sends
            // DISPLAY_OBJECT_SEE_BY_RESULT.
            putExtra(
                "displayObject",
                if (startQuestionnaireDetailActivityDB.showByOption) DISPLAY_OBJECT_SEE_BY_OPTION else DISPLAY_OBJECT_SEE_BY_RESULT
            )
        }
        startActivity(intent)
    }
}
