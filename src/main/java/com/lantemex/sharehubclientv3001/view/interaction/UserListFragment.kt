/*
 * A fragment that shows the user list for one interaction and handles refresh, screenshot, and the
 * user management popup. newInstance stores four arguments that onCreate reads back into fields.
 * onCreateView then passes three of the flags to a GridViewModel used as the layout's viewModel,
 * gets a SignatureTypeViewModel through UserListViewModelFactory, and loads interactions for
 * interactId. Refresh, screenShoot, reloadUsers, loadMoreUsers and the visibility hint all forward
 * to that view model, so none of them may run before onCreateView has assigned it.
 */
package com.lantemex.sharehubclientv3001.view.interaction

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.base.BaseFragment
import com.lantemex.sharehubclientv3001.binding.ConstraintListBinding
import com.lantemex.sharehubclientv3001.binding.TextItemBinding
import com.lantemex.sharehubclientv3001.model.GridViewModel
import com.lantemex.sharehubclientv3001.click.ShareActionHandler
import com.lantemex.sharehubclientv3001.click.UserListPresenter
import com.lantemex.sharehubclientv3001.viewmodel.SignatureTypeViewModel
import com.lantemex.sharehubclientv3001.viewmodel.factory.UserListViewModelFactory

class UserListFragment : BaseFragment(), ShareActionHandler, UserListActions {
    private lateinit var binding: ConstraintListBinding
    private lateinit var userListFragmentDB: GridViewModel
    private lateinit var userListViewModel: SignatureTypeViewModel

    override fun showManageDialog() {
        // The popup is built only on the first call and reused after that, so later calls show the
        // same instance. It fills the window and is anchored at the bottom of the fragment's cl
        // layout.
        if (popupWindow == null) {
            DataBindingUtil.inflate<TextItemBinding>(layoutInflater, R.layout.popup_user_manage, null, false).apply {
                item = UserListPresenter(this@UserListFragment)
            }.also {
                popupWindow = PopupWindow(it.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
        }
        popupWindow?.showAtLocation(requireView().findViewById<ConstraintLayout>(R.id.cl), Gravity.BOTTOM, 0, 0)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_user_list, container, false)
        // The flags are copied as plain booleans when the view is created, so they reflect
        // whatever onCreate read from the arguments. onCreate runs before onCreateView, so those
        // values are already set.
        userListFragmentDB = GridViewModel(showScreenShoot, showRefresh, manageUser)
        binding.viewModel = userListFragmentDB
        binding.presenter = this
        // The view model comes from screenViewModelStore rather than a new store. The !! throws if
        // the fragment has no activity when the view is created.
        userListViewModel = ViewModelProvider(screenViewModelStore, UserListViewModelFactory(userListFragmentDB, activity?.application!!, this)).get(SignatureTypeViewModel::class.java)
        userListViewModel.loadInteractions(interactId)
        return binding.root
    }


    private var manageUser = false
    private var showScreenShoot = false
    private var showRefresh = false
    private var interactId = 0L
    /**
     * The argument keys here must match the ones written in newInstance. Missing arguments give
     * false and 0: the Elvis fallback covers a null Bundle, and getBoolean and getLong return
     * those defaults for a missing key.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        manageUser = arguments?.getBoolean("manageUser") ?: false
        showScreenShoot = arguments?.getBoolean("showScreenShoot") ?: false
        showRefresh = arguments?.getBoolean("showRefresh") ?: false
        interactId = arguments?.getLong("interactId") ?: 0
    }

    private var popupWindow: PopupWindow? = null

    override fun cancel() {
        // Does nothing if the popup has never been created.
        popupWindow?.dismiss()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        // Interactions are reloaded only when the hint says the fragment is not visible. This
        // needs userListViewModel to have been set in onCreateView.
        if (!isVisibleToUser) {
            userListViewModel.loadInteractions(interactId)
        }
    }


    override fun reloadUsers() {
        // markTypeThree and markTypeFour are the only view model calls behind reloadUsers and
        // loadMoreUsers.
        userListViewModel.markTypeThree()
    }

    override fun refresh(view: View) {
        userListViewModel.loadInteractions(interactId)
    }

    override fun screenShoot(view: View) {
        userListViewModel.sendSignScreenShot(interactId)
    }


    override fun loadMoreUsers() {
        userListViewModel.markTypeFour()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    companion object {
        /**
         * Writes the four arguments under the same keys that onCreate reads, so a fragment built
         * here and restored by the system gets the same flags and interaction id.
         */
        fun newInstance(manageUser: Boolean, showScreenShoot: Boolean, showRefresh: Boolean, interactId: Long): UserListFragment = UserListFragment().apply {
            arguments = Bundle().apply {
                putBoolean("manageUser", manageUser)
                putBoolean("showScreenShoot", showScreenShoot)
                putBoolean("showRefresh", showRefresh)
                putLong("interactId", interactId)
            }
        }
    }
}
