package com.lantemex.sharehubclientv3001.view.data.task

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.binding.SearchListBinding2
import com.lantemex.sharehubclientv3001.model.FileEntry
import com.lantemex.sharehubclientv3001.model.LibrarySearchBinding
import com.lantemex.sharehubclientv3001.view.cutsomView.DividerDrawable
import com.lantemex.sharehubclientv3001.view.data.LibraryFragment
import com.lantemex.sharehubclientv3001.view.task.TaskDetailActivity
import com.lantemex.sharehubclientv3001.view.task.TaskFolderView
import com.lantemex.sharehubclientv3001.viewmodel.LibraryViewModel3 as TaskLibraryViewModel
import com.lantemex.sharehubclientv3001.viewmodel.factory.LibraryFlagsViewModelFactory

/**
 * The task library. In the data tab its rows can be edited and moved; in StartTaskActivity
 * (type ARG_TYPE) each task row also has a button that releases the task to the group.
 */
class TaskLibraryFragment : LibraryFragment(), TaskFolderView {

    private lateinit var libraryDB: LibrarySearchBinding

    private lateinit var binding: SearchListBinding2

    private var type = false
    private var isFull = false
    private var taskId: Long = 0
    private var groupId: Long = 0

    override fun showEmptyState() {
        binding.refreshView.stopRefresh()
        binding.refreshView.stopLoadMore()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        type = arguments?.getBoolean("type", false) ?: false
        isFull = arguments?.getBoolean("isFull", false) ?: false
        taskId = arguments?.getLong("taskId", 0) ?: 0
        groupId = arguments?.getLong("groupId", 0) ?: 0
    }

    override fun onUserVisibleChanged(isVisibleToUser: Boolean) {
        super.onUserVisibleChanged(isVisibleToUser)
        if (!isVisibleToUser) binding.refreshView.startRefresh()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_task_library, container, false)
        libraryDB = LibrarySearchBinding(this)
        binding.setItem(libraryDB)
        // The refresh listener must be on the refresh view before the first load is started
        binding.executePendingBindings()
        val factory = LibraryFlagsViewModelFactory(libraryDB, requireActivity().application, this, type, isFull)
        libraryViewModel = ViewModelProvider(screenViewModelStore, factory).get(TaskLibraryViewModel::class.java)
        setupRecyclerView()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Shown straight away in StartTaskActivity, where no hide ever starts the first load
        if (type == ARG_TYPE) {
            binding.refreshView.startRefresh()
        }
    }

    override fun onLibraryEmpty() {
        binding.refreshView.startRefresh()
    }

    override fun refreshList() {
        onLibraryEmpty()
    }

    override fun loadDataList(isRefresh: Boolean, folderName: String) {
        // The group id goes with every load, since it is what a released task is sent to
        (libraryViewModel as TaskLibraryViewModel).loadFolderContent(isRefresh, taskId, folderName, groupId)
    }

    /**
     * Task folders open inside this list; back leaves them again through isDataReady.
     */
    override fun folderDetail(folderId: Long, folderName: String, isRefresh: Boolean) {
        (libraryViewModel as TaskLibraryViewModel).enterFolder(folderId, isRefresh)
    }

    /**
     * A task (type 1) opens its own detail screen; everything else opens as in the other
     * libraries.
     */
    override fun openLibraryItem(item: FileEntry) {
        if (item.type == 1) {
            val intent = Intent(context, TaskDetailActivity::class.java)
            intent.putExtra("taskId", item.size)
            intent.putExtra("taskName", item.name)
            startActivity(intent)
        } else {
            super.openLibraryItem(item)
        }
    }

    override fun moveToFolder(resourceType: Int, ids: String) {
        super<LibraryFragment>.moveToFolder(resourceType, ids)
    }

    fun addTask(taskName: String) {
        (libraryViewModel as TaskLibraryViewModel).addTask(taskName)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 12) {
            onLibraryEmpty()
        }
    }

    private fun setupRecyclerView() {
        binding.resultList.layoutManager = LinearLayoutManager(context)
        binding.refreshView.setAutoLoadMore(true)
        val dividerItemDecoration =
            DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        dividerItemDecoration.setDrawable(DividerDrawable())
        binding.resultList.addItemDecoration(dividerItemDecoration)
        binding.refreshView.setMoveForHorizontal(true)
        binding.resultList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // scrolling closes any open sliding menu
                libraryDB.adapter?.attachMenu(null)
            }
        })
    }

    override fun isDataReady(): Boolean {
        return (libraryViewModel as TaskLibraryViewModel).navigateBack()
    }

    companion object {
        /**
         * The type that shows each task's release button, as StartTaskActivity asks for it.
         */
        const val ARG_TYPE = true

        /**
         * type shows the release button on task rows; isFull lets rows be ticked, moved and
         * edited. taskId is the folder the list starts in, groupId the group tasks are released to.
         */
        fun newInstance(type: Boolean, isFull: Boolean, taskId: Long = 0, groupId: Long = 0): TaskLibraryFragment =
            TaskLibraryFragment().also {
                val bundle = Bundle()
                bundle.putBoolean("type", type)
                bundle.putBoolean("isFull", isFull)
                bundle.putLong("taskId", taskId)
                bundle.putLong("groupId", groupId)
                it.arguments = bundle
            }
    }
}
