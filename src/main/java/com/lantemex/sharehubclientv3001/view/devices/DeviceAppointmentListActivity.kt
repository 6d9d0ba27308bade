package com.lantemex.sharehubclientv3001.view.devices

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.base.BaseAppCompatActivity
import com.lantemex.sharehubclientv3001.binding.AbstractDeviceAppointmentBinding
import com.lantemex.sharehubclientv3001.click.DeviceAppointmentListPresenter
import com.lantemex.sharehubclientv3001.model.DeviceAppointmentBinding
import com.lantemex.sharehubclientv3001.viewmodel.DeviceAppointmentViewModel
import com.lantemex.sharehubclientv3001.viewmodel.factory.DeviceAppointmentListViewModelFactory

/**
 * One device's appointments, grouped under date headers, with the usage statistics on top.
 * Extras: deviceName, deviceId.
 */
class DeviceAppointmentListActivity : BaseAppCompatActivity(), LoadingListener {
    private lateinit var binding: AbstractDeviceAppointmentBinding
    private lateinit var deviceAppointmentListActivityDB: DeviceAppointmentBinding
    private lateinit var deviceAppointmentViewModel: DeviceAppointmentViewModel
    private var deviceId = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_device_appointment_list)
        deviceId = intent.getLongExtra("deviceId", 0L)
        deviceAppointmentListActivityDB = DeviceAppointmentBinding(intent.getStringExtra("deviceName") ?: "", this, deviceId)
        binding.setViewModel(deviceAppointmentListActivityDB)
        binding.setListener(DeviceAppointmentListPresenter())
        val factory = DeviceAppointmentListViewModelFactory(deviceAppointmentListActivityDB, application, this)
        deviceAppointmentViewModel = ViewModelProvider(screenViewModelStore, factory).get(DeviceAppointmentViewModel::class.java)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.refreshView.setAutoLoadMore(true)
        // The first load: posted so it runs after the pending bindings have set the listener.
        binding.refreshView.post { binding.refreshView.startRefresh() }
        deviceAppointmentViewModel.loadDeviceStatus(deviceId)
    }

    /**
     * The view model calls this when a page request has ended, whatever its outcome.
     */
    override fun onLoadStart() {
        binding.refreshView.stopRefresh()
        binding.refreshView.stopLoadMore()
    }

    /**
     * The refresh listener passes true for a refresh and false for the next page.
     */
    override fun onLoadFinish(hasData: Boolean) {
        deviceAppointmentViewModel.loadAppointments(deviceId, hasData)
    }
}
