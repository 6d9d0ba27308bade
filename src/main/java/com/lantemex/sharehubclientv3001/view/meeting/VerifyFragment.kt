/*
 * Builds the screen for pending display verification requests: onCreateView inflates the layout,
 * binds a fresh MeetingListBinding to it, and gets a DisplayVerifyViewModel made by a factory from
 * that data object, the application and this fragment as the DisplayVerifyView callback. Websocket
 * requests and the start and stop actions go to the view model. Its callbacks go on to the hosting
 * MeetingRoomActivity. The lateinit fields are set only in onCreateView, so every other method
 * needs it to have run first.
 */
package com.lantemex.sharehubclientv3001.view.meeting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.base.BaseFragment
import com.lantemex.sharehubclientv3001.binding.ItemHolderBinding
import com.lantemex.sharehubclientv3001.data.websocket.DisplayVerifyRequestWSData
import com.lantemex.sharehubclientv3001.model.MeetingListBinding
import com.lantemex.sharehubclientv3001.viewmodel.DisplayVerifyViewModel
import com.lantemex.sharehubclientv3001.viewmodel.factory.VerifyViewModelFactory

class VerifyFragment: BaseFragment(), DisplayVerifyView {
    companion object {
        fun newInstance(): VerifyFragment {
            var args: Bundle = Bundle()
            var fragment = VerifyFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var binding: ItemHolderBinding
    private lateinit var verifyViewModel: DisplayVerifyViewModel
    private lateinit var fragmentData: MeetingListBinding

    fun startVerifying() {
        verifyViewModel.approveAll()
    }

    fun stopVerifying() {
        verifyViewModel.rejectAll()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_verify, container, false)
        fragmentData = MeetingListBinding()
        binding.setMeetingList(fragmentData)
        // The provider is scoped to screenViewModelStore, not this fragment, so if a
        // DisplayVerifyViewModel is already stored there it is returned and this factory, new
        // fragmentData and callback are ignored.
        verifyViewModel = ViewModelProvider(screenViewModelStore, VerifyViewModelFactory(fragmentData, activity!!.application, this)).get(
            DisplayVerifyViewModel::class.java)
        setHasOptionsMenu(true)
        return binding.root
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // onHiddenChanged fires only on show or hide changes, so data is reloaded each time the
        // fragment is shown again, not on first creation.
        if(!hidden) {
            verifyViewModel.loadData()
        }
    }

    /**
     * Each callback casts the host activity; a host other than MeetingRoomActivity throws
     * ClassCastException.
     */
    override fun showNoPending() {
        (activity as MeetingRoomActivity).clearMeetingState()
    }

    override fun notifySelectionChanged() {
        (activity as MeetingRoomActivity).enableMeetingState()
    }

    override fun refreshPendingView() {
        (activity as MeetingRoomActivity).updateManageFragment()
    }

    fun handleVerifyRequest(data: DisplayVerifyRequestWSData) {
        verifyViewModel.addRequest(data)
    }

}
