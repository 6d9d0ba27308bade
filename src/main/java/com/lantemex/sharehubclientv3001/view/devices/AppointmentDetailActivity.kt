/*
 * Reads the reservation id and device name from the intent and puts the name into an AppViewModel
 * that both the layout and AppointmentDetailViewModel use. It then loads the reservation at once.
 * Cancelling goes through the view model. The screen closes through navigateBack or onDismiss.
 */
package com.lantemex.sharehubclientv3001.view.devices

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.base.BaseAppCompatActivity
import com.lantemex.sharehubclientv3001.binding.ToolbarBinding3
import com.lantemex.sharehubclientv3001.click.AppointmentClickHandler
import com.lantemex.sharehubclientv3001.model.AppViewModel
import com.lantemex.sharehubclientv3001.viewmodel.AppointmentDetailViewModel
import com.lantemex.sharehubclientv3001.viewmodel.factory.AppointmentDetailViewModelFactory

/**
 * One reservation's details (extras appointmentId, deviceName), which the user can cancel.
 */
class AppointmentDetailActivity : BaseAppCompatActivity(), PopupDismissListener {
    private lateinit var binding: ToolbarBinding3
    private lateinit var appointmentDetailActivityDB: AppViewModel
    private lateinit var appointmentDetailViewModel: AppointmentDetailViewModel
    /**
     * Stays 0 when the intent has no id, and that 0 is still sent to both the load and the cancel.
     */
    private var appointmentId = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_appointment_detail)
        appointmentId = intent.getLongExtra("appointmentId", 0L)
        appointmentDetailActivityDB = AppViewModel()
        // The name shows straight from the intent before any load returns; a missing extra becomes
        // an empty string.
        appointmentDetailActivityDB.setDeviceName(intent.getStringExtra("deviceName") ?: "")
        binding.setAppViewModel(appointmentDetailActivityDB)
        binding.setDeviceViewModel(AppointmentClickHandler())
        val factory = AppointmentDetailViewModelFactory(appointmentDetailActivityDB, application, this)
        appointmentDetailViewModel = ViewModelProvider(screenViewModelStore, factory).get(AppointmentDetailViewModel::class.java)
        // Called only from onCreate, so the details are fetched again only when the activity
        // itself is created again.
        appointmentDetailViewModel.loadAppointmentDetail(appointmentId)
    }

    /**
     * Closes without cancelling anything.
     */
    fun navigateBack() {
        finish()
    }

    /**
     * Cancels the reservation; the screen closes once the server has done it.
     */
    fun finishDetail() {
        appointmentDetailViewModel.cancelAppointment(appointmentId)
    }

    /**
     * Any popup dismissal ends the screen the same way navigateBack does.
     */
    override fun onDismiss() {
        finish()
    }
}
