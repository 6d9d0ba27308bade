package com.lantemex.sharehubclientv3001.view.devices

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.base.BaseAppCompatActivity
import com.lantemex.sharehubclientv3001.binding.RefreshListBinding8
import com.lantemex.sharehubclientv3001.click.DevicePresenter
import com.lantemex.sharehubclientv3001.model.DeviceBinding
import com.lantemex.sharehubclientv3001.model.MeetingInfo
import com.lantemex.sharehubclientv3001.util.CommonUtils2
import com.lantemex.sharehubclientv3001.viewmodel.DeviceListViewModel
import com.lantemex.sharehubclientv3001.viewmodel.factory.DeviceViewModelFactory

/**
 * Device screen: the devices the user manages or the user's own room reservations (the two title
 * tabs), with the usage statistics on top. Managed rows reserve, remove, repair and show records;
 * reservation rows edit and cancel.
 */
class DeviceManageActivity : BaseAppCompatActivity(), DeviceView {
    private lateinit var binding: RefreshListBinding8
    private lateinit var deviceManageActivityDB: DeviceBinding
    private lateinit var deviceListViewModel: DeviceListViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_device_manage)
        deviceManageActivityDB = DeviceBinding(this)
        binding.setModel(deviceManageActivityDB)
        binding.setViewModel(DevicePresenter(this))
        val factory = DeviceViewModelFactory(deviceManageActivityDB, application, this)
        deviceListViewModel = ViewModelProvider(screenViewModelStore, factory).get(DeviceListViewModel::class.java)
        setupRecyclerView()
    }

    /**
     * Reloads list and statistics on every return, so a device added or a reservation made
     * elsewhere shows at once. Posted so the first pass runs after the pending bindings have set
     * the refresh listener.
     */
    override fun onResume() {
        super.onResume()
        binding.refreshView.post { showEmptyView() }
        deviceListViewModel.loadDeviceStatus()
    }

    private fun setupRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.refreshView.setAutoLoadMore(true)
        binding.refreshView.setMoveForHorizontal(true)
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                deviceListViewModel.refreshAdapter()
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menu?.add(Menu.NONE, Menu.FIRST, Menu.NONE, R.string.add_device)
            ?.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == Menu.FIRST) {
            startActivity(Intent(this, AddDeviceActivity::class.java))
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * A load has ended, with or without data.
     */
    override fun refreshList() {
        binding.refreshView.stopRefresh()
        binding.refreshView.stopLoadMore()
    }

    /**
     * The "appointment" action of a managed device: reserve its room.
     */
    override fun removeDevice(device: MeetingInfo) {
        val intent = Intent(this, ReserveMeetingRoomActivity::class.java)
        intent.putExtra("deviceName", device.deviceName)
        intent.putExtra("deviceId", device.duration)
        startActivity(intent)
    }

    /**
     * The "edit" action of a reservation: the form loads the reservation by its id.
     */
    override fun updateDevice(device: MeetingInfo) {
        val intent = Intent(this, SubmitReserveActivity::class.java)
        intent.putExtra("reserveStartTime", CommonUtils2.formatTime(device.startTime, "yyyy-MM-dd HH:mm:ss"))
        intent.putExtra("reserveEndTime", CommonUtils2.formatTime(device.endTime, "yyyy-MM-dd HH:mm:ss"))
        intent.putExtra("deviceName", device.deviceName)
        intent.putExtra("editAppointment", true)
        intent.putExtra("appointmentId", device.duration)
        intent.putExtra("needGetDetail", true)
        startActivity(intent)
    }

    /**
     * The "record" action of a managed device: the meetings held with it.
     */
    override fun editDevice(device: MeetingInfo) {
        val intent = Intent(this, DeviceRecordActivity::class.java)
        intent.putExtra("deviceName", device.deviceName)
        intent.putExtra("deviceId", device.duration)
        startActivity(intent)
    }

    /**
     * Called after a change on the server or a tab switch: the list is loaded again.
     */
    override fun showEmptyView() {
        binding.refreshView.startRefresh()
    }

    override fun showDeviceDetail(item: MeetingInfo) {
        if (item.audioEnabled) {
            val intent = Intent(this, DeviceAppointmentListActivity::class.java)
            intent.putExtra("deviceName", item.deviceName)
            intent.putExtra("deviceId", item.duration)
            startActivity(intent)
        } else {
            val intent = Intent(this, AppointmentDetailActivity::class.java)
            intent.putExtra("appointmentId", item.duration)
            intent.putExtra("deviceName", item.deviceName)
            startActivity(intent)
        }
    }

    /**
     * audioSwitchState is the managed-devices tab, videoSwitchState true for a refresh and false
     * for the next page.
     */
    override fun setSwitchState(audioSwitchState: Boolean, videoSwitchState: Boolean) {
        deviceListViewModel.loadDevices(audioSwitchState, videoSwitchState)
    }
}
