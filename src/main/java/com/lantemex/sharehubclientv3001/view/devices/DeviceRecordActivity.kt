/*
 * Sets a data-bound header titled with the deviceName extra, then on first creation adds a
 * RecordFragment in device mode for the deviceId extra into container_view.
 */
package com.lantemex.sharehubclientv3001.view.devices

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.base.BaseAppCompatActivity
import com.lantemex.sharehubclientv3001.binding.ViewModelBinding
import com.lantemex.sharehubclientv3001.model.HeaderBinding
import com.lantemex.sharehubclientv3001.view.record.RecordFragment

/**
 * The meeting and class records held with one device (extras deviceName, deviceId), in a
 * RecordFragment in device mode.
 */
class DeviceRecordActivity : BaseAppCompatActivity() {
    private lateinit var binding: ViewModelBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_device_record)
        // A missing deviceName extra falls back to the device_record string as the title.
        binding.setViewModel(HeaderBinding(intent.getStringExtra("deviceName") ?: getString(R.string.device_record)))
        // After a recreation the fragment manager restores the fragment itself, so adding it here
        // again would put a second one in the container.
        if (savedInstanceState == null) {
            val recordFragment = RecordFragment.newInstance(deviceRecord = true, deviceId = intent.getLongExtra("deviceId", 0L))
            supportFragmentManager.beginTransaction()
                .add(R.id.container_view, recordFragment)
                .commit()
        }
    }
}
