package com.lantemex.sharehubclientv3001.view.interaction

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.base.BaseAppCompatActivity
import com.lantemex.sharehubclientv3001.binding.ListPanelBinding
import com.lantemex.sharehubclientv3001.click.StartLibraryDataClickHandler
import com.lantemex.sharehubclientv3001.model.LibraryState
import com.lantemex.sharehubclientv3001.viewmodel.StartLibraryViewModel
import com.lantemex.sharehubclientv3001.viewmodel.factory.StartLibraryDataViewModelFactory

/**
 * Starts an interaction from the personal or the shared library: browse the folders, pick one
 * interaction and release it in the current meeting.
 */
class StartLibraryDataActivity : BaseAppCompatActivity(), RecordControl {

    private lateinit var binding: ListPanelBinding
    private lateinit var startLibraryDataActivityDB: LibraryState
    private lateinit var startLibraryDataViewModel: StartLibraryViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_start_library_data)
        startLibraryDataActivityDB = LibraryState(this)
        binding.setPanelModel(startLibraryDataActivityDB)
        binding.setPresenter(StartLibraryDataClickHandler(this))

        val factory = StartLibraryDataViewModelFactory(startLibraryDataActivityDB, application, this)
        startLibraryDataViewModel = ViewModelProvider(screenViewModelStore, factory).get(StartLibraryViewModel::class.java)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)

        startLibraryDataViewModel.loadPage(true, false)
    }

    /**
     * Inside a folder, back goes up one level; at the root it leaves the screen.
     */
    override fun onBackPressed() {
        if (startLibraryDataViewModel.navigateBack()) {
            super.onBackPressed()
        }
    }

    // ================================= RecordControl ================================= //

    /**
     * 开始选中的互动
     */
    override fun start() {
        startLibraryDataViewModel.startInteraction()
    }

    /**
     * 结束刷新和加载更多
     */
    override fun stop() {
        binding.refreshView.stopRefresh()
        binding.refreshView.stopLoadMore()
    }

    /**
     * Loads the list again, from its first page when hasSubmit is set and back at the root folder
     * when signUpCallback is set.
     */
    override fun configure(hasSubmit: Boolean, signUpCallback: Boolean) {
        startLibraryDataViewModel.loadPage(hasSubmit, signUpCallback)
    }
}
