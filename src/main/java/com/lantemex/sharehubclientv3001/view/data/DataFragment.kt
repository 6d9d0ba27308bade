/*
 * Hosts three library child fragments (interaction, task, data) in one container and shows one at
 * a time. It routes toolbar actions, activity results, attachments and back presses to them.
 * onCreateView binds the layout to a SpacingBinding view model and a DataPresenter, then
 * initLibraries either reuses the restored children or adds all three hidden. onTabSelected and
 * onHiddenChanged swap the shown child and keep currentLibraryFragment pointing at it. The menu,
 * meanwhile, is picked from the view model's offset. Popups and dialogs are shown through
 * MainActivity, so the fragment must be attached to that activity.
 */
package com.lantemex.sharehubclientv3001.view.data

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentTransaction

import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.base.BaseFragment
import com.lantemex.sharehubclientv3001.binding.ContainerBinding
import com.lantemex.sharehubclientv3001.binding.DualBinding
import com.lantemex.sharehubclientv3001.binding.SimpleTextBinding
import com.lantemex.sharehubclientv3001.binding.StatsBinding
import com.lantemex.sharehubclientv3001.data.http.Attach
import com.lantemex.sharehubclientv3001.model.InputBinding
import com.lantemex.sharehubclientv3001.model.SessionBinding
import com.lantemex.sharehubclientv3001.model.SpacingBinding
import com.lantemex.sharehubclientv3001.click.DataPresenter
import com.lantemex.sharehubclientv3001.click.InteractionClickHandler
import com.lantemex.sharehubclientv3001.view.data.library.DataLibraryFragment
import com.lantemex.sharehubclientv3001.view.data.interaction.InteractionLibraryFragment
import com.lantemex.sharehubclientv3001.view.data.task.TaskLibraryFragment
import com.lantemex.sharehubclientv3001.view.main.MainActivity

class DataFragment : BaseFragment(), TabSelectionListener {

    private lateinit var binding: StatsBinding
    /**
     * Its offset chooses the tab-specific menu in both menu callbacks (0 interaction, 1 task, 2
     * data); onHiddenChanged resets it to 0.
     */
    private lateinit var dataFragmentDB: SpacingBinding
    /**
     * Starts as the interaction library, is replaced in onTabSelected and reset in onHiddenChanged; the refresh,
     * reload, folder and back calls all go to it.
     */
    private lateinit var currentLibraryFragment: LibraryFragment
    private lateinit var taskLibraryFragment: TaskLibraryFragment
    /**
     * Kept between dialogs so the same model is rebound each time; its value is cleared before
     * every reuse.
     */
    private var addTaskModel: InputBinding? = null
    private lateinit var dataLibraryFragment: DataLibraryFragment
    private lateinit var interactionLibraryFragment: InteractionLibraryFragment
    private var createFolderModel: InputBinding? = null
    /**
     * Both popup bindings are inflated on first use and then reused, so a popup keeps its handler
     * and models across openings.
     */
    private var interactionPopupBinding: DualBinding? = null
    private var dataPopupBinding: ContainerBinding? = null
    companion object {
        fun newInstance(): DataFragment = DataFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_data, container, false)
        dataFragmentDB = SpacingBinding()
        binding.setViewModel(dataFragmentDB)
        binding.setPresenter(DataPresenter(this))

        // setHasOptionsMenu below is what makes the menu callbacks run for this fragment at all.
        initLibraries()
        setHasOptionsMenu(true)
        return binding.root
    }

    private fun initLibraries() {
        // After recreation the child manager already holds the three libraries; they are reused.
        val restored = childFragmentManager.fragments
        // Finding an InteractionLibraryFragment is taken to mean all three were restored; first()
        // throws NoSuchElementException if either of the other two is missing.
        restored.filterIsInstance<InteractionLibraryFragment>().firstOrNull()?.let {
            interactionLibraryFragment = it
            dataLibraryFragment = restored.filterIsInstance<DataLibraryFragment>().first()
            taskLibraryFragment = restored.filterIsInstance<TaskLibraryFragment>().first()
            // A hidden fragment is left alone here, because onHiddenChanged shows the interaction
            // library once it becomes visible.
            if (!isHidden) hideAllLibraries().show(interactionLibraryFragment).commit()
            currentLibraryFragment = interactionLibraryFragment
            return
        }

        interactionLibraryFragment = InteractionLibraryFragment.newInstance()
        dataLibraryFragment = DataLibraryFragment.newInstance()
        // The two flags are passed through to TaskLibraryFragment unchanged.
        taskLibraryFragment = TaskLibraryFragment.newInstance(false, true)
        val transaction = childFragmentManager.beginTransaction()
        transaction.add(R.id.librariesContainer, interactionLibraryFragment)
        transaction.add(R.id.librariesContainer, dataLibraryFragment)
        transaction.add(R.id.librariesContainer, taskLibraryFragment)

        // All three start hidden; onHiddenChanged shows the interaction library when this fragment
        // becomes visible, or the next commit when it is added already visible.
        transaction.hide(dataLibraryFragment)
        transaction.hide(taskLibraryFragment)
        transaction.hide(interactionLibraryFragment)
        transaction.commit()
        // This transaction is committed after the first one, so for a visible fragment the net
        // state is the interaction library shown and the other two hidden.
        if (!isHidden) hideAllLibraries().show(interactionLibraryFragment).commit()

        currentLibraryFragment = interactionLibraryFragment
    }

    /**
     * Acts on whichever library is currently shown, as does performCurrentAction.
     */
    fun refreshCurrentLibrary() {
        currentLibraryFragment.refreshLibrary()
    }

    fun performCurrentAction() {
        currentLibraryFragment.reloadData()
    }

    /**
     * Returns an uncommitted transaction; callers add a show and commit it, and without the commit
     * nothing changes on screen.
     */
    private fun hideAllLibraries(): FragmentTransaction {
        return childFragmentManager
            .beginTransaction().apply {
            hide(interactionLibraryFragment)
            hide(taskLibraryFragment)
            hide(dataLibraryFragment)
        }
    }


    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Clearing first stops items inflated in onCreateOptionsMenu from appearing twice. An
        // offset outside 0..2 leaves only the single menu.
        menu.clear()
        val menuInflater = activity?.menuInflater
        menuInflater?.inflate(R.menu.single, menu)
        when (dataFragmentDB.offset) {
            0 -> menuInflater?.inflate(R.menu.menu_interaction_library, menu)
            1 -> menuInflater?.inflate(R.menu.menu_task_library, menu)
            2 -> menuInflater?.inflate(R.menu.menu_data_library, menu)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // Becoming visible always returns to the first tab, and currentLibraryFragment is
            // reset to match the shown child.
            dataFragmentDB.offset = 0
            hideAllLibraries().show(interactionLibraryFragment).commit()
            currentLibraryFragment = interactionLibraryFragment
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {

        // Only the tab menu is inflated here; onPrepareOptionsMenu later clears the menu and
        // rebuilds it with the single menu added.
        when (dataFragmentDB.offset) {
            0 -> inflater.inflate(R.menu.menu_interaction_library, menu)
            1 -> inflater.inflate(R.menu.menu_task_library, menu)
            2 -> inflater.inflate(R.menu.menu_data_library, menu)
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            // The popup is inflated once, with an InteractionClickHandler and SessionBinding(2,
            // 0L) as its models, and the same root view is shown on every tap.
            R.id.addSession -> {
                if (interactionPopupBinding == null) {
                    interactionPopupBinding = DataBindingUtil.inflate<DualBinding>(layoutInflater,
                        R.layout.popup_add_interaction,
                        null,
                        false)
                    interactionPopupBinding?.setFirstModel(InteractionClickHandler())
                    interactionPopupBinding?.setSecondModel(SessionBinding(2, 0L))

                }
                (activity as MainActivity).showPopWindow(interactionPopupBinding!!.root)

            }
            R.id.addInteraction -> {
                if (dataPopupBinding == null) {
                    dataPopupBinding = DataBindingUtil.inflate<ContainerBinding>(layoutInflater, R.layout.popup_add_data, null, false)
                    dataPopupBinding?.setHandler(InteractionClickHandler())

                }
                (activity as MainActivity).showPopWindow(dataPopupBinding!!.root)
            }
            // A fresh alert view is inflated on each tap, but the InputBinding is reused with its
            // value emptied. OK passes the typed name, or an empty string if the value is null, to
            // the task library.
            R.id.addExercises -> {
                val alertBinding = DataBindingUtil.inflate<SimpleTextBinding>(layoutInflater,
                    R.layout.alert_edittext,
                    null,
                    false)
                if (addTaskModel == null)
                    addTaskModel = InputBinding(getString(R.string.add_task),
                        getString(R.string.please_enter_task_name)) else {
                    addTaskModel?.value = ""
                }
                alertBinding.setItem(addTaskModel)
                (activity as MainActivity)
                    .showAlertDialog(alertBinding.root,
                        DialogInterface.OnClickListener { dialog, which ->
                            taskLibraryFragment.addTask(addTaskModel?.value ?: "")
                        },
                        DialogInterface.OnClickListener { _, _ -> })
            }
            // All three folder items share one handler; the folder is created in whichever library
            // is current when OK is pressed, not the one showing when the dialog opened.
            R.id.addFolder, R.id.addMediaFolder, R.id.addDietFolder -> {
                val alertBinding = DataBindingUtil.inflate<SimpleTextBinding>(layoutInflater,
                    R.layout.alert_edittext,
                    null,
                    false)
                if (createFolderModel == null)
                    createFolderModel = InputBinding(getString(R.string.create_folder),
                        getString(R.string.please_enter_folder_name)) else {
                    createFolderModel?.value = ""
                }
                alertBinding.setItem(createFolderModel)
                (activity as MainActivity)
                    .showAlertDialog(alertBinding.root,
                        DialogInterface.OnClickListener { dialog, which ->
                            currentLibraryFragment.createFolder(createFolderModel?.value ?: "")
                        },
                        DialogInterface.OnClickListener { _, _ -> })
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // An interaction made from the create popup (request 13) goes to the interaction library.
        // Otherwise a missing intent or extra yields 0 or null, which matches no branch and the
        // result is dropped.
        val contentType = if (requestCode == 13) 2 else data?.getIntExtra("resourceType", 0)
        // For example, requestCode 13 gives 2 and goes to the interaction library; any other
        // request with resourceType 1 goes to the task library, and with 3 to the data library.
        when (contentType) {
            1 -> taskLibraryFragment.onActivityResult(requestCode, resultCode, data)
            2 -> interactionLibraryFragment.onActivityResult(requestCode, resultCode, data)
            3 -> dataLibraryFragment.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onTabSelected(position: Int) {
        // Invalidating makes onPrepareOptionsMenu rebuild the menu for the new tab.
        activity?.invalidateOptionsMenu()
        val transaction = hideAllLibraries()
        // A position outside 0..2 commits with all three hidden and leaves currentLibraryFragment
        // unchanged.
        when (position) {
            0 -> {
                transaction.show(interactionLibraryFragment)
                currentLibraryFragment = interactionLibraryFragment
            }
            1 -> {
                transaction.show(taskLibraryFragment)
                currentLibraryFragment = taskLibraryFragment
            }
            2 -> {
                transaction.show(dataLibraryFragment)
                currentLibraryFragment = dataLibraryFragment
            }
        }
        transaction.commit()


    }



    /**
     * The answer is whatever the current library's isDataReady returns.
     */
    fun handleBackPressed(): Boolean {
        return currentLibraryFragment.isDataReady()
    }

    fun addAttachment(attach: Attach?) {

        // Attachments always go to the data library, whichever tab is showing.
        dataLibraryFragment.onAttachSelected(attach)
    }
}
