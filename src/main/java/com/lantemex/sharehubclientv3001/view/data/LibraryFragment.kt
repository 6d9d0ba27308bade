/*
 * Base fragment that implements LibraryView on top of a LibraryViewModel, which a subclass must
 * assign before any of these methods run. Actions that differ by view model, such as reloading,
 * opening a folder or choosing an attachment, branch on its concrete type, and a type not listed
 * in that branch does nothing. Opening an item maps its numeric type either to a view model call
 * or to an Activity launch, with the item's size field passed as the id. Hide/show and resume
 * events go to overridable hooks, and the menu and settings actions toggle a flag on MainActivity
 * when it is the host.
 */
package com.lantemex.sharehubclientv3001.view.data

import android.content.DialogInterface
import android.content.Intent
import androidx.databinding.DataBindingUtil
import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.api.WebUrls
import com.lantemex.sharehubclientv3001.base.BaseAppCompatActivity
import com.lantemex.sharehubclientv3001.base.BaseFragment
import com.lantemex.sharehubclientv3001.binding.SimpleTextBinding
import com.lantemex.sharehubclientv3001.data.http.Attach
import com.lantemex.sharehubclientv3001.model.FileEntry
import com.lantemex.sharehubclientv3001.model.InputBinding
import com.lantemex.sharehubclientv3001.util.CommonUtils2
import com.lantemex.sharehubclientv3001.view.interaction.CreateRushToAnswerActivity
import com.lantemex.sharehubclientv3001.view.interaction.CreateSelectPersonActivity
import com.lantemex.sharehubclientv3001.view.interaction.CreateStartVoteActivity
import com.lantemex.sharehubclientv3001.view.preview.PreviewActivity
import com.lantemex.sharehubclientv3001.view.webview.WebViewActivity
import com.lantemex.sharehubclientv3001.viewmodel.LibraryViewModel2 as DataLibraryViewModel
import com.lantemex.sharehubclientv3001.viewmodel.LibraryViewModel4 as InteractionLibraryViewModel
import com.lantemex.sharehubclientv3001.viewmodel.LibraryViewModel
import com.lantemex.sharehubclientv3001.viewmodel.LibraryViewModel3 as TaskLibraryViewModel

abstract class LibraryFragment : BaseFragment(),
    LibraryView {
    /**
     * Reading this before a subclass sets it throws UninitializedPropertyAccessException, so the
     * subclass has to assign it before onResume or any user action.
     */
    lateinit var libraryViewModel: LibraryViewModel

    /**
     * Returns true unless a subclass overrides it to report when its data has loaded.
     */
    open fun isDataReady(): Boolean = true

    /**
     * Calls the view model's deleteSelected and returns its result.
     */
    fun refreshLibrary() = libraryViewModel.deleteSelected()

    fun reloadData() {
        // Only the three listed view model types react, and any other LibraryViewModel is ignored.
        // The data and interaction models reopen their root, while the task model reloads its
        // current folder.
        when(val a = libraryViewModel) {
            is DataLibraryViewModel -> a.openRoot()
            is InteractionLibraryViewModel -> a.openRoot()
            is TaskLibraryViewModel -> a.reloadFolder()
        }
    }

    override fun onAttachSelected(attach: Attach?) {
        // Only the data library view model handles attachments, and the nullable attach is passed
        // on as it is.
        when(val a = libraryViewModel) {
            is DataLibraryViewModel -> a.openAttach(attach)
        }
    }

    override fun showEmptyState() {
    }

    override fun onLibraryEmpty() {
    }

    /**
     * Hook for subclasses, called from onHiddenChanged with the new visibility.
     */
    open fun onUserVisibleChanged(isVisibleToUser: Boolean) {
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Runs only on hide/show transactions. Resume events go through onViewResumed instead.
        onUserVisibleChanged(!hidden)
    }

    fun createFolder(folderName: String) {
        // Passes the name to openFolder on whichever of the three view model types is set. Any
        // other type ignores the call.
        when(val a = libraryViewModel) {
            is DataLibraryViewModel -> a.openFolder(folderName)
            is InteractionLibraryViewModel -> a.openFolder(folderName)
            is TaskLibraryViewModel -> a.openFolder(folderName)
        }
    }

    override fun openMainMenu() {
        // Only a MainActivity host is affected. With any other host, or no host at all, this does
        // nothing.
        if (activity is com.lantemex.sharehubclientv3001.view.main.MainActivity) {
            (activity as com.lantemex.sharehubclientv3001.view.main.MainActivity).disableDbFlag()
        }
    }

    override fun openMainSettings() {
        if (activity is com.lantemex.sharehubclientv3001.view.main.MainActivity) {
            (activity as com.lantemex.sharehubclientv3001.view.main.MainActivity).enableDbFlag()
        }
    }

    override fun showRenameDialog(item: FileEntry) {
        // Inflated with no parent and not attached, because the root view is handed to the dialog
        // to host.
        val binding = DataBindingUtil.inflate<SimpleTextBinding>(layoutInflater, R.layout.alert_edittext, null, false)
        val view = binding.root
        val newItemName = InputBinding(getString(R.string.rename), getString(R.string.please_enter_file_name))
        binding.setItem(newItemName)
        (activity as BaseAppCompatActivity).showAlertDialog(view,
        DialogInterface.OnClickListener{ _, _ ->
            if(newItemName.value.isNullOrEmpty()) {
                showToast(getString(R.string.please_enter_file_name))
                return@OnClickListener
            }
            libraryViewModel.renameItem(item, newItemName.value)
        }, DialogInterface.OnClickListener { _, _ -> })
    }

    override fun openLibraryItem(item: FileEntry) {
        // Item types not listed here, such as 1 or 4, do nothing. Type 3 loads resource detail.
        // Types 5, 6 and 7 open the matching interaction editor with needGetDetail set to true.
        // Type 8 opens a web view.
        when(item.type) {
            3 -> libraryViewModel.loadResourceDetail(item.size)
            7 -> {
                val intent = Intent(context, CreateStartVoteActivity::class.java)
                // For example, an item with type 7 and size 42 launches CreateStartVoteActivity
                // with interactId 42.
                intent.putExtra("interactId", item.size)
                intent.putExtra("needGetDetail", true)
                startActivity(intent)
            }
            5 -> {
                val intent = Intent(context, CreateRushToAnswerActivity::class.java)
                intent.putExtra("interactId", item.size)
                intent.putExtra("needGetDetail", true)
                startActivity(intent)
            }
            6 -> {
                val intent = Intent(context, CreateSelectPersonActivity::class.java)
                intent.putExtra("interactId", item.size)
                intent.putExtra("needGetDetail", true)
                startActivity(intent)
            }
            8 -> {
                val intent = Intent(context, WebViewActivity::class.java)
                intent.putExtra("webViewTitle", context?.getString(R.string.interact_draw))
                // context!! throws a NullPointerException if the fragment is detached.
                // item.position and item.size both go into the questionnaire URL along with the
                // token.
                intent.putExtra("webViewUrl", WebUrls.createQuestionnaireUrl(
                    null,
                    item.position,
                    CommonUtils2.getToken(context!!),
                    item.size,
                    true,
                    null
                ))
                startActivity(intent)
            }
        }
    }

    override fun moveToFolder(resourceType: Int, ids: String) {
        val intent = Intent(context, SelectMoveFolderActivity::class.java)
        intent.putExtra("resourceType", resourceType)
        intent.putExtra("moveFolderId", ids)
        // Started from the activity rather than the fragment, so the result for request code 12
        // arrives in the activity's onActivityResult.
        activity?.startActivityForResult(
            intent,
            12
        )
    }

    override fun onResume() {
        super.onResume()
        // Each resume calls the onViewResumed hook, which is empty here.
        onViewResumed()
    }

    override fun onViewResumed() {

    }

    override fun openPreview(attach: Attach) {
        val intent = Intent(context, PreviewActivity::class.java)
        intent.putExtra("previewFileName", attach.name)
        intent.putExtra("previewFileSize", attach.space)
        intent.putExtra("previewFileUrl", attach.savePath)
        startActivity(intent)
    }
}
