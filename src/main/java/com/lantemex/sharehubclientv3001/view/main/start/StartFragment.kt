/*
 * Runs the start screen by inflating a data-bound layout, wiring a click handler and a state
 * object into it, and getting a LobbyViewModel scoped to screenViewModelStore whose factory
 * receives this fragment as a StartView. User actions arrive through the StartView callbacks and
 * are forwarded to the view model, which calls back through the same interface to show or hide the
 * connecting dialog and to join or open a meeting room. onCreateView must inflate the binding and
 * run initViews before building the view model, because the factory dereferences binding.userModel
 * with !!. Join state set through setJoinPending and setTargetUserId is consumed by joinServer.
 */
package com.lantemex.sharehubclientv3001.view.main.start

import android.Manifest
import android.app.ProgressDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.base.AppState
import com.lantemex.sharehubclientv3001.base.BaseFragment
import com.lantemex.sharehubclientv3001.binding.RefreshListBinding3
import com.lantemex.sharehubclientv3001.click.StartClickHandler
import com.lantemex.sharehubclientv3001.common.Event
import com.lantemex.sharehubclientv3001.data.scan.BoardScanResult
import com.lantemex.sharehubclientv3001.biz.BoardMessageSender
import com.lantemex.sharehubclientv3001.model.StartViewBinding
import com.lantemex.sharehubclientv3001.util.CommonUtils2
import com.lantemex.sharehubclientv3001.util.DialogUtils
import com.lantemex.sharehubclientv3001.util.PermissionUtils
import com.lantemex.sharehubclientv3001.util.SharedPreferencesUtils
import com.lantemex.sharehubclientv3001.view.main.MainActivity
import com.lantemex.sharehubclientv3001.view.meeting.MeetingRoomActivity
import com.lantemex.sharehubclientv3001.view.qrcode.ScanActivity
import com.lantemex.sharehubclientv3001.viewmodel.LobbyViewModel
import com.lantemex.sharehubclientv3001.viewmodel.factory.StartViewModelFactory
import com.lantemex.sharehubclientv3001.websocket.WebSocketManager

class StartFragment : BaseFragment(), StartView {

    private lateinit var binding: RefreshListBinding3
    var viewModel: LobbyViewModel? = null
        private set
    /**
     * Holds the bindable flags (loading, hasError, hasMore) that onResume and onHiddenChanged
     * refresh.
     */
    private lateinit var startFragmentDb: StartViewBinding
    private lateinit var connectDialog: ProgressDialog

    /**
     * When true, the next joinServer starts a meeting with targetUserId instead of reconnecting,
     * and joinServer clears it after every call.
     */
    private var joinPending = false
    /**
     * Passed to startClassMeeting when joinPending is set, and 0 until setTargetUserId is called.
     */
    private var targetUserId: Long = 0

    private fun initViews() {
        startFragmentDb = StartViewBinding(this)
        binding.setUser(startFragmentDb)
        binding.setPresenter(StartClickHandler(this))
        binding.recyclerView.addItemDecoration(DeviceAdapter.HeaderDecoration())
        binding.recyclerView.addItemDecoration(
            DividerItemDecoration(
                context,
                DividerItemDecoration.VERTICAL
            )
        )
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        // Created once per inflated view and reused by showConnecting and hideConnecting.
        connectDialog = DialogUtils.createProgressDialog(context?.getString(R.string.connecting), context)
        connectDialog.setOnCancelListener(CancelListener)
    }

    /**
     * 点击取消，断开WebSocket连接
     */
    object CancelListener :
        DialogInterface.OnCancelListener {
        /**
         * Disconnects first and then resets WebSocketManager; as an object, this listener keeps no
         * reference to the fragment.
         */
        override fun onCancel(di: DialogInterface) {
            WebSocketManager.disconnectSocket()
            WebSocketManager.reset()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_start, container, false)
        initViews()
        // Scoped to screenViewModelStore rather than to the fragment, so the same LobbyViewModel
        // instance comes back while that store lives; the force-unwrapped activity throws if the
        // fragment is detached.
        viewModel = ViewModelProvider(
            screenViewModelStore,
            StartViewModelFactory(
                binding.userModel!!,
                activity?.application!!,
                this
            )
        )[LobbyViewModel::class.java]
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        val isConnected = WebSocketManager.isConnected()
        startFragmentDb.loading = isConnected
        // The argument is true when AppState is not busy; when busy, it is true only if expiry
        // equals the user id from CommonUtils2, so expiry 42 with user 42 gives true and with user
        // 7 gives false.
        startFragmentDb.notifyRefreshed(
            if (AppState.getInstance().isBusy) {
                AppState.getInstance().expiry == CommonUtils2.getUserId(
                    context!!
                )
            } else true)
        startFragmentDb.hasError = AppState.getInstance().isReady
        // True only when AppState's expiry equals the userID Long stored in the login preferences.
        startFragmentDb.hasMore =
            AppState.getInstance().expiry == SharedPreferencesUtils.getLoginInstance(context)
                .getLong("userID")
    }

    /**
     * When the fragment becomes visible again, repeats only the loading and hasMore updates from
     * onResume; notifyRefreshed and hasError are left unchanged.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            val isConnected = WebSocketManager.isConnected()
            startFragmentDb.loading = isConnected
            startFragmentDb.hasMore =
                AppState.getInstance().expiry == SharedPreferencesUtils.getLoginInstance(context)
                    .getLong("userID")
        }
    }

    override fun disconnect() {
        viewModel?.endMeeting()
    }


    /**
     * Shared negative-button handler that only closes the dialog.
     */
    object DismissListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }


    /**
     * Clears app data before showing the dialog; the positive callback either shows the connecting
     * dialog and starts discovery with the link code, or logs in with that code when isLogin is
     * true.
     */
    override fun showLinkDialog(isLogin: Boolean) {
        viewModel?.resetAppData()
        val view = layoutInflater.inflate(R.layout.dialog_link, null, false)
        val linkCodeInput = view.findViewById<EditText>(R.id.link)
        (activity as MainActivity).showAlertDialog(
            view,
            { _, _ ->
                if (TextUtils.isEmpty(linkCodeInput.text)) {
                    // An empty code shows a toast and returns without calling the view model.
                    showToast(getString(R.string.enter_link_code))
                    return@showAlertDialog
                }
                if (!isLogin){
                    showConnecting()
                    viewModel?.startDiscovery(linkCodeInput.text.toString())
                }else{
                    viewModel?.login(linkCodeInput.text.toString())
                }

            },
            DismissListener
        )
    }

    override fun setVolume(volume: Int) {
        viewModel?.openMeetingView(volume)
    }


    override fun connect() {
        viewModel?.startDiscovery()
    }

    /**
     * serverName and intentFrom are unused; the branch depends only on joinPending, which is reset
     * afterwards, so a pending join runs at most once.
     */
    override fun  joinServer(serverName: String, intentFrom: Int) {
        if (joinPending){
            viewModel?.startClassMeeting(targetUserId, false)
        }else{
            viewModel?.reconnectWebSocket()
        }
        joinPending = false
    }

    override fun openMeetingRoom(serverName: String, intentFrom: Int) {
        // Skips the launch when the fragment is not attached, because context is force-unwrapped
        // below.
        if (isAdded) {
            // The user role is synced before the meeting room activity starts.
            BoardMessageSender.syncUserRole(context!!)
            startActivity(Intent(context, MeetingRoomActivity::class.java).apply {
                putExtra("serverName", serverName)
                putExtra("intentFrom", intentFrom)
            })
        }
    }

    override fun hideConnecting() {
        connectDialog.dismiss()
    }

    override fun showConnecting() {
        connectDialog.show()
    }


    override fun startScan() {
        viewModel?.resetAppData()
        // Without camera permission, this only requests it and does not launch the scanner.
        if (!PermissionUtils.hasCameraPermission(context)) {
            // context is cast to AppCompatActivity, so this throws if the host is not one.
            PermissionUtils.requestPermissions(context as AppCompatActivity, Manifest.permission.CAMERA)
        } else {
            val intent = Intent(activity, ScanActivity::class.java)
            // Started from the activity with request code 10, so the result goes to the activity
            // rather than to this fragment.
            activity?.startActivityForResult(intent, 10)
        }
    }

    override fun stopSharing() {
        viewModel?.stopDiscovery()
    }

    override fun resetView() {
        binding.refreshLayout.reset()
    }

    companion object {
        fun newInstance(): StartFragment {
            return StartFragment()
        }
    }

    fun setTargetUserId(targetUserId: Long) {
        this.targetUserId = targetUserId
    }

    fun setJoinPending(joinPending: Boolean) {
        this.joinPending = joinPending
    }


    fun onMessageEvent(event: Event) {
        viewModel?.handleEvent(event)
    }

    fun onScanResult(boardScanResult: BoardScanResult){
        // Uses the scanned serial number and online flag, while connect calls startDiscovery with
        // no arguments.
        viewModel?.startDiscovery(boardScanResult.serialNumber, boardScanResult.online)
    }
}
