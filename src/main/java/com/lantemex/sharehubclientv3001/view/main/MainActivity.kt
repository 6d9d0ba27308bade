package com.lantemex.sharehubclientv3001.view.main

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Menu
import android.view.MenuItem
import android.widget.PopupWindow
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.base.BaseAppCompatActivity
import com.lantemex.sharehubclientv3001.binding.SettingsBinding
import com.lantemex.sharehubclientv3001.click.MainHandler
import com.lantemex.sharehubclientv3001.common.Event
import com.lantemex.sharehubclientv3001.data.http.Attach
import com.lantemex.sharehubclientv3001.data.scan.BoardScanResult
import com.lantemex.sharehubclientv3001.model.MainNavBinding
import com.lantemex.sharehubclientv3001.view.data.DataFragment
import com.lantemex.sharehubclientv3001.view.devices.DeviceManageActivity
import com.lantemex.sharehubclientv3001.view.main.classroom.ClassroomMeetingFragment
import com.lantemex.sharehubclientv3001.view.main.start.StartFragment
import com.lantemex.sharehubclientv3001.view.personalInfo.PersonalInfoActivity
import com.lantemex.sharehubclientv3001.view.record.RecordFragment
import com.lantemex.sharehubclientv3001.view.setting.SettingActivity
import com.lantemex.sharehubclientv3001.viewmodel.MainUploadViewModel
import com.lantemex.sharehubclientv3001.viewmodel.factory.MainViewModelFactory
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 主界面: five tabs (start, classrooms, meetings, data, records) under one toolbar; routes the
 * activity results that its fragments start through the activity to those fragments.
 */
class MainActivity : BaseAppCompatActivity(), MainCallback {

    private lateinit var binding: SettingsBinding
    private lateinit var navBinding: MainNavBinding
    private lateinit var uploadViewModel: MainUploadViewModel
    private var popupWindow: PopupWindow? = null

    private val startFragment by lazy { supportFragmentManager.findFragmentByTag("tab0") as? StartFragment ?: StartFragment.newInstance() }
    private val classroomFragment by lazy { supportFragmentManager.findFragmentByTag("tab1") as? ClassroomMeetingFragment ?: ClassroomMeetingFragment.newInstance(true) }
    private val meetingFragment by lazy { supportFragmentManager.findFragmentByTag("tab2") as? ClassroomMeetingFragment ?: ClassroomMeetingFragment.newInstance(false) }
    private val dataFragment by lazy { supportFragmentManager.findFragmentByTag("tab3") as? DataFragment ?: DataFragment.newInstance() }
    private val recordFragment by lazy { supportFragmentManager.findFragmentByTag("tab4") as? RecordFragment ?: RecordFragment.newInstance() }
    private val tabs: List<Fragment> by lazy { listOf(startFragment, classroomFragment, meetingFragment, dataFragment, recordFragment) }
    private var current: Fragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        navBinding = MainNavBinding(this)
        binding.setItem(navBinding)
        binding.setHandler(MainHandler())
        setSupportActionBar(binding.toolbar)
        uploadViewModel = ViewModelProvider(screenViewModelStore, MainViewModelFactory(navBinding, application, this))
            .get(MainUploadViewModel::class.java)

        // A rebuilt shell selects again the restored tab that was shown; only a new one opens the
        // start tab.
        if (savedInstanceState == null) openStart(intent)
        else tabs.indexOfFirst { it.isAdded && !it.isHidden }.let {
            binding.radioGroup.check(binding.radioGroup.getChildAt(it).id)
            onIndexSelected(it)
        }
    }

    // MainActivity is singleTask: a start from the member screen comes back to this one shell,
    // whose start tab holds the board's session.
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        openStart(intent)
    }

    private fun openStart(intent: Intent) {
        // A start from the member screen with a group id joins that group's class once a board
        // is connected.
        val groupId = intent.getLongExtra("groupId", 0L)
        if (groupId != 0L) {
            startFragment.setTargetUserId(groupId)
            startFragment.setJoinPending(true)
        }
        binding.radioGroup.check(binding.radioGroup.getChildAt(0).id)
        onIndexSelected(0)
        // A class begun from the member screen goes on to the meeting through the start tab.
        intent.getStringExtra("serverName")?.let { startFragment.joinServer(it, 0) }
    }

    override fun onIndexSelected(position: Int) {
        val fragment = tabs.getOrNull(position) ?: return
        navBinding.selectedTab = position
        // A tab's fragment is added the first time it is chosen, then shown and hidden.
        val transaction = supportFragmentManager.beginTransaction()
        tabs.filter { it !== fragment && it.isAdded }.forEach { transaction.hide(it) }
        if (fragment.isAdded) transaction.show(fragment) else transaction.add(R.id.frameLayout, fragment, "tab$position")
        transaction.commitNow()
        current = fragment
        invalidateOptionsMenu()
    }

    override fun onAttachSelected(attach: Attach?) {
        dataFragment.addAttachment(attach)
    }

    /**
     * The header icons act on the items ticked in the data tab's library: this one moves them.
     */
    fun clearData() {
        dataFragment.performCurrentAction()
    }

    /**
     * Deletes the items ticked in the data tab's library.
     */
    fun refreshData() {
        dataFragment.refreshCurrentLibrary()
    }

    /**
     * The shell's menu: personal info, the device screen and the settings screen.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menu.add(Menu.NONE, 0, 100, R.string.personal_info)
        menu.add(Menu.NONE, 1, 101, R.string.device_manage)
        menu.add(Menu.NONE, 2, 102, R.string.setting)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val targets = listOf(PersonalInfoActivity::class.java, DeviceManageActivity::class.java, SettingActivity::class.java)
        val target = targets.getOrNull(item.itemId) ?: return super.onOptionsItemSelected(item)
        startActivity(Intent(this, target))
        return true
    }

    /** No item ticked in the library: the header's batch icons hide. */
    fun disableDbFlag() {
        navBinding.loading = false
    }

    /** Items ticked in the library: the header shows the batch icons. */
    fun enableDbFlag() {
        navBinding.loading = true
    }

    fun showPopWindow(view: View) {
        hidePopWindow()
        (view.parent as? ViewGroup)?.removeView(view)
        popupWindow = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true).also {
            it.showAtLocation(binding.root, Gravity.BOTTOM, 0, 0)
        }
    }

    fun hidePopWindow() {
        popupWindow?.dismiss()
        popupWindow = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onGetEventMessage(event: Event) {
        super.onGetEventMessage(event)
        startFragment.onMessageEvent(event)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Board QR code from ScanActivity
            10 -> data?.getParcelableExtra<BoardScanResult>("boardScanResult")?.let { startFragment.onScanResult(it) }
            // A file picked in the create-interaction popup is uploaded, then handed to the data tab
            7 -> {
                hidePopWindow()
                data?.getStringExtra("selectedFile")?.let { uploadViewModel.uploadFile(it) }
            }
            11 -> (current ?: classroomFragment).onActivityResult(requestCode, resultCode, data)
            12, 13 -> dataFragment.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onBackPressed() {
        if (current == dataFragment && !dataFragment.handleBackPressed()) {
            return
        }
        super.onBackPressed()
    }
}
