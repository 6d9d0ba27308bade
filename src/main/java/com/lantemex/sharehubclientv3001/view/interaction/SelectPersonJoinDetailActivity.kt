/*
 * Shows the join screen for one select-person interaction in a three-column grid, with a
 * ResourceBinding whose selection flag and icon the layout displays. onCreate creates the progress
 * dialog, binds the model and click handler, builds JoinInteractionViewModel2 through a factory
 * that also receives this activity, then starts loading. onJoinListLoaded turns the result flags
 * into the icon. Socket events forward extract actions to the view model, reset the icon, or close
 * the screen.
 */
package com.lantemex.sharehubclientv3001.view.interaction

import android.app.ProgressDialog
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.base.BaseAppCompatActivity
import com.lantemex.sharehubclientv3001.binding.RecyclerListBinding
import com.lantemex.sharehubclientv3001.click.SelectPersonJoinClickHandler
import com.lantemex.sharehubclientv3001.common.Event
import com.lantemex.sharehubclientv3001.data.http.JoinInteractionResponse
import com.lantemex.sharehubclientv3001.data.serversocket.ClearSelectPersonReceiveData
import com.lantemex.sharehubclientv3001.data.serversocket.JoinInteractionReceiveData
import com.lantemex.sharehubclientv3001.data.serversocket.ServerResponse
import com.lantemex.sharehubclientv3001.model.ResourceBinding
import com.lantemex.sharehubclientv3001.util.DialogUtils
import com.lantemex.sharehubclientv3001.viewmodel.JoinInteractionViewModel2
import com.lantemex.sharehubclientv3001.viewmodel.factory.InteractionViewModelFactory

class SelectPersonJoinDetailActivity : BaseAppCompatActivity(),JoinListCallback {

    private lateinit var selectPersonDb:ResourceBinding
    private lateinit var binding:RecyclerListBinding
    private lateinit var viewModel:JoinInteractionViewModel2
    private lateinit var progressDialog: ProgressDialog
    private fun initRecyclerView(){
        binding.recyclerView.layoutManager = GridLayoutManager(this,3)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        progressDialog = DialogUtils.createProgressDialog(getString(R.string.getting_interaction),this)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_select_person_join_detail)
        selectPersonDb = ResourceBinding()
        binding.user = selectPersonDb
        binding.presenter = SelectPersonJoinClickHandler()
        val factory = InteractionViewModelFactory(selectPersonDb,application,this)
        viewModel = ViewModelProvider(screenViewModelStore,factory).get(JoinInteractionViewModel2::class.java)
        initRecyclerView()
        loadJoinDetail()
    }

    override fun onGetEventMessage(event: Event) {
        super.onGetEventMessage(event)
        if(event is JoinInteractionReceiveData && (event.action== "manualExtract" || event.action== "startExtract" || event.action == "cancelExtract")){
            viewModel.onJoinInteraction(event)
        }else if(event is ClearSelectPersonReceiveData){
            // A clear event puts the icon back to the same iv_content that is shown when init is
            // false.
            selectPersonDb.iconRes = R.drawable.iv_content
        }else if(event is ServerResponse){
            if(event.action == "overInteract"){
                // An overInteract response ends the activity.
                finish()
            }
        }
    }

    fun loadJoinDetail(){
        progressDialog.show()
        // Shows the dialog and passes interactId, or 0 if the extra is missing, to the view model;
        // the dialog stays up until onJoinListLoaded dismisses it.
        viewModel.onInteractionTimeout(intent.getLongExtra("interactId",0))
    }


    override fun onJoinListLoaded(checked:Boolean,init: Boolean, expanded: Boolean, list: List<JoinInteractionResponse>?) {
        progressDialog.dismiss()
        selectPersonDb.isSelected = checked
        // A checked result leaves the icon as it was. Otherwise init and expanded choose it: both
        // true gives iv_ok, init true with expanded false gives iv_no, and init false gives
        // iv_content whatever expanded is.
        if(!checked){
            when{
                init->{
                    when{
                        expanded->{
                            selectPersonDb.iconRes = R.drawable.iv_ok
                        }
                        else->{
                            selectPersonDb.iconRes = R.drawable.iv_no
                        }

                    }
                }
                else->{
                    selectPersonDb.iconRes = R.drawable.iv_content
                }
            }
        }

    }
}
