/*
 * Works in two stages within one activity. First, the code-entry layout shows a join menu item.
 * After the view model calls showMeetingInfo, the content view is replaced by the info layout and
 * the menu item goes away. meetingOrClassInfo serves both as the stage marker and as the source of
 * the id to join. The lookup starts from the menu item or from a scan result. Joining starts when
 * the info handler calls showLoading, and hideLoading closes the screen.
 */
package com.lantemex.sharehubclientv3001.view.main.classroom

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.base.BaseAppCompatActivity
import com.lantemex.sharehubclientv3001.binding.ItemDetailBinding
import com.lantemex.sharehubclientv3001.binding.ToolbarFormBinding
import com.lantemex.sharehubclientv3001.click.ClassroomInfoHandler
import com.lantemex.sharehubclientv3001.data.http.GROUP_TYPE_CLASSROOM
import com.lantemex.sharehubclientv3001.data.http.MeetingOrClassInfo
import com.lantemex.sharehubclientv3001.data.scan.InviteCode
import com.lantemex.sharehubclientv3001.model.SummaryViewModel
import com.lantemex.sharehubclientv3001.model.Toggle
import com.lantemex.sharehubclientv3001.util.DialogUtils
import com.lantemex.sharehubclientv3001.view.qrcode.ScanActivity
import com.lantemex.sharehubclientv3001.viewmodel.JoinClassroomViewModel
import com.lantemex.sharehubclientv3001.viewmodel.factory.JoinClassroomViewModelFactory

/**
 * Joins a classroom or meeting ("currentClassroom") by its invite code, typed or scanned (request
 * code 10): the code is looked up, the group is shown, and the join button joins it.
 */
class JoinClassroomActivity : BaseAppCompatActivity(), MeetingInfoView {
    private lateinit var binding: ToolbarFormBinding
    private lateinit var joinClassroomActivityDB: Toggle
    private lateinit var joinClassroomViewModel: JoinClassroomViewModel
    /**
     * Null while the code is being entered, set by showMeetingInfo; onCreateOptionsMenu and
     * showLoading both read it.
     */
    private var meetingOrClassInfo: MeetingOrClassInfo? = null
    /**
     * Created on first join and reused on later presses.
     */
    private var joinDialog: ProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_join_classroom)
        joinClassroomActivityDB = Toggle(intent.getBooleanExtra("currentClassroom", true))
        binding.setItem(joinClassroomActivityDB)
        val factory = JoinClassroomViewModelFactory(joinClassroomActivityDB, application, this)
        joinClassroomViewModel = ViewModelProvider(screenViewModelStore, factory).get(JoinClassroomViewModel::class.java)
        binding.iconView.setOnClickListener {
            // Request code 10 is matched again in onActivityResult.
            startActivityForResult(Intent(this, ScanActivity::class.java), 10)
        }
    }

    /**
     * The join item shows only while the code is being entered.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // invalidateOptionsMenu in showMeetingInfo rebuilds the menu, and with info set the item
        // is no longer added.
        if (meetingOrClassInfo == null) {
            menu?.add(Menu.NONE, Menu.FIRST, Menu.NONE, R.string.join)
                ?.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == Menu.FIRST) {
            // The typed text goes to the view model as is, even when empty.
            joinClassroomViewModel.fetchClassroomInfo(binding.labelInput.text.toString())
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * A scanned invite code is looked up at once.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled scan, or a result without an InviteCode, changes nothing.
        if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            data?.getParcelableExtra<InviteCode>("inviteCode")?.let {
                // The scanned code is shown in the field so the user sees what was looked up.
                binding.labelInput.setText(it.inviteCode)
                joinClassroomViewModel.fetchClassroomInfo(it.inviteCode)
            }
        }
    }

    override fun showMeetingInfo(meetingOrClassInfo: MeetingOrClassInfo) {
        this.meetingOrClassInfo = meetingOrClassInfo
        // Replaces the whole content view; binding still holds the views of the entry layout.
        val infoBinding = DataBindingUtil.setContentView<ItemDetailBinding>(this, R.layout.activity_classroom_meeting_info)
        // Null names become empty strings, and the count is shown as text, e.g. 12 members becomes
        // "12"; the last flag is true only for GROUP_TYPE_CLASSROOM.
        infoBinding.setItem(
            SummaryViewModel(
                meetingOrClassInfo.groupName ?: "",
                meetingOrClassInfo.teacherName ?: "",
                meetingOrClassInfo.membersCount.toString(),
                meetingOrClassInfo.groupType == GROUP_TYPE_CLASSROOM
            )
        )
        infoBinding.setHandler(ClassroomInfoHandler(this))
        invalidateOptionsMenu()
    }

    /**
     * The join button was pressed: the shown group is joined.
     */
    override fun showLoading() {
        // Does nothing if no group has been shown yet.
        meetingOrClassInfo?.let {
            if (joinDialog == null) {
                joinDialog = DialogUtils.createProgressDialog(getString(R.string.join), this)
            }
            joinDialog?.show()
            joinClassroomViewModel.joinClassroom(it.id)
        }
    }

    /**
     * Joined: the screen closes.
     */
    override fun hideLoading() {
        // Finishes without setResult, so the caller receives RESULT_CANCELED.
        joinDialog?.dismiss()
        finish()
    }
}
