/*
 * Detail screen for one classroom or meeting, with three tabs (members, records and tasks) held as
 * fragments in one container. onCreate binds a MeetingTypeViewModel built from the title, then
 * setupFragments either reuses fragments restored by tag or builds new ones from the intent
 * extras. onTabSelected hides all three and shows one in a single transaction, so the three
 * fragment fields must be set before any tab event. OK results from started activities are passed
 * on to the member fragment.
 */
package com.lantemex.sharehubclientv3001.view.classMeetingDetail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentTransaction
import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.base.BaseAppCompatActivity
import com.lantemex.sharehubclientv3001.binding.AbstractRadioToolbarBinding
import com.lantemex.sharehubclientv3001.model.MeetingTypeViewModel
import com.lantemex.sharehubclientv3001.view.record.RecordFragment
import com.lantemex.sharehubclientv3001.view.task.TaskFragment

// This Activity can be Classroom or Meeting Detail
class ClassroomMeetingDetailActivity : BaseAppCompatActivity(), ClassroomTabListener {
    // Data Binding
    private lateinit var binding: AbstractRadioToolbarBinding

    // Layout
    // Member Name, Record, Task
    private lateinit var memberFragment : MemberFragment
    private lateinit var recordFragment: RecordFragment
    private lateinit var taskFragment: TaskFragment

    // Current classMeeting name
    private lateinit var classroomMeetingDetailActivityDb : MeetingTypeViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this,R.layout.activity_classroom_meeting_detail)


        // The classroomName extra is required; if it is missing, this throws before any view is
        // bound.
        val titleName = intent.getStringExtra("classroomName")!!

        // This activity, which implements ClassroomTabListener, goes in as the second argument.
        classroomMeetingDetailActivityDb = MeetingTypeViewModel(titleName,this)
        binding.setModel(classroomMeetingDetailActivityDb)

        setupFragments()
    }

    private fun setupFragments() {
        // After recreation the fragment manager already holds the three fragments; reuse them.
        val restoredMember = supportFragmentManager.findFragmentByTag("member") as? MemberFragment
        // Only the member tag is checked; the record and task lookups cast without a null check,
        // relying on all three having been added in the one transaction below.
        if (restoredMember != null) {
            memberFragment = restoredMember
            recordFragment = supportFragmentManager.findFragmentByTag("record") as RecordFragment
            taskFragment = supportFragmentManager.findFragmentByTag("task") as TaskFragment
            return
        }
        // groupId falls back to 0, while the inviteCode, classroomName and role extras are
        // required: the !! below throws if any of them is missing.
        val groupId = intent.getLongExtra("groupId", 0)
        val inviteCode = intent.getStringExtra("inviteCode")
        val titleName = intent.getStringExtra("classroomName")
        val currentClassroom = intent.getBooleanExtra("currentClassroom", false)
        val role = intent.getStringExtra("role")
        memberFragment = MemberFragment.newInstance(groupId, inviteCode!!, titleName!!, currentClassroom, role!!,intent.getBooleanExtra("currentStart", false))

        // the third argument and the last one keep their defaults
        recordFragment = RecordFragment.newInstance(true,intent.getBooleanExtra("currentClassroom", false), activityType = 2, groupId = intent.getLongExtra("groupId", 0), role = intent.getStringExtra("role")!!)
        // The second argument is true only when the role extra is exactly "TA"; for "TE", "ST" or
        // any other role it is false.
        taskFragment = TaskFragment.newInstance(intent.getLongExtra("groupId", 0), intent.getStringExtra("role") == "TA", true, intent.getStringExtra("role")!!)

        val transaction = supportFragmentManager.beginTransaction()

        transaction.add(R.id.container, memberFragment, "member")
        transaction.add(R.id.container, recordFragment, "record")
        transaction.add(R.id.container, taskFragment, "task")

        // Only the member list is visible at first; the other two are added hidden, so they stay
        // attached and keep their state across tab switches.
        transaction.hide(recordFragment)
        transaction.hide(taskFragment)

        transaction.commit()
    }

    /**
     * Example: locationCheckbox hides the member and task fragments and shows the record fragment.
     * An id other than these three leaves all fragments hidden once committed.
     */
    override fun onTabSelected(tabId : Int) {
        val transaction = hideAllFragments()
        when (tabId) {
            R.id.detailCheckbox -> transaction.show(memberFragment)
            R.id.locationCheckbox -> transaction.show(recordFragment)
            R.id.durationCheckbox -> transaction.show(taskFragment)
        }
        transaction.commit()
    }


    /**
     * Returns an uncommitted transaction, so the caller can add one show and commit everything at
     * once.
     */
    private fun hideAllFragments() : FragmentTransaction {
        return supportFragmentManager.beginTransaction().apply {
            hide(memberFragment)
            hide(recordFragment)
            hide(taskFragment)
        }
    }

    /*  * Intent Result */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other result codes stop after the base handling and never reach the member fragment.
        if(resultCode == Activity.RESULT_OK){
            memberFragment.onActivityResult(requestCode,resultCode,data)
        }
    }

}
