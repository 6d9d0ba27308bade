/*
 * Member tab of the classroom or meeting detail screen. It reads the group id, role, invite code
 * and flags from its arguments, binds an InviteBinding model with itself as the view, and gets a
 * ClassMeetingViewModel from the screen's view-model store. Loading runs through the refresh view,
 * whose first refresh is posted once the view is built. The MemberFragmentView methods it
 * implements wrap each action: loading members by role, opening AddMembersActivity or
 * MainActivity, and starting the session through the view model when the socket is connected.
 * Returning from AddMembersActivity with request code 291 triggers another refresh.
 */
package com.lantemex.sharehubclientv3001.view.classMeetingDetail

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.base.BaseFragment
import com.lantemex.sharehubclientv3001.binding.RefreshListBinding
import com.lantemex.sharehubclientv3001.click.MemberHandler
import com.lantemex.sharehubclientv3001.model.InviteBinding
import com.lantemex.sharehubclientv3001.view.main.MainActivity
import com.lantemex.sharehubclientv3001.viewmodel.ClassMeetingViewModel
import com.lantemex.sharehubclientv3001.viewmodel.factory.MemberViewModelFactory
import com.lantemex.sharehubclientv3001.websocket.WebSocketManager

class MemberFragment : BaseFragment(),
    MemberFragmentView {
    // Data Binding
    private lateinit var binding: RefreshListBinding

    private var role: String? = null
    /**
     * This is 0 when the argument is missing; the same id goes to every view-model call and into
     * the intents this fragment starts.
     */
    private var groupId: Long = 0
    private var currentStart : Boolean = false

    private var currentClassroom : Boolean = false

    // DB
    private lateinit var memberFragmentDb : InviteBinding
    // ViewModel
    private lateinit var memberViewModel: ClassMeetingViewModel


    /**
     * Arguments are read here, before onCreateView, so the fields are ready when the binding model
     * and handler are created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        role = arguments?.getString("role")
        groupId = arguments?.getLong("groupId") ?: 0
        currentStart = arguments?.getBoolean("currentStart") ?: false
        currentClassroom = arguments?.getBoolean("currentClassroom") ?: false

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?

    ): View? {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_member, container, false)

        // A missing invite code becomes an empty string rather than null.
        val inviteCode = arguments?.getString("inviteCode") ?: ""
        val currentClassroom = arguments?.getBoolean("currentClassroom") ?: false
        // Only the role "ST" counts as a student; a null or any other role gives false.
        val isStudent = arguments?.getString("role") == "ST"
        memberFragmentDb = InviteBinding(inviteCode,currentClassroom,this,isStudent,currentStart)
        binding.setListModel(memberFragmentDb)


        // Throws if the fragment is not attached, since activity is null then.
        val application = activity?.application!!
        val classMeetingViewModelFactory = MemberViewModelFactory(memberFragmentDb ,application,this)
        memberViewModel = ViewModelProvider(screenViewModelStore,classMeetingViewModelFactory).get(ClassMeetingViewModel::class.java)

        initRecyclerView()

        binding.setRefreshHandler(MemberHandler(this))
        return binding.root
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 291 is the code that openAddMembers passes, so only a return from the Add Members screen
        // starts a refresh.
        if (requestCode == 291) {
            // return from Add Members
            stopRefreshing()
        }
    }


    private fun initRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.refreshView.setMoveForHorizontal(true)
        // The first load: posted so it runs after the pending bindings have set the listener.
        binding.refreshView.post { binding.refreshView.startRefresh() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    companion object {
        /**
         * The six values go into the arguments bundle, which the fragment manager restores with
         * the fragment after recreation. The keys must match those read in onCreate, onCreateView,
         * openMainActivity and start.
         */
        fun newInstance(groupId : Long,inviteCode: String,classMeetingName: String,currentClassroom: Boolean,role : String,currentStart : Boolean): MemberFragment {
            val fragment =
                MemberFragment()
            val args = Bundle()
            args.putLong("groupId",groupId)
            args.putString("inviteCode", inviteCode)
            args.putString("classroomName",classMeetingName)
            args.putBoolean("currentClassroom",currentClassroom)
            args.putString("role",role)
            args.putBoolean("currentStart",currentStart)
            fragment.arguments = args

            return fragment
        }
    }

    /**
     * Ends both the pull-to-refresh and the load-more indicators.
     */
    override fun resetListView() {
        binding.refreshView.stopRefresh()
        binding.refreshView.stopLoadMore()
    }

    /**
     * Does nothing when the fragment is detached, since activity is null then.
     */
    override fun finishHostActivity() {
        activity?.finish()
    }
    /**
     * Calls startRefresh on the refresh view, so the list loads again; onActivityResult uses this
     * after members are added.
     */
    override fun stopRefreshing() {
        binding.refreshView.startRefresh()
    }

    /**
     * isRefresh is not used, and a missing role is sent as "TE".
     */
    override fun loadMembersByRole(isRefresh: Boolean) {
        memberViewModel.loadMembers(groupId,role ?: "TE")
    }

    override fun loadInitialMembers() {
        memberViewModel.exitClassMeeting(groupId)
    }

    /**
     * The classroom name goes to MainActivity under the key serverName, with intentFrom set to
     * this class's name.
     */
    override fun openMainActivity() {
        val intent = Intent(context, MainActivity::class.java)
        intent.putExtra("intentFrom", MemberFragment::class.java.name)
        intent.putExtra("serverName",arguments?.getString("classroomName"))
        startActivity(intent)
    }

    /**
     * Started for a result with code 291, so onActivityResult can refresh the list when that
     * screen returns.
     */
    override fun openAddMembers() {
        val intent = Intent(context, AddMembersActivity::class.java)
        intent.putExtra("groupId", groupId)
        intent.putExtra("currentClassroom",currentClassroom)
        startActivityForResult(intent,291)
    }

    /**
     * With the socket connected, the view model starts the session for the group using the
     * currentClassroom argument, false if absent. Otherwise MainActivity is opened with this
     * class's name and the group id, and nothing is started.
     */
    override fun start() {
        if(WebSocketManager.isSocketConnected()){
            memberViewModel.startClassMeeting(groupId,arguments?.getBoolean("currentClassroom") ?: false)
        }
        else {
            val intent = Intent(context, MainActivity::class.java)
            intent.putExtra("intentFrom", MemberFragment::class.java.name)
            intent.putExtra("groupId",groupId)
            startActivity(intent)
        }
    }
}
