package com.lantemex.sharehubclientv3001.view.data

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.base.BaseAppCompatActivity
import com.lantemex.sharehubclientv3001.binding.ListBinding
import com.lantemex.sharehubclientv3001.click.MoveFolderHandler
import com.lantemex.sharehubclientv3001.model.DataSelection
import com.lantemex.sharehubclientv3001.viewmodel.FolderViewModel
import com.lantemex.sharehubclientv3001.viewmodel.factory.SelectMoveFolderViewModelFactory

/**
 * Picks a folder of one library. Started with "moveFolderId" it moves those items there (result
 * code 12 reloads the library); started with "saveFile" it uploads the file at "saveFilePath"
 * into the folder.
 */
class SelectMoveFolderActivity : BaseAppCompatActivity(), Refreshable2 {

    private lateinit var binding: ListBinding
    private lateinit var folderViewModel: FolderViewModel
    private var resourceType = 0
    private var moveIds: String? = null
    private var saveFilePath: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_select_move_folder)
        resourceType = intent.getIntExtra("resourceType", 0)
        moveIds = intent.getStringExtra("moveFolderId")
        saveFilePath = intent.getStringExtra("saveFilePath")
        val db = DataSelection(intent.getBooleanExtra("saveFile", false))
        binding.setViewModel(db)
        binding.setPresenter(MoveFolderHandler())
        binding.firstList.layoutManager = LinearLayoutManager(this)
        binding.secondList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        folderViewModel = ViewModelProvider(screenViewModelStore, SelectMoveFolderViewModelFactory(db, application, this))
            .get(FolderViewModel::class.java)
        folderViewModel.selectResourceType(resourceType)
        folderViewModel.loadFolders()
    }

    /**
     * Saves the shared file into the folder shown.
     */
    fun moveToSelectedFolder() {
        saveFilePath?.let { folderViewModel.uploadFile(it) }
    }

    /**
     * Moves the items this screen was started with into the folder shown.
     */
    fun moveToCurrentFolder() {
        moveIds?.let { folderViewModel.moveFiles(it) }
    }

    /**
     * Called once the move or the upload is done; the result tells the data tab which library to
     * reload.
     */
    override fun refresh() {
        val data = Intent()
        data.putExtra("resourceType", resourceType)
        setResult(RESULT_OK, data)
        finish()
    }
}
