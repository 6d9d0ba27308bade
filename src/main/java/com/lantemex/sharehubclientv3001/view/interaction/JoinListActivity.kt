/*
 * Shows who has and has not joined one interaction, as two tabs over one list. onCreate reads the
 * interaction details and flags from the intent, binds an InteractionItem2 model to the layout,
 * builds a VoteJoinListViewModel through a factory that also receives this activity, and asks it
 * to load the list for interactId. onSizeChanged adds the two count tabs and routes tab selection
 * back to the view model. screenShoot forwards the current interaction to BoardMessageSender.
 */
package com.lantemex.sharehubclientv3001.view.interaction

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.tabs.TabLayout
import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.base.BaseAppCompatActivity
import com.lantemex.sharehubclientv3001.binding.TabListBinding
import com.lantemex.sharehubclientv3001.click.ShareActionHandler
import com.lantemex.sharehubclientv3001.data.http.InteractionDetail
import com.lantemex.sharehubclientv3001.data.serversocket.ServerScreenShootData
import com.lantemex.sharehubclientv3001.biz.BoardMessageSender
import com.lantemex.sharehubclientv3001.model.InteractionItem2
import com.lantemex.sharehubclientv3001.viewmodel.VoteJoinListViewModel
import com.lantemex.sharehubclientv3001.viewmodel.factory.VoteJoinListViewModelFactory

class JoinListActivity : BaseAppCompatActivity(), SizeListener,ShareActionHandler {

    private lateinit var binding:TabListBinding
    private lateinit var joinListViewModel:VoteJoinListViewModel
    /**
     * Built from the showScreenShoot flag and the interaction type, which is 0 when no details
     * arrived; the same object is shared by the layout binding and the view model factory.
     */
    private lateinit var joinListDB:InteractionItem2
    private var interactionDetail:InteractionDetail?=null

    private fun initView(){
        binding.list.layoutManager = LinearLayoutManager(this)
        // interactId falls back to 0 when the extra is missing.
        joinListViewModel.loadJoinList(intent.getLongExtra("interactId",0))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        interactionDetail = intent.getParcelableExtra("interactionDetail")
        binding = DataBindingUtil.setContentView(this, R.layout.activity_vote_join_list)
        val scrrenShoot = intent.getBooleanExtra("showScreenShoot",false)
        joinListDB = InteractionItem2(scrrenShoot,interactionDetail?.interactType ?: 0)
        binding.presenter = this
        binding.viewModel = joinListDB
        val factory = VoteJoinListViewModelFactory(joinListDB,application,this)
        joinListViewModel = ViewModelProvider(screenViewModelStore,factory).get(VoteJoinListViewModel::class.java)

        initView()
    }

    override fun screenShoot(view: View) {
        // Does nothing when no interactionDetail extra was passed.
        interactionDetail?.run {
            BoardMessageSender.sendScreenShoot(ServerScreenShootData(id,interactStatus,interactType,name,null,null,startTime,1))
        }
    }

    override fun refresh(view: View) {

    }

    override fun onSizeChanged(attendSize: Int,notAttendSize: Int) {
        // Interaction type 4 gets a different pair of labels from every other type; each label is
        // followed directly by its count, so an attendSize of 3 gives the first label then 3.
        binding.tabs.addTab("${if(interactionDetail?.interactType == 4) "已投" else "已参加"}$attendSize")
        binding.tabs.addTab("${if(interactionDetail?.interactType == 4) "未投" else "未参加"}$notAttendSize")
        binding.tabs.addOnTabSelectedListener(object :TabLayout.OnTabSelectedListener{

            override fun onTabSelected(tab: TabLayout.Tab) {
                // Position 0 is the attended tab, since it is added first above; any other
                // position shows the not-attended list.
                if(tab.position == 0)
                    joinListViewModel.showAttendList()
                else
                    joinListViewModel.showNotAttendList()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })
    }
}
