/*
 * Shows and edits the contents of one task. onCreate binds a SettingsModel named after the task,
 * gets a LibraryViewModel3 whose factory receives the activity as its LibraryView, and starts the
 * first refresh. The view model and list then call back through LibraryView: loadDataList fetches
 * the task's content by taskId, openLibraryItem opens a row by its type code, showRenameDialog
 * renames, and onLibraryEmpty refreshes again. The add popup creates interactions inside this
 * task. A file returned under request code 7 is uploaded, and the resulting attachment is added
 * through onAttachSelected.
 */
package com.lantemex.sharehubclientv3001.view.task

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.api.WebUrls
import com.lantemex.sharehubclientv3001.base.BaseAppCompatActivity
import com.lantemex.sharehubclientv3001.binding.DualItemBindingBase
import com.lantemex.sharehubclientv3001.binding.SimpleTextBinding
import com.lantemex.sharehubclientv3001.binding.ToolbarRefreshBinding2
import com.lantemex.sharehubclientv3001.click.InteractionClickHandler
import com.lantemex.sharehubclientv3001.data.http.Attach
import com.lantemex.sharehubclientv3001.model.FileEntry
import com.lantemex.sharehubclientv3001.model.InputBinding
import com.lantemex.sharehubclientv3001.model.SessionBinding
import com.lantemex.sharehubclientv3001.model.SettingsModel
import com.lantemex.sharehubclientv3001.util.CommonUtils2
import com.lantemex.sharehubclientv3001.view.cutsomView.DividerDrawable
import com.lantemex.sharehubclientv3001.view.data.LibraryView
import com.lantemex.sharehubclientv3001.view.data.SelectMoveFolderActivity
import com.lantemex.sharehubclientv3001.view.interaction.CreateRushToAnswerActivity
import com.lantemex.sharehubclientv3001.view.interaction.CreateSelectPersonActivity
import com.lantemex.sharehubclientv3001.view.interaction.CreateStartVoteActivity
import com.lantemex.sharehubclientv3001.view.preview.PreviewActivity
import com.lantemex.sharehubclientv3001.view.webview.WebViewActivity
import com.lantemex.sharehubclientv3001.viewmodel.LibraryViewModel3
import com.lantemex.sharehubclientv3001.viewmodel.factory.LibraryFlagsViewModelFactory

/**
 * The contents of one task of the task library (extras taskId and taskName): its interactions
 * and files, which can be opened, renamed and deleted, and added to through the add popup.
 */
class TaskDetailActivity : BaseAppCompatActivity(), LibraryView {

    private lateinit var binding: ToolbarRefreshBinding2
    private lateinit var settingsModel: SettingsModel
    private lateinit var taskViewModel: LibraryViewModel3
    /**
     * Read once in onCreate and 0 when the extra is missing; every load, attach and popup session
     * uses this value.
     */
    private var taskId: Long = 0
    /**
     * Built on the first tap of the add item and reused afterwards, so the popup keeps the
     * SessionBinding made with this screen's taskId.
     */
    private var popupBinding: DualItemBindingBase? = null
    private var popupWindow: PopupWindow? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_task_detail)
        taskId = intent.getLongExtra("taskId", 0)
        settingsModel = SettingsModel(this, intent.getStringExtra("taskName") ?: "")
        binding.setModel(settingsModel)
        // The refresh listener must be on the refresh view before the first load is started
        binding.executePendingBindings()
        // Rows can be renamed and deleted, but not ticked, moved or released from here
        taskViewModel = ViewModelProvider(screenViewModelStore,
            LibraryFlagsViewModelFactory(settingsModel, application, this, false, false))
            .get(LibraryViewModel3::class.java)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        val dividerItemDecoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        dividerItemDecoration.setDrawable(DividerDrawable())
        // DividerDrawable replaces the default line drawn between rows.
        binding.recyclerView.addItemDecoration(dividerItemDecoration)
        binding.refreshView.setAutoLoadMore(true)
        binding.refreshView.setMoveForHorizontal(true)
        // Can start right away because executePendingBindings above has already attached the
        // listener.
        binding.refreshView.startRefresh()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_task_detail, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.addTaskContent) {
            // Only the first tap inflates and wires the popup; later taps just show it again.
            if (popupBinding == null) {
                popupBinding = DataBindingUtil.inflate<DualItemBindingBase>(layoutInflater,
                    R.layout.popup_add_data_interaction, null, false)
                // Interactions made from the popup go into this task (resource type 1)
                popupBinding?.setFirstItem(SessionBinding(1, taskId))
                popupBinding?.setSecondItem(InteractionClickHandler())
                // The last argument makes the popup focusable, and it spans the full width at the
                // bottom of the screen.
                popupWindow = PopupWindow(popupBinding!!.root, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true)
            }
            popupWindow?.showAtLocation(binding.root, Gravity.BOTTOM, 0, 0)
        }
        // The base result is returned even after showing the popup, so the click is not reported
        // as consumed.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Closes the add popup; its buttons call this once they are done.
     */
    fun navigateBack() {
        // Does nothing if the popup was never built.
        popupWindow?.dismiss()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request 7 checks the result code. Requests 12 and 13 reload on any result, so a
        // cancelled move also refreshes the list.
        when (requestCode) {
            // A picked file is uploaded, then added to the task through onAttachSelected
            7 -> if (resultCode == RESULT_OK) {
                data?.getStringExtra("selectedFile")?.let { taskViewModel.uploadFile(it) }
            }
            // 12 is the move started by moveToFolder. For both codes the list is reloaded through
            // onLibraryEmpty, which restarts the refresh.
            12, 13 -> onLibraryEmpty()
        }
    }

    override fun showEmptyState() {
        // Both are stopped because either a refresh or a load-more may be running when the list
        // turns out empty.
        binding.refreshView.stopRefresh()
        binding.refreshView.stopLoadMore()
    }

    override fun openLibraryItem(item: FileEntry) {
        // Same type codes as the library lists; item.size is the resource or interact id
        val target = when (item.type) {
            // Type 3 is left to the view model, which loads the resource detail; no screen is
            // started here.
            3 -> {
                taskViewModel.loadResourceDetail(item.size)
                return
            }
            // Types 5 to 7 map to a create screen that receives the id and reloads its detail. Any
            // other type falls through to return, so it is ignored.
            5 -> CreateRushToAnswerActivity::class.java
            6 -> CreateSelectPersonActivity::class.java
            7 -> CreateStartVoteActivity::class.java
            8 -> {
                // Type 8 opens the questionnaire page in WebViewActivity. item.position and
                // item.size fill two of the URL's arguments, together with the stored login token.
                val intent = Intent(this, WebViewActivity::class.java)
                intent.putExtra("webViewTitle", getString(R.string.interact_draw))
                intent.putExtra("webViewUrl", WebUrls.createQuestionnaireUrl(
                    null, item.position, CommonUtils2.getToken(this), item.size, true, null))
                startActivity(intent)
                return
            }
            else -> return
        }
        // For example, a type 6 row with size 42 starts CreateSelectPersonActivity with interactId
        // 42 and needGetDetail true.
        val intent = Intent(this, target)
        intent.putExtra("interactId", item.size)
        intent.putExtra("needGetDetail", true)
        startActivity(intent)
    }

    override fun moveToFolder(resourceType: Int, ids: String) {
        // The ids string is passed on unchanged. The result comes back as request 12, which
        // reloads the list.
        val intent = Intent(this, SelectMoveFolderActivity::class.java)
        intent.putExtra("resourceType", resourceType)
        intent.putExtra("moveFolderId", ids)
        startActivityForResult(intent, 12)
    }

    override fun loadDataList(isRefresh: Boolean, folderName: String) {
        // taskId picks the task; isRefresh tells whether to replace the list or add the next page.
        taskViewModel.loadFolderContent(isRefresh, taskId, folderName)
    }

    override fun onLibraryEmpty() {
        // Restarting the refresh makes the refresh view load from the first page again.
        binding.refreshView.startRefresh()
    }

    override fun openMainMenu() {
    }

    override fun openMainSettings() {
    }

    override fun showRenameDialog(item: FileEntry) {
        val alertBinding = DataBindingUtil.inflate<SimpleTextBinding>(layoutInflater, R.layout.alert_edittext, null, false)
        val newItemName = InputBinding(getString(R.string.rename), getString(R.string.please_enter_file_name))
        alertBinding.setItem(newItemName)
        showAlertDialog(alertBinding.root,
            DialogInterface.OnClickListener { _, _ ->
                if (newItemName.value.isEmpty()) {
                    showToast(getString(R.string.please_enter_file_name))
                    return@OnClickListener
                }
                taskViewModel.renameItem(item, newItemName.value)
            }, DialogInterface.OnClickListener { _, _ -> })
    }

    override fun onAttachSelected(attach: Attach?) {
        // A null attachment is ignored; otherwise it is added to this task.
        attach?.let { taskViewModel.addAttach(it, taskId) }
    }

    /**
     * A task holds no folders.
     */
    override fun folderDetail(folderId: Long, folderName: String, isRefresh: Boolean) {
    }

    override fun openPreview(attach: Attach) {
        // Uses the same three extras as the other preview openers, so PreviewActivity gets name,
        // size and URL.
        val intent = Intent(this, PreviewActivity::class.java)
        intent.putExtra("previewFileName", attach.name)
        intent.putExtra("previewFileSize", attach.space)
        intent.putExtra("previewFileUrl", attach.savePath)
        startActivity(intent)
    }
}
