/*
 * Builds the screen for pending login verification requests: onCreateView inflates a layout with a
 * RecyclerView, binds a fresh MeetingViewBinding to it, and gets a VerifyUserViewModel made by a
 * factory from that data object, the application and this fragment as the VerifyUserView callback.
 * Login verification requests from the websocket and the accept-all and reject-all actions go to
 * the view model. The dismiss, markPending and refresh callbacks go to the hosting
 * MeetingRoomActivity. All lateinit fields are set in onCreateView, which must run before any
 * other method here.
 */
package com.lantemex.sharehubclientv3001.view.meeting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.base.BaseFragment
import com.lantemex.sharehubclientv3001.binding.RecyclerBinding2
import com.lantemex.sharehubclientv3001.data.websocket.LoginVerifyRequestWSData
import com.lantemex.sharehubclientv3001.model.MeetingViewBinding
import com.lantemex.sharehubclientv3001.viewmodel.VerifyUserViewModel
import com.lantemex.sharehubclientv3001.viewmodel.factory.VerifyUserViewModelFactory

class VerifyUserFragment: BaseFragment(), VerifyUserView {
    companion object {
        fun newInstance(): VerifyUserFragment {
            val args = Bundle()
            val fragment = VerifyUserFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var binding: RecyclerBinding2
    private lateinit var verifyUserViewModel: VerifyUserViewModel
    private lateinit var fragmentData: MeetingViewBinding

    fun startVerifying() {
        verifyUserViewModel.acceptAll()
    }

    fun stopVerifying() {
        verifyUserViewModel.rejectAll()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_verify_user, container, false)
        fragmentData = MeetingViewBinding()
        binding.setViewModel(fragmentData)
        // Because the store is screenViewModelStore, an existing VerifyUserViewModel there is
        // reused, and the new fragmentData and this fragment passed to the factory are then not
        // used.
        verifyUserViewModel = ViewModelProvider(screenViewModelStore, VerifyUserViewModelFactory(fragmentData, activity!!.application, this)).get(VerifyUserViewModel::class.java)
        // The RecyclerView gets no layout manager from the layout, so items would not be laid out
        // without this call.
        setupRecyclerView()
        return binding.root
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Requests are reloaded only when the fragment goes from hidden to shown, not on first
        // creation.
        if(!hidden) {
            verifyUserViewModel.reloadRequests()
        }
    }

    private fun setupRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
    }

    /**
     * These callbacks cast the host activity and throw ClassCastException under any host other
     * than MeetingRoomActivity.
     */
    override fun dismiss() {
        (activity as MeetingRoomActivity).clearMeetingState()
    }

    override fun markPending() {
        (activity as MeetingRoomActivity).enableMeetingState()
    }

    override fun refresh() {
        (activity as MeetingRoomActivity).updateManageData()
    }

    fun handleLoginVerifyRequest(data: LoginVerifyRequestWSData) {
        verifyUserViewModel.addVerifyRequest(data)
    }

}
