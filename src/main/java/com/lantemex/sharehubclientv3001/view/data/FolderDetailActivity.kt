package com.lantemex.sharehubclientv3001.view.data

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.base.BaseAppCompatActivity
import com.lantemex.sharehubclientv3001.binding.ContainerBinding
import com.lantemex.sharehubclientv3001.binding.DualBinding
import com.lantemex.sharehubclientv3001.binding.ScreenBinding
import com.lantemex.sharehubclientv3001.binding.SimpleTextBinding
import com.lantemex.sharehubclientv3001.click.InteractionClickHandler
import com.lantemex.sharehubclientv3001.model.InputBinding
import com.lantemex.sharehubclientv3001.model.ScreenViewModel
import com.lantemex.sharehubclientv3001.model.SessionBinding
import com.lantemex.sharehubclientv3001.view.data.interaction.InteractionLibraryFragment
import com.lantemex.sharehubclientv3001.view.data.library.DataLibraryFragment
import com.lantemex.sharehubclientv3001.viewmodel.AddFileViewModel
import com.lantemex.sharehubclientv3001.viewmodel.factory.FolderDetailViewModelFactory
import java.util.LinkedList

/**
 * Shows one folder of the interaction library (intentFrom 0) or the data library (intentFrom 2)
 * in the library's own fragment; folders opened inside it stay on this screen and back leaves
 * them one at a time.
 */
class FolderDetailActivity : BaseAppCompatActivity(), Refreshable {

    private lateinit var binding: ScreenBinding
    private lateinit var screenViewModel: ScreenViewModel
    private lateinit var addFileViewModel: AddFileViewModel
    private lateinit var libraryFragment: LibraryFragment
    private var intentFrom = 0
    /**
     * Name and id of each folder from the one this screen was opened on down to the one shown;
     * the last entry is where new files and interactions go.
     */
    private val folders = LinkedList<Pair<String, Long>>()
    private var firstLoad = true
    private var createFolderModel: InputBinding? = null
    private var interactionPopupBinding: DualBinding? = null
    private var dataPopupBinding: ContainerBinding? = null
    private var interactionPopup: PopupWindow? = null
    private var dataPopup: PopupWindow? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_folder_detail)
        intentFrom = intent.getIntExtra("intentFrom", 0)
        val groupId = intent.getLongExtra("groupId", 0)
        val folderName = intent.getStringExtra("folderName") ?: ""
        folders.add(Pair(folderName, groupId))
        screenViewModel = ScreenViewModel(folderName)
        binding.setViewModel(screenViewModel)
        addFileViewModel = ViewModelProvider(screenViewModelStore, FolderDetailViewModelFactory(screenViewModel, application, this))
            .get(AddFileViewModel::class.java)
        // After recreation the restored library is reused rather than a second one added.
        val restored = supportFragmentManager.findFragmentById(R.id.frameLayout) as? LibraryFragment
        libraryFragment = restored ?: if (intentFrom == 2) {
            DataLibraryFragment.newInstance(groupId)
        } else {
            InteractionLibraryFragment.newInstance(groupId)
        }
        if (restored == null) supportFragmentManager.beginTransaction().add(R.id.frameLayout, libraryFragment).commit()
    }

    override fun onResume() {
        super.onResume()
        // The fragment's view exists from here on, so the folder's contents are loaded once now
        if (firstLoad) {
            firstLoad = false
            refresh()
        }
    }

    /**
     * Called by the library fragment when a folder inside this one is opened.
     */
    fun setDataThroughIntent(folderName: String, groupId: Long) {
        folders.add(Pair(folderName, groupId))
        screenViewModel.title = folderName
    }

    /**
     * Closes whichever add popup is open; the popups' buttons call this once they are done.
     */
    fun navigateBack() {
        interactionPopup?.dismiss()
        dataPopup?.dismiss()
    }

    override fun refresh() {
        libraryFragment.onLibraryEmpty()
    }

    override fun onBackPressed() {
        if (interactionPopup?.isShowing == true || dataPopup?.isShowing == true) {
            navigateBack()
            return
        }
        // The fragment goes up one folder and returns false until it is back at the first one
        if (libraryFragment.isDataReady()) {
            super.onBackPressed()
        } else {
            folders.removeLast()
            screenViewModel.title = folders.last.first
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (intentFrom == 2) {
            menuInflater.inflate(R.menu.menu_data_library, menu)
        } else {
            menuInflater.inflate(R.menu.menu_interaction_library, menu)
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.addSession -> {
                if (interactionPopupBinding == null) {
                    interactionPopupBinding = DataBindingUtil.inflate<DualBinding>(layoutInflater,
                        R.layout.popup_add_interaction, null, false)
                    interactionPopupBinding?.setFirstModel(InteractionClickHandler())
                }
                // New interactions are made in the folder shown
                interactionPopupBinding?.setSecondModel(SessionBinding(2, folders.last.second))
                interactionPopup = showPopup(interactionPopup, interactionPopupBinding!!.root)
            }
            R.id.addInteraction -> {
                if (dataPopupBinding == null) {
                    dataPopupBinding = DataBindingUtil.inflate<ContainerBinding>(layoutInflater,
                        R.layout.popup_add_data, null, false)
                    dataPopupBinding?.setHandler(InteractionClickHandler())
                }
                dataPopup = showPopup(dataPopup, dataPopupBinding!!.root)
            }
            R.id.addFolder, R.id.addMediaFolder -> {
                val alertBinding = DataBindingUtil.inflate<SimpleTextBinding>(layoutInflater,
                    R.layout.alert_edittext, null, false)
                if (createFolderModel == null) {
                    createFolderModel = InputBinding(getString(R.string.create_folder),
                        getString(R.string.please_enter_folder_name))
                } else {
                    createFolderModel?.value = ""
                }
                alertBinding.setItem(createFolderModel)
                showAlertDialog(alertBinding.root,
                    DialogInterface.OnClickListener { _, _ ->
                        libraryFragment.createFolder(createFolderModel?.value ?: "")
                    },
                    DialogInterface.OnClickListener { _, _ -> })
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Each popup keeps one window, since its content view can only ever have one parent.
     */
    private fun showPopup(window: PopupWindow?, contentView: View): PopupWindow {
        val popup = window ?: PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, true)
        popup.showAtLocation(binding.root, Gravity.BOTTOM, 0, 0)
        return popup
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // A file picked for the data library goes into the folder shown
            7 -> if (resultCode == RESULT_OK) {
                data?.getStringExtra("selectedFile")?.let {
                    addFileViewModel.addFile(it, folders.last.second)
                }
            }
            // Items were moved out of this folder
            12 -> libraryFragment.onActivityResult(requestCode, resultCode, data)
            // An interaction was made in this folder
            13 -> refresh()
        }
    }
}
