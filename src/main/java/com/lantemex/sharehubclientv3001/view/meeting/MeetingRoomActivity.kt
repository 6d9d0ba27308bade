package com.lantemex.sharehubclientv3001.view.meeting

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.RadioButton
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.base.BaseAppCompatActivity
import com.lantemex.sharehubclientv3001.binding.RadioGroupBinding
import com.lantemex.sharehubclientv3001.click.MeetingRoomHandler
import com.lantemex.sharehubclientv3001.common.Event
import com.lantemex.sharehubclientv3001.common.FlagPair
import com.lantemex.sharehubclientv3001.data.websocket.DisplayResponseWSData
import com.lantemex.sharehubclientv3001.data.websocket.WSReceiveData
import com.lantemex.sharehubclientv3001.model.MeetingRoomBinding
import com.lantemex.sharehubclientv3001.util.PathHelper
import java.io.File

/**
 * 会议室，四个标签页：投屏分享、大屏截图、互动、管理
 *
 * Extras: serverName (the meeting name, shown as title) and intentFrom, the start panel that was
 * tapped: 1 share, 2 interaction, 3 control, 4 screenshot, 5 manage; 0, after joining, shows the
 * share tab.
 */
class MeetingRoomActivity : BaseAppCompatActivity(), PageSelectListener {

    private lateinit var binding: RadioGroupBinding
    private lateinit var meetingRoomDB: MeetingRoomBinding
    private val meetingRoomHandler = MeetingRoomHandler()

    private lateinit var shareFragment: ShareFragment
    private lateinit var bigScreenShootFragment: BigScreenShootFragment
    private lateinit var interactionFragment: InteractionFragment
    private lateinit var manageFragment: ManageFragment

    private var popupWindow: PopupWindow? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_meeting_room)
        meetingRoomDB = MeetingRoomBinding(this)
        meetingRoomDB.keyword = intent.getStringExtra("serverName") ?: ""
        // Only the chair sees the board control, and the room icon follows the group type.
        meetingRoomDB.busy = appData.isReady
        meetingRoomDB.roomIndex = appData.port
        binding.setMeetingRoom(meetingRoomDB)
        binding.setHandler(meetingRoomHandler)

        // After recreation the fragment manager has already restored the tabs. They are reused,
        // because new instances would stack a second set in backgroundFrame.
        val restored = supportFragmentManager.fragments
        shareFragment = restored.filterIsInstance<ShareFragment>().firstOrNull() ?: ShareFragment.newInstance()
        bigScreenShootFragment = restored.filterIsInstance<BigScreenShootFragment>().firstOrNull() ?: BigScreenShootFragment.newInstance()
        interactionFragment = restored.filterIsInstance<InteractionFragment>().firstOrNull() ?: InteractionFragment.newInstance()
        manageFragment = restored.filterIsInstance<ManageFragment>().firstOrNull() ?: ManageFragment.newInstance()
        // Every tab is added at once and hidden, so each one keeps its state and receives events
        // while another is shown.
        if (savedInstanceState == null) {
            // commitNow adds the tabs synchronously, so the tab check below finds them attached.
            // Restored tabs keep their restored hidden state and are not added again.
            supportFragmentManager.beginTransaction()
                .add(R.id.backgroundFrame, shareFragment)
                .add(R.id.backgroundFrame, bigScreenShootFragment)
                .add(R.id.backgroundFrame, interactionFragment)
                .add(R.id.backgroundFrame, manageFragment)
                .hide(bigScreenShootFragment)
                .hide(interactionFragment)
                .hide(manageFragment)
                .commitNow()
        }

        // 0, 1 and 3 fall to the share tab. 3 also runs the control action below.
        val intentFrom = intent.getIntExtra("intentFrom", 0)
        // The radio group's listener comes with the bindings; they run now, before a tab is checked.
        binding.executePendingBindings()
        findViewById<RadioButton>(
            when (intentFrom) {
                2 -> R.id.btnLandscape
                4 -> R.id.btnFit
                5 -> R.id.btnLeft
                else -> R.id.btnPortrait
            }
        ).isChecked = true
        // Control has no tab of its own; its action runs over the share tab.
        if (intentFrom == 3) {
            meetingRoomHandler.onControlClick(binding.root)
        }
    }

    /**
     * Radio ids: btnFit screenshot, btnLandscape interaction, btnLeft manage, btnPortrait share.
     */
    override fun onPageSelected(count: Int) {
        // count is a radio button id, not a number of items. Unknown ids show the share tab.
        val fragment: Fragment = when (count) {
            R.id.btnFit -> bigScreenShootFragment
            R.id.btnLandscape -> interactionFragment
            R.id.btnLeft -> manageFragment
            else -> shareFragment
        }
        // All four are hidden before one is shown, so exactly one tab is visible. commit runs
        // later, not at once.
        supportFragmentManager.beginTransaction()
            .hide(shareFragment)
            .hide(bigScreenShootFragment)
            .hide(interactionFragment)
            .hide(manageFragment)
            .show(fragment)
            .commit()
        // Selection answers belong to the manage tab only.
        clearMeetingState()
        // The menu is rebuilt for the newly shown tab.
        invalidateOptionsMenu()
    }

    fun showPopupWindow(view: View) {
        // Only one popup is kept; the old one's dismiss listener sets editable to false before the
        // new one sets it to true.
        popupWindow?.dismiss()
        popupWindow = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true).apply {
            // editable follows the popup. It also drops when the focusable popup is dismissed by
            // back or an outside tap.
            setOnDismissListener { meetingRoomDB.editable = false }
            showAtLocation(binding.root, Gravity.BOTTOM, 0, 0)
        }
        meetingRoomDB.editable = true
    }

    fun hidePopupWindow() {
        popupWindow?.dismiss()
        popupWindow = null
        meetingRoomDB.editable = false
    }

    /**
     * Nothing is ticked any more: the approve and reject buttons go away.
     */
    fun clearMeetingState() {
        meetingRoomDB.checked = false
    }

    /**
     * Something is ticked in a verify list: the approve and reject buttons show.
     */
    fun enableMeetingState() {
        meetingRoomDB.checked = true
    }

    /**
     * Approves the ticked requests of the verify list being shown.
     */
    fun refreshManageFragment() {
        manageFragment.verifyCurrent()
    }

    /**
     * Rejects the ticked requests of the verify list being shown.
     */
    fun notifyManageFragment() {
        manageFragment.resetVerifyCurrent()
    }

    fun updateManageFragment() {
        manageFragment.updateVerifyCount()
    }

    fun updateManageData() {
        manageFragment.updateUserCount()
    }

    override fun onGetEventMessage(event: Event) {
        super.onGetEventMessage(event)
        when (event) {
            is FlagPair -> shareFragment.onCastResult(event)
            is DisplayResponseWSData -> shareFragment.onWsEvent(event)
            is WSReceiveData -> {
                // closeMeeting closes the room from any tab.
                if (event.action == "closeMeeting") {
                    finish()
                } else if (manageFragment.view != null) {
                    manageFragment.onMeetingEvent(event)
                }
            }
            else -> if (manageFragment.view != null) manageFragment.onMeetingEvent(event)
        }
    }

    /**
     * Code 7 comes from two pickers: the share tab's, which allows several files, and the
     * interaction popup's, which returns one. Code 6 is a photo for the share tab, code 13 a
     * finished interaction screen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            7 -> if (resultCode == Activity.RESULT_OK && data != null) {
                // Only the share tab's picker sets canMultiSelectFile. A missing extra counts as
                // the interaction popup's single file.
                if (data.getBooleanExtra("canMultiSelectFile", false)) {
                    // Without a selectedFile list, nothing is uploaded.
                    val paths = data.getBundleExtra("selectedFile")?.getStringArrayList("selectedFile") ?: return
                    // A missing or unknown picker type uploads as 2, other files.
                    val fileType = when (data.getStringExtra("filePickerType")) {
                        "filePickerTypeImage" -> 0
                        "filePickerTypeVideo" -> 1
                        else -> 2
                    }
                    shareFragment.uploadFiles(fileType, paths)
                } else {
                    // The popup is closed before the interaction tab receives the file.
                    hidePopupWindow()
                    interactionFragment.onActivityResult(requestCode, resultCode, data)
                }
            }
            6 -> if (resultCode == Activity.RESULT_OK) {
                // The photo is read from the fixed name catch.jpg in the image cache and uploaded
                // as an image (0).
                shareFragment.uploadFiles(0, listOf(File(PathHelper.getImageCachePath(this), "catch.jpg").path))
            }
            // Code 13 is passed on whatever the result code, including cancellation.
            13 -> interactionFragment.onActivityResult(requestCode, resultCode, data)
        }
    }
}
