/*
 * Shows a pull-to-refresh list of library items for one group, with a search model, and passes
 * loading and folder navigation to a LibraryViewModel2 instance. The group id comes from the
 * arguments that newInstance sets and is read in onCreate. onCreateView binds a
 * LibrarySearchBinding model to a SearchRefreshBinding layout and gets the view model from
 * screenViewModelStore through LibraryViewModelFactory. That view model is stored in the inherited
 * libraryViewModel field, which the later overrides cast. Folder taps either start
 * FolderDetailActivity with intentFrom 2 or, inside that activity, enter the folder in place.
 */
package com.lantemex.sharehubclientv3001.view.data.library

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
import com.lantemex.sharehubclientv3001.binding.SearchRefreshBinding
import com.lantemex.sharehubclientv3001.model.LibrarySearchBinding
import com.lantemex.sharehubclientv3001.view.cutsomView.DividerDrawable
import com.lantemex.sharehubclientv3001.view.data.FolderDetailActivity
import com.lantemex.sharehubclientv3001.view.data.LibraryFragment
import com.lantemex.sharehubclientv3001.view.main.MainActivity
import com.lantemex.sharehubclientv3001.viewmodel.LibraryViewModel2 as DataLibraryViewModel
import com.lantemex.sharehubclientv3001.viewmodel.factory.LibraryViewModelFactory

class DataLibraryFragment : LibraryFragment() {

    /**
     * Binding model passed to both the layout and the factory; its adapter is used by the scroll
     * listener.
     */
    private lateinit var libraryDB: LibrarySearchBinding

    private lateinit var binding: SearchRefreshBinding

    /**
     * Group requested by loadDataList; 0 when the argument is absent, matching newInstance's
     * default.
     */
    private var groupId: Long = 0

    /**
     * Stops both refresh and load-more indicators and shows nothing further.
     */
    override fun showEmptyState() {
        binding.refreshView.stopRefresh()
        binding.refreshView.stopLoadMore()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read once per instance; a missing bundle or key falls back to 0.
        groupId = arguments?.getLong("groupId", 0) ?: 0
    }

    override fun onUserVisibleChanged(isVisibleToUser: Boolean) {
        super.onUserVisibleChanged(isVisibleToUser)
        if (!isVisibleToUser) binding.refreshView.startRefresh()
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, 2131492971, container, false)
        libraryDB = LibrarySearchBinding(this)
        binding.setViewModel(libraryDB)
        // The refresh listener must be on the refresh view before the first load is started
        binding.executePendingBindings()
        // Unlike the application lookup in the other library fragment, activity!! throws before
        // the application is read if the fragment is detached.
        val factory =
            LibraryViewModelFactory(libraryDB, activity!!.application, this)
        // An instance of this class already in screenViewModelStore is returned instead of a new
        // one being created.
        val libraryViewModel2 = ViewModelProvider(screenViewModelStore, factory).get(DataLibraryViewModel::class.java)
        // The casts in folderDetail, loadDataList and isDataReady depend on this assignment.
        libraryViewModel = libraryViewModel2
        setupRecyclerView()
        return binding.root
    }

    /**
     * Also reused as the reload step after an activity result with request code 12.
     */
    override fun onLibraryEmpty() {
        super.onLibraryEmpty()
        binding.refreshView.startRefresh()
    }

    /**
     * cloudShow is unused. From MainActivity a new FolderDetailActivity is opened with intentFrom
     * 2. Inside FolderDetailActivity the current screen takes the new name and id and the view
     * model enters the folder without a new activity. Other hosts do nothing.
     */
    override fun folderDetail(theGroupId: Long, folderName: String, cloudShow: Boolean) {
        if (activity is MainActivity) {
            val intent = Intent(context, FolderDetailActivity::class.java)
            intent.putExtra("intentFrom", 2)
            intent.putExtra("groupId", theGroupId)
            intent.putExtra("folderName", folderName)
            startActivity(intent)
        } else if (activity is FolderDetailActivity) {
            (activity as FolderDetailActivity).setDataThroughIntent(folderName, theGroupId)
            (libraryViewModel as DataLibraryViewModel).enterFolder(theGroupId)
        }
    }

    /**
     * Always uses the id from the arguments, not one entered later through folderDetail.
     */
    override fun loadDataList(isDefault: Boolean, keyword: String) {
        (libraryViewModel as DataLibraryViewModel).loadItems(
            isDefault, keyword, groupId
        )
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 12 reloads, whatever the result code, so a cancelled result reloads
        // too.
        if (requestCode == 12) {
            onLibraryEmpty()
        }
    }

    private fun setupRecyclerView() {
        val linearLayoutManager = LinearLayoutManager(context)
        binding.recyclerView.layoutManager = linearLayoutManager
        binding.refreshView.setAutoLoadMore(true)
        val dividerItemDecoration =
            DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        dividerItemDecoration.setDrawable(DividerDrawable())
        binding.recyclerView.addItemDecoration(dividerItemDecoration)
        binding.refreshView.setMoveForHorizontal(true)
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // scrolling closes any open sliding menu
                libraryDB.adapter?.attachMenu(null)
            }
        })
    }

    /**
     * Calling this invokes navigateBack on the view model, so asking has that side effect; its
     * Boolean is returned as is.
     */
    override fun isDataReady(): Boolean {
        return (libraryViewModel as DataLibraryViewModel).navigateBack()
    }

    companion object {

        /**
         * The id goes into arguments so onCreate can read it, including after the system recreates
         * the fragment.
         */
        fun newInstance(groupId: Long = 0): DataLibraryFragment = DataLibraryFragment().also {
            val bundle = Bundle()
            bundle.putLong("groupId", groupId)
            it.arguments = bundle
        }
    }
}
