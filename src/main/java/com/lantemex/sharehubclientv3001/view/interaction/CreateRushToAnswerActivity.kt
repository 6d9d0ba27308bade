/*
 * Hosts the screen for creating or editing a rush-to-answer interaction. It binds an Option state
 * built from the needGetDetail extra and a RushToAnswerPresenter that reports back to this
 * activity, then gets a RushToAnswerViewModel from the base activity's screenViewModelStore. When
 * needGetDetail is set, the existing interaction is loaded by interactId. Presenter callbacks
 * either finish the screen, edit by interactId, or create under resourceId and resourceType, all
 * read from the launching intent.
 */
package com.lantemex.sharehubclientv3001.view.interaction

import android.os.Bundle

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.base.BaseAppCompatActivity
import com.lantemex.sharehubclientv3001.binding.EditToolbarBinding
import com.lantemex.sharehubclientv3001.model.Option
import com.lantemex.sharehubclientv3001.click.RushToAnswerPresenter
import com.lantemex.sharehubclientv3001.viewmodel.RushToAnswerViewModel
import com.lantemex.sharehubclientv3001.viewmodel.factory.CreateRushToAnswerViewModelFactory

class CreateRushToAnswerActivity : BaseAppCompatActivity(), VoteActionListener {

    private lateinit var binding: EditToolbarBinding
    private lateinit var rushToAnswerViewModel: RushToAnswerViewModel
    private lateinit var rushToAnswerActivityDB: Option
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_creaet_rush_to_answer)
        rushToAnswerActivityDB =
            Option(intent.getBooleanExtra("needGetDetail", false))
        binding.viewModel = rushToAnswerActivityDB
        binding.presenter = RushToAnswerPresenter(this)

        val application = application
        val factory =
            CreateRushToAnswerViewModelFactory(rushToAnswerActivityDB, application, this)
        // This must run before loadDetailIfNeeded, which uses this lateinit field; a missing
        // interactId extra falls back to 0.
        rushToAnswerViewModel = ViewModelProvider(screenViewModelStore, factory).get(RushToAnswerViewModel::class.java)

        loadDetailIfNeeded()
    }

    private fun loadDetailIfNeeded() {
        if (intent.getBooleanExtra("needGetDetail", false)) {
            rushToAnswerViewModel.loadResourceDetail(intent.getLongExtra("interactId", 0))
        }
    }

    override fun onVoteStarted() {
        finish()
    }

    override fun onVoteStopped() {
        rushToAnswerViewModel.editRushToAnswer(intent.getLongExtra("interactId", 0))
    }

    override fun onVoteReset() {
        // resourceType defaults to 0 here, unlike the default of 2 used by the select-person and
        // vote screens.
        rushToAnswerViewModel.createRushToAnswer(
            intent.getLongExtra("resourceId", 0),
            intent.getIntExtra("resourceType", 0)
        )
    }
}
