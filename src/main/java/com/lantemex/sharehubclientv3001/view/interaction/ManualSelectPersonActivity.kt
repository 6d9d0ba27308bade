/*
 * Shows a five-column grid of members for manual selection in one interaction. onCreate binds a
 * fresh InteractionBinding to the layout and hands the same object to the factory that builds
 * SelectPersonViewModel2. It then sets up the grid and asks the view model to load members.
 */
package com.lantemex.sharehubclientv3001.view.interaction

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.base.BaseAppCompatActivity
import com.lantemex.sharehubclientv3001.binding.RecyclerToolbarBinding2
import com.lantemex.sharehubclientv3001.model.InteractionBinding
import com.lantemex.sharehubclientv3001.viewmodel.SelectPersonViewModel2
import com.lantemex.sharehubclientv3001.viewmodel.factory.DbApplicationViewModelFactory

class ManualSelectPersonActivity : BaseAppCompatActivity() {

    private lateinit var manualSelectDb : InteractionBinding
    private lateinit var binding:RecyclerToolbarBinding2
    private lateinit var viewModel:SelectPersonViewModel2

    private fun loadData(){

        // Both values come from the intent: interactId falls back to 0, while a missing userIdList
        // makes the !! throw a NullPointerException, so the activity fails inside onCreate.
        viewModel.loadMembers(intent.getLongExtra("interactId",0),intent.getLongArrayExtra("userIdList")!!)
    }

    private fun initRecyclerView(){
        binding.recyclerView.layoutManager = GridLayoutManager(this,5)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_manaul_select_person)
        manualSelectDb = InteractionBinding()
        binding.listModel = manualSelectDb
        val factory = DbApplicationViewModelFactory(manualSelectDb,application)
        viewModel = ViewModelProvider(screenViewModelStore,factory).get(SelectPersonViewModel2::class.java)
        initRecyclerView()

        loadData()
    }

}
