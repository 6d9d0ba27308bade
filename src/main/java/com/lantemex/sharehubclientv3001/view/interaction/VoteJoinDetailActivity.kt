/*
 * Shows the detail and results of one vote interaction, identified by the "interactId" extra,
 * which is 0 when absent. onCreate builds a ViewState that is shared by the binding and the
 * VoteJoinViewModel factory. It shows a progress dialog, starts the load, then sets the list
 * layouts and copies launch extras into the ViewState. The view model's results arrive through the
 * InteractionActions overrides, and event-bus messages either reload the vote or close the screen.
 * The public methods without override forward to the view model, open JoinListActivity, or show
 * the answer-choice popup.
 */
package com.lantemex.sharehubclientv3001.view.interaction

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.base.BaseAppCompatActivity
import com.lantemex.sharehubclientv3001.binding.ScrollableContentBinding
import com.lantemex.sharehubclientv3001.common.Event
import com.lantemex.sharehubclientv3001.data.http.InteractionDetail
import com.lantemex.sharehubclientv3001.data.serversocket.JoinInteractionReceiveData
import com.lantemex.sharehubclientv3001.data.serversocket.ServerResponse
import com.lantemex.sharehubclientv3001.model.HighlightTextViewModel
import com.lantemex.sharehubclientv3001.model.ViewState
import com.lantemex.sharehubclientv3001.click.VoteJoinDetailHandler
import com.lantemex.sharehubclientv3001.util.DialogUtils
import com.lantemex.sharehubclientv3001.view.cutsomView.ChoicePopup
import com.lantemex.sharehubclientv3001.viewmodel.VoteJoinViewModel
import com.lantemex.sharehubclientv3001.viewmodel.factory.VoteJoinDetailViewModelFactory

class VoteJoinDetailActivity : BaseAppCompatActivity(), InteractionActions {

    private lateinit var binding: ScrollableContentBinding
    private lateinit var voteJoinDetailViewModel: VoteJoinViewModel
    /**
     * The same instance becomes the binding's itemModel and goes to the view model factory, so
     * both see the flags set here; the menu and the extras built in onDetail and openJoinList
     * branch on them.
     */
    private lateinit var voteJoinDetailActivityDB: ViewState
    /**
     * Created in onCreate before loadVoteDetail shows it; onToggle dismisses it.
     */
    private lateinit var progressDialog: ProgressDialog


    //region action
    override fun onToggle(enabled: Boolean) {
        // enabled is not read; any call closes the dialog.
        progressDialog.dismiss()
    }

    override fun onCancel() {
        // The result is set before finish so the launching screen receives RESULT_OK.
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onDetail(selectAnswer: String, selectAnswerNum: Int, selectAnswerUserList: String, detail: InteractionDetail?) {
        val intent = Intent(this@VoteJoinDetailActivity, UserListActivity::class.java).apply {
            // True unless intentFrom equals "intentFromTask"; a missing extra is null, which also
            // gives true.
            putExtra("showScreenShoot", getIntent().getStringExtra("intentFrom") != "intentFromTask")
            putExtra("selectAnswer", selectAnswer)
            putExtra("selectAnswerNum", selectAnswerNum)
            putExtra("selectAnswerNameList", selectAnswerUserList)
            putExtra("interactionDetail", detail)
            // displayObject is 3 when isReady is set and 2 otherwise.
            val objectType = when{
                voteJoinDetailActivityDB.isReady -> 3
                else -> 2
            }
            putExtra("displayObject", objectType)
        }
        startActivity(intent)
    }

    //endregion


    fun loadVoteDetail(){
        progressDialog.show()
        voteJoinDetailViewModel.loadVoteJoin(getIntent().getLongExtra("interactId", 0))
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when(item?.itemId){
            // stop_vote exists only if onCreateOptionsMenu inflated it; super still runs for every
            // item and supplies the return value.
            R.id.stop_vote -> voteJoinDetailViewModel.stopInteraction(getIntent().getLongExtra("interactId", 0))
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onGetEventMessage(event: Event) {
        super.onGetEventMessage(event)
        when(event){
            is JoinInteractionReceiveData ->{
                // Only join events with interactType 4 trigger a reload of the same interactId;
                // all other types are ignored.
                if(event.data.joinInteractionData.interactType == 4)
                    voteJoinDetailViewModel.loadVoteJoin(getIntent().getLongExtra("interactId", 0))
            }
            is ServerResponse ->{
                // "overInteract" closes the screen with RESULT_OK, the same as onCancel.
                if(event.action == "overInteract"){
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // The first matching branch wins, so currentMaster true with intentFrom "intentFromTask"
        // gives no menu, because isExpanded is checked first. The flags come from the end of
        // onCreate.
        when {
            voteJoinDetailActivityDB.isExpanded || voteJoinDetailActivityDB.isAllowRaise ->{}
            getIntent().getBooleanExtra("currentMaster", false) ->{
                menuInflater.inflate(R.menu.acitvity_main_menu_stop_vote, menu)
            }
            else ->{}
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_vote_join_detail)

        //region binding
        progressDialog = DialogUtils.createProgressDialog(getString(R.string.getting_interaction), this)
        voteJoinDetailActivityDB = ViewState()
        binding.itemModel = voteJoinDetailActivityDB
        binding.headerModel = VoteJoinDetailHandler()
        val viewModelFactory = VoteJoinDetailViewModelFactory(voteJoinDetailActivityDB, application, this)
        // ViewModelProvider returns an existing VoteJoinViewModel for this store if there is one,
        // so the factory is used only when none exists yet.
        voteJoinDetailViewModel = ViewModelProvider(screenViewModelStore, viewModelFactory).get(VoteJoinViewModel::class.java)
        // The load starts before the layout managers and status flags below are set.
        loadVoteDetail()
        //endregion

        //region list init
        binding.listView.layoutManager = GridLayoutManager(this, 4)
        binding.detailListView.layoutManager = LinearLayoutManager(this)
        //endregion

        //region check current status
        voteJoinDetailActivityDB.isHandRaised = getIntent().getBooleanExtra("currentMaster", false)
        voteJoinDetailActivityDB.isExpanded = getIntent().getStringExtra("intentFrom") == "intentFromTask"
        voteJoinDetailActivityDB.isAllowRaise = getIntent().getBooleanExtra("interactFinish", false)
        //endregion
    }

    /**
     * Kept so repeated calls reuse one popup; both popup callbacks clear it so the next call
     * builds a fresh one.
     */
    private var optionPopup: ChoicePopup? = null

    fun showLoading(){
        // showLoading and hideLoading pass true and false to showOptionStats.
        voteJoinDetailViewModel.showOptionStats(true)
    }

    fun hideLoading(){
        voteJoinDetailViewModel.showOptionStats(false)
    }

    fun openJoinList() {
        val intent = Intent(this, JoinListActivity::class.java).apply {
            putExtra("interactId", getIntent().getLongExtra("interactId", 0))
            putExtra("interactionDetail", voteJoinDetailViewModel.getInteractionDetail())
            val showScreenShoot = when{
                // The first branch wins: isExpanded gives false even when the other flags are set;
                // otherwise any of isAllowRaise, isAllowMute, or isHandRaised gives true.
                voteJoinDetailActivityDB.isExpanded -> false
                voteJoinDetailActivityDB.isAllowRaise || voteJoinDetailActivityDB.isAllowMute || voteJoinDetailActivityDB.isHandRaised -> true
                else -> false
            }
            putExtra("showScreenShoot", showScreenShoot)
        }
        startActivity(intent)
    }

    fun showVoteOptions(){
        // If the view model has no detail yet, nothing is shown.
        voteJoinDetailViewModel.getInteractionDetail()?.apply {
            val options = mutableListOf<HighlightTextViewModel>()
            if(this.voteType == 3){
                // voteType 3 gets two fixed labels chosen by optionType 1, 2, or 3; any other
                // optionType leaves the list empty.
                when(this.optionType){
                    1 ->{
                        options.add(HighlightTextViewModel(getString(R.string.option_true)))
                        options.add(HighlightTextViewModel(getString(R.string.option_false)))
                    }
                    2 ->{
                        options.add(HighlightTextViewModel(getString(R.string.option_agree)))
                        options.add(HighlightTextViewModel(getString(R.string.option_disagree)))
                    }
                    3 ->{
                        options.add(HighlightTextViewModel(getString(R.string.option_yes)))
                        options.add(HighlightTextViewModel(getString(R.string.option_no)))
                    }
                }
            }else{
                // options are labelled A, B, C, ...
                val optionCount = this.optionCount
                for(i in 0 until optionCount){
                    // 'A'.plus(i) advances the character code by i, so an optionCount of 4 gives
                    // A, B, C, D, and 0 gives no options.
                    options.add(HighlightTextViewModel('A'.plus(i).toString()))
                }
            }
            if(optionPopup == null){
                optionPopup = ChoicePopup(
                    this@VoteJoinDetailActivity, options, {
                        optionPopup?.dismiss()
                        optionPopup = null
                        voteJoinDetailViewModel.setTrueAnswer(intent.getLongExtra("interactId", 0), it)
                    }, {
                        optionPopup = null
                    }, this.voteType == 2
                )
            }
            val contentView = findViewById<ConstraintLayout>(R.id.cl)
            // The popup is anchored to the view with id cl.
            optionPopup?.showAt(contentView)
        }
    }

    fun submitAnswer(){
        // Sends interactId, or 0 when the extra is missing.
        voteJoinDetailViewModel.submitAnswer(getIntent().getLongExtra("interactId", 0))
    }

    fun sendScreenShot(){
        // Forwards to the view model with no arguments from this screen.
        voteJoinDetailViewModel.sendScreenShot()
    }

}
