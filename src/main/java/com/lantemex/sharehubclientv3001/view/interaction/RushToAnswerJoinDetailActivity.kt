/*
 * Shows the join screen for one rush-to-answer interaction in a three-column grid. onCreate binds
 * a Toggles model and a click handler, builds JoinInteractionViewModel through a factory that also
 * receives this activity, and starts loading. A progress dialog stays up until onJoinListLoaded
 * dismisses it. Socket events then update the same Toggles: a restart can reopen the chance to
 * request a join, and the end of the interaction closes the screen.
 */
package com.lantemex.sharehubclientv3001.view.interaction

import android.app.ProgressDialog
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.base.BaseAppCompatActivity
import com.lantemex.sharehubclientv3001.binding.ToolbarListBinding
import com.lantemex.sharehubclientv3001.click.RushToAnswerClickHandler
import com.lantemex.sharehubclientv3001.common.Event
import com.lantemex.sharehubclientv3001.data.http.JoinInteractionResponse
import com.lantemex.sharehubclientv3001.data.serversocket.InteractionReceiveData
import com.lantemex.sharehubclientv3001.data.serversocket.ServerResponse
import com.lantemex.sharehubclientv3001.model.Toggles
import com.lantemex.sharehubclientv3001.util.DialogUtils
import com.lantemex.sharehubclientv3001.viewmodel.JoinInteractionViewModel
import com.lantemex.sharehubclientv3001.viewmodel.factory.InteractionDetailViewModelFactory

class RushToAnswerJoinDetailActivity : BaseAppCompatActivity(),InteractionCallbacks {

    private lateinit var rushToAnswerDb : Toggles
    private lateinit var binding:ToolbarListBinding
    private lateinit var viewModel:JoinInteractionViewModel
    private lateinit var progressDialog: ProgressDialog

    private fun initRecyclerView(){
        binding.list.layoutManager = GridLayoutManager(this,3)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_rush_to_answer_join_detail)
        // Must exist before loadJoinDetail runs at the end of onCreate, because that method shows
        // it.
        progressDialog = DialogUtils.createProgressDialog(getString(R.string.getting_interaction),this)
        rushToAnswerDb = Toggles()
        binding.viewModel = rushToAnswerDb
        binding.presenter = RushToAnswerClickHandler()
        val factory = InteractionDetailViewModelFactory(rushToAnswerDb,application,this)
        viewModel = ViewModelProvider(screenViewModelStore,factory).get(JoinInteractionViewModel::class.java)
        initRecyclerView()
        loadJoinDetail()
    }

    override fun onGetEventMessage(event: Event) {
        super.onGetEventMessage(event)
        if(event is InteractionReceiveData){
            if(event.action == "restartQuickfire"){
                // A restartQuickfire clears expanded only when checked is false, so loadIfNeeded
                // may request a join again; a checked model keeps its state.
                if(!rushToAnswerDb.checked){
                    rushToAnswerDb.expanded = false
                }
            }
        }else if(event is ServerResponse){
            if(event.action == "overInteract"){
                finish()
            }
        }
    }

    fun loadJoinDetail(){
        progressDialog.show()
        viewModel.joinInteraction(intent.getLongExtra("interactId",0))
    }

    /**
     * Dismisses the dialog shown by loadJoinDetail, then copies the result flags into the Toggles
     * the layout binds to.
     */
    override fun onJoinListLoaded(checked:Boolean,init: Boolean,expanded: Boolean, list: List<JoinInteractionResponse>?) {
        progressDialog.dismiss()
        rushToAnswerDb.isSelected = checked
        rushToAnswerDb.isSelected = checked
        rushToAnswerDb.expanded = init
        rushToAnswerDb.checked = expanded
    }

    /**
     * Sends a join request for interactId only while expanded is false; once expanded becomes
     * true, further calls do nothing until a restart event clears it.
     */
    fun loadIfNeeded(){
        if(!rushToAnswerDb.expanded){
            viewModel.requestJoin(intent.getLongExtra("interactId",0))
        }
    }
}
