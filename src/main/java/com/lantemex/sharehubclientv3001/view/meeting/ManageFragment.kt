/*
 * Hosts the management screen of a meeting: up to three child panes (display verify, login verify
 * and user list) share the fl_manage container, and createTransaction hides them all so
 * onHiddenChanged or onTabSelected can show one. onCreateView must run first, since it builds the
 * LayoutMetrics object that the layout binds and that setupFragments, the count updaters and
 * onMeetingEvent write to. Incoming meeting events either refresh the request counts and reach a
 * verify pane, or go to HostChairViewModel. verifyCurrent and resetVerifyCurrent act on whichever
 * pane was last stored in currentFragment.
 */
package com.lantemex.sharehubclientv3001.view.meeting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.base.AppState
import com.lantemex.sharehubclientv3001.base.BaseFragment
import com.lantemex.sharehubclientv3001.binding.ItemBinding
import com.lantemex.sharehubclientv3001.common.Event
import com.lantemex.sharehubclientv3001.data.serversocket.ClassBeginReceiveData
import com.lantemex.sharehubclientv3001.data.websocket.DisplayVerifyRequestWSData
import com.lantemex.sharehubclientv3001.data.websocket.LoginVerifyRequestWSData
import com.lantemex.sharehubclientv3001.data.websocket.QuitHostResponseWSData
import com.lantemex.sharehubclientv3001.model.LayoutMetrics
import com.lantemex.sharehubclientv3001.click.ManageHandler
import com.lantemex.sharehubclientv3001.util.CommonUtils2
import com.lantemex.sharehubclientv3001.view.interaction.UserListFragment
import com.lantemex.sharehubclientv3001.viewmodel.HostChairViewModel
import com.lantemex.sharehubclientv3001.viewmodel.factory.ContextViewModelFactory

class ManageFragment : BaseFragment(), TabSelectListener {
    private lateinit var binding: ItemBinding
    /**
     * Bound to the layout as its detail model; rightInset holds the display request count and
     * bottomInset the login request count, and enabled false with leftInset 2 is set whenever the
     * verify panes are absent.
     */
    private lateinit var manageFragmentDB: LayoutMetrics
    private lateinit var manageViewModel: HostChairViewModel
    private lateinit var userListFragment: UserListFragment

    /**
     * Null when this user was not given the verify panes, or after a class-begin event removed
     * them; the same holds for verifyUserFragment below.
     */
    private var verifyFragment: VerifyFragment? = null
    private var verifyUserFragment: VerifyUserFragment? = null
    private val appData = AppState.getInstance()

    /**
     * Set only by onHiddenChanged(false) and onTabSelected, so calling verifyCurrent or
     * resetVerifyCurrent before either has run throws UninitializedPropertyAccessException.
     */
    private lateinit var currentFragment:BaseFragment

    companion object {
        /**
         * The arguments Bundle is empty, so all setup comes from AppState when the view is
         * created.
         */
        fun newInstance() =
            ManageFragment().apply {
                arguments = Bundle().apply {

                }
            }
    }

    /**
     * Returns an uncommitted transaction that hides every existing pane, so the caller shows
     * exactly one and then commits; userListFragment must already be set by setupFragments.
     */
    private fun createTransaction(): FragmentTransaction {
        val transaction = childFragmentManager.beginTransaction()
        verifyFragment?.let {
            transaction.hide(it)
        }
        verifyUserFragment?.let {
            transaction.hide(it)
        }
        transaction.hide(userListFragment)
        return transaction
    }

    private fun setupFragments() {
        val existing = childFragmentManager.fragments
        // After the fragment is re-created the child manager already holds the panes, so they are
        // reused instead of a second copy of each being added; only the counts or the disabled
        // state are written again, because this LayoutMetrics is new.
        existing.filterIsInstance<UserListFragment>().firstOrNull()?.let { restored ->
            userListFragment = restored
            verifyFragment = existing.filterIsInstance<VerifyFragment>().firstOrNull()
            verifyUserFragment = existing.filterIsInstance<VerifyUserFragment>().firstOrNull()
            // The display verify pane decides: if it was not restored, the screen is put in the
            // disabled state even when a login verify pane came back.
            if (verifyFragment != null) {
                updateVerifyCount()
                updateUserCount()
            } else {
                manageFragmentDB.enabled = false
                manageFragmentDB.leftInset = 2
            }
            return
        }
        userListFragment =
            UserListFragment.newInstance(
                true,
                false,
                false,
                AppState.getInstance().timestamp
            )
        // Verify panes are added in the normal case; while isBusy they are added only when the
        // stored expiry equals this user's id, so a different id gives add = false and the
        // disabled state.
        val add = when {
            AppState.getInstance().isBusy -> {
                //比较记录的用户ID与当前用户ID
                AppState.getInstance().expiry == CommonUtils2.getUserId(context!!)
            }
            else -> {
                //正常流程
                true
            }
        }
        // All panes go into one transaction and none is hidden here; the first onHiddenChanged or
        // onTabSelected call picks the visible one.
        val transition = childFragmentManager.beginTransaction()
        if (add) {
            verifyFragment = VerifyFragment.newInstance().also {
                transition.add(R.id.fl_manage,it)
            }
            verifyUserFragment = VerifyUserFragment.newInstance().also {
                transition.add(R.id.fl_manage,it)
            }
            updateVerifyCount()
            updateUserCount()
        }else{
            manageFragmentDB.enabled = false
            manageFragmentDB.leftInset = 2
        }

        // commit only schedules the transaction, so the panes are attached after this method
        // returns, not during it.
        transition.add(R.id.fl_manage,userListFragment).commit()
    }


    /**
     * 审核当前加入请求
     */
    fun verifyCurrent() {
        // The user list pane, or any other type, falls through and nothing happens.
        when (currentFragment) {
            is VerifyFragment -> {
                (currentFragment as VerifyFragment).startVerifying()
            }
            is VerifyUserFragment -> {
                (currentFragment as VerifyUserFragment).startVerifying()
            }
        }
    }

    /**
     * 重置当前审核的请求
     */
    fun resetVerifyCurrent() {
        when (currentFragment) {
            is VerifyFragment -> {
                (currentFragment as VerifyFragment).stopVerifying()
            }
            is VerifyUserFragment -> {
                (currentFragment as VerifyUserFragment).stopVerifying()
            }
        }
    }


    /**
     * On becoming visible, shows the display verify pane if it exists, else the user list, and
     * makes it the pane the approve and reject buttons act on.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // The lambda given to let returns Unit, never null, so the elvis branch runs only when
            // verifyFragment is null; each time this fragment becomes visible the selection
            // returns to this pane rather than to the last tab chosen.
            val transaction = createTransaction()
            verifyFragment?.let {
                transaction.show(it)
                currentFragment = it
            } ?: let {
                transaction.show(userListFragment)
                currentFragment = userListFragment
            }
            transaction.commit()
        }
    }


    /**
     * 滴新设备加入数量
     */
    fun updateVerifyCount() {
        // Reads the size of the shared list at call time, so the count is only as current as
        // AppState is when this runs.
        manageFragmentDB.rightInset = appData.displayRequests.size
    }

    /**
     * Same as updateVerifyCount but for login requests, written to bottomInset.
     */
    fun updateUserCount() {
        manageFragmentDB.bottomInset = appData.loginRequests.size
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_manage, container, false
        ) as ItemBinding
        // A new LayoutMetrics for each view means every count starts from its default, and
        // setupFragments below fills them in again.
        manageFragmentDB = LayoutMetrics()
        binding.setDetailModel(manageFragmentDB)
        binding.setItemModel(ManageHandler(this))
        val factory = ContextViewModelFactory(
            manageFragmentDB,
            activity!!.application
        )
        // The view model comes from screenViewModelStore, not this fragment's own store; if one
        // already exists there it is returned and this factory, with the new LayoutMetrics, is not
        // used.
        manageViewModel = ViewModelProvider(screenViewModelStore, factory).get(HostChairViewModel::class.java)
        // Child fragments are added only when the child manager does not already hold them.
        setupFragments()
        // Without this call onCreateOptionsMenu is not invoked for this fragment.
        setHasOptionsMenu(true)

        return binding.root
    }


    fun onMeetingEvent(event: Event) {
        when (event) {
            is DisplayVerifyRequestWSData -> {
                // The pane receives the request only if it exists; for a user without verify panes
                // only the count changes.
                manageFragmentDB.rightInset = appData.displayRequests.size
                updateVerifyCount()
                verifyFragment?.handleVerifyRequest(event)
            }
            is LoginVerifyRequestWSData -> {
                manageFragmentDB.bottomInset = appData.loginRequests.size
                updateUserCount()
                verifyUserFragment?.handleLoginVerifyRequest(event)
            }
            is QuitHostResponseWSData -> {
                // Quitting the host role clears both counts before the view model handles the
                // response.
                manageFragmentDB.bottomInset = 0
                manageFragmentDB.rightInset = 0
                manageViewModel.onSocketEvent(event)
            }
            is ClassBeginReceiveData -> {
                // Acts only when both the meeting id and serial number match the stored timestamp
                // and serial number.
                if (event.data.meetingId == appData.timestamp) {
                    if (event.data.serialNumber == appData.serialNumber) {
                        // menu stays null until onCreateOptionsMenu has run, in which case there
                        // is nothing to clear.
                        menu?.let {
                            it.clear()
                        }
                        manageFragmentDB.enabled = false
                        manageFragmentDB.leftInset = 2
                        // Each pane is removed in its own transaction and its field nulled, so
                        // createTransaction skips it and onHiddenChanged falls back to the user
                        // list.
                        verifyFragment?.let {
                            childFragmentManager.beginTransaction().remove(it).commit()
                            verifyFragment = null
                        }
                        verifyUserFragment?.let {
                            childFragmentManager.beginTransaction().remove(it).commit()
                            verifyUserFragment = null
                        }
                    }
                }
            }
            else -> {
                // Every event type not matched above goes to the view model unchanged.
                manageViewModel.onSocketEvent(event)
            }
        }
    }

    /**
     * Kept so that a class-begin event can clear the items this fragment put into the menu.
     */
    private var menu: Menu? = null
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        this@ManageFragment.menu = menu
        // isBusy is checked first, so a state that is both busy and locked shows no unlock item;
        // only the locked and not busy case inflates a menu.
        when {
            AppState.getInstance().isBusy -> {

            }
            AppState.getInstance().isLocked -> {
                inflater.inflate(R.menu.menu_unlock_chair, menu)
                menu.findItem(R.id.action_chair)?.actionView?.apply {
                    // The listener sits on the item's action view, which takes the click itself,
                    // and the view model receives the clicked view.
                    setOnClickListener {
                        manageViewModel.onChairClick(it)
                    }
                }
            }
            else -> {

            }
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Tab 0 shows the display verify pane, 1 the login verify pane and 2 the user list; if the
     * chosen verify pane is null or the position is any other value, every pane stays hidden and
     * currentFragment keeps its old value.
     */
    override fun onTabSelected(position: Int) {
        val transaction = createTransaction()
        when (position) {
            0 -> {
                verifyFragment?.let {
                    transaction.show(it)
                    currentFragment = it
                }
            }
            1 -> {
                verifyUserFragment?.let {
                    transaction.show(it)
                    currentFragment = it
                }
            }
            2 -> {
                transaction.show(userListFragment)
                currentFragment = userListFragment
            }
        }
        transaction.commit()
    }
}
