/*
 * Screen for adding members to a group. It reads the currentClassroom flag from its intent and
 * wraps it in a ClassMeetingBinding that the layout binds to. It then hands that binding, the
 * application and itself, as AddMembersCallback, to the factory that builds AddMembersViewModel.
 * The callback's one method, finishWithResult, closes the screen with RESULT_OK. MemberFragment
 * started this screen with request code 291 and answers a returned result by refreshing its member
 * list.
 */
package com.lantemex.sharehubclientv3001.view.classMeetingDetail

import android.app.Activity
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.base.BaseAppCompatActivity
import com.lantemex.sharehubclientv3001.binding.ButtonListBinding
import com.lantemex.sharehubclientv3001.click.AddMembersClickHandler
import com.lantemex.sharehubclientv3001.model.ClassMeetingBinding
import com.lantemex.sharehubclientv3001.viewmodel.AddMembersViewModel
import com.lantemex.sharehubclientv3001.viewmodel.factory.AddMembersViewModelFactory

class AddMembersActivity : BaseAppCompatActivity() , AddMembersCallback {
    // Data Binding
    private lateinit var binding: ButtonListBinding
    // Variable
    private var currentClassroom = false

    // DB
    private lateinit var addMembersActivityDb: ClassMeetingBinding
    // ViewModel
    private lateinit var addMembersViewModel: AddMembersViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Defaults to false when the starter passes no flag; MemberFragment's openAddMembers
        // always puts it.
        currentClassroom = intent.getBooleanExtra("currentClassroom",false)

        binding = DataBindingUtil.setContentView(this,R.layout.activity_add_members)

        addMembersActivityDb = ClassMeetingBinding(currentClassroom)
        binding.setViewModel(addMembersActivityDb)
        binding.setPresenter(AddMembersClickHandler())

        val application = this.application
        // The activity itself goes in as the AddMembersCallback, so the view model built here
        // holds a reference to this instance.
        val addMembersViewModelFactory = AddMembersViewModelFactory(addMembersActivityDb,application,this)
        // Held in a store of this screen's own, cleared when it goes, so a recreated activity gets
        // a new view model built with its new binding.
        addMembersViewModel = ViewModelProvider(screenViewModelStore,addMembersViewModelFactory).get(AddMembersViewModel::class.java)

        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        addMembersViewModel.initMembers()
        binding.list.layoutManager = LinearLayoutManager(this)
    }

    /**
     * The result is set before finishing so the starter sees success;
     * ClassroomMeetingDetailActivity passes only RESULT_OK results on to MemberFragment.
     */
    override fun finishWithResult() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * Reads the group id that MemberFragment put in the intent, 0 if absent, and has the view
     * model add members to that group.
     */
    fun loadMembers() {
        val groupId = intent.getLongExtra("groupId", 0)
        addMembersViewModel.addMembers(groupId)
    }
}
