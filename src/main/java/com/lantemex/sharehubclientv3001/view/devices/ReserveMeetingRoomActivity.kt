/*
 * Lets the user see a device's bookable time slots for a chosen day and pick one to reserve.
 * onCreate binds a DeviceViewModel to the layout and builds a ReserveMeetingRoomViewModel through
 * its factory. It then loads today's slots for the device named in the launching intent. A
 * progress dialog is shown before each loadTimeSlots call and is closed in onDismiss. The toolbar
 * date view opens a reusable date popup that reloads the slots for the new day. onSubmit joins
 * that day to the chosen start and end times and opens SubmitReserveActivity.
 */
package com.lantemex.sharehubclientv3001.view.devices

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.base.BaseAppCompatActivity
import com.lantemex.sharehubclientv3001.binding.RecyclerBinding
import com.lantemex.sharehubclientv3001.model.DeviceViewModel
import com.lantemex.sharehubclientv3001.util.CommonUtils2
import com.lantemex.sharehubclientv3001.util.DialogUtils
import com.lantemex.sharehubclientv3001.view.cutsomView.ChoiceListener
import com.lantemex.sharehubclientv3001.view.cutsomView.DatePickerPopup
import com.lantemex.sharehubclientv3001.view.cutsomView.DateSelectListener
import com.lantemex.sharehubclientv3001.viewmodel.ReserveMeetingRoomViewModel
import com.lantemex.sharehubclientv3001.viewmodel.factory.ReserveMeetingRoomViewModelFactory
import java.util.Date

class ReserveMeetingRoomActivity: BaseAppCompatActivity(),ChoiceListener{
    private lateinit var binding: RecyclerBinding
    private lateinit var reserveMeetingRoomActivityDB: DeviceViewModel
    private lateinit var reserveMeetingRoomViewModel: ReserveMeetingRoomViewModel
    /**
     * This is created in onCreate just before loadDeviceInfo, which shows it at once; because it
     * is lateinit, showing it any earlier would throw.
     */
    private lateinit var getReserveStateDialog: ProgressDialog
    private var deviceName=""
    private var deviceId=0L
    /**
     * Today's date as yyyy-MM-dd, fixed when the activity is built; it is used for the first load
     * and as the first toolbar label.
     */
    private var currentDate:String = CommonUtils2.formatTime(System.currentTimeMillis(),"yyyy-MM-dd")
    private var datePickerPopup: DatePickerPopup? = null
    private var timeText: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_reserve_meeting_room)
        reserveMeetingRoomActivityDB=DeviceViewModel()
        binding.setViewModel(reserveMeetingRoomActivityDB)
        val factory= ReserveMeetingRoomViewModelFactory(reserveMeetingRoomActivityDB, application,this)
        reserveMeetingRoomViewModel  = ViewModelProvider(screenViewModelStore, factory).get(ReserveMeetingRoomViewModel::class.java)

        getReserveStateDialog= DialogUtils.createProgressDialog(getString(R.string.getting_reserve_state),this)
        // This must follow the view model and dialog setup above, because loadDeviceInfo uses
        // both.
        loadDeviceInfo()
        setupRecyclerView()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_reserve, menu)
        val dateItem: MenuItem? = menu?.findItem(R.id.action_refresh)
        val actionView: View? = dateItem?.actionView
        // This is kept as a field because the toolbar text, not currentDate, is the date that
        // later reloads and onSubmit read back.
        timeText=actionView?.findViewById<TextView>(R.id.tv_time)
        timeText?.text=currentDate
        actionView?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // The popup and its listener are built on the first click only and are reused
                // after that.
                if (datePickerPopup==null){
                    datePickerPopup=DatePickerPopup.create(this@ReserveMeetingRoomActivity,object : DateSelectListener {
                        override fun onDateSelected(date: Date?) {
                            date?.let {
                                // Since let is inline, this return leaves onDateSelected itself: a
                                // rejected date shows a toast and leaves the popup open. A null
                                // date skips the block and only dismisses the popup.
                                if (it.time<CommonUtils2.getTimeOfDayMillis()){
                                    showToast(getString(R.string.date_over_time))
                                    return
                                }else{
                                    // The label is updated first because both the reload below and
                                    // a later onSubmit read the date back from it.
                                    timeText?.text =CommonUtils2.formatTime(it.time,"yyyy-MM-dd")
                                    getReserveStateDialog.show()
                                    reserveMeetingRoomViewModel.loadTimeSlots(deviceId,timeText?.text.toString())
                                }
                            }
                            datePickerPopup?.dismiss()

                        }

                        override fun cancel() {
                            datePickerPopup?.dismiss()
                        }
                    })
                }
                datePickerPopup?.showAtLocation(binding.root,Gravity.BOTTOM, 0,0)

            }
        })

        return super.onCreateOptionsMenu(menu)
    }

    private fun loadDeviceInfo() {
        getReserveStateDialog.show()
        // This throws if the intent has no deviceName extra; a missing deviceId falls back to 0.
        deviceName = intent.getStringExtra("deviceName")!!
        deviceId = intent.getLongExtra("deviceId", 0L)
        reserveMeetingRoomViewModel.loadTimeSlots(deviceId,currentDate)
    }
    /**
     * Closes the progress dialog that is shown before each slot load; the dialog is private, so
     * this is the only place that closes it.
     */
    override fun onDismiss() {
        getReserveStateDialog.dismiss()
    }

    private fun setupRecyclerView() {
        val recyclerView = binding.recyclerView
        // The grid has five slot views per row.
        recyclerView.layoutManager = GridLayoutManager(this, 5)
        // Keeps up to 45 scrolled-off item views ready for reuse without rebinding.
        binding.recyclerView.setItemViewCacheSize(45)
    }

    /**
     * Each extra is the toolbar date, a space and then a time. For example, a start of "09:00"
     * becomes the date followed by " 09:00", and SubmitReserveActivity splits on that space to get
     * the date back. finish() removes this screen, so going back from the next screen skips it.
     */
    override fun onSubmit(startTime: String, endTime: String) {
        val intent= Intent(this,SubmitReserveActivity::class.java)
        intent.putExtra("reserveStartTime",timeText?.text.toString()+" "+startTime)
        intent.putExtra("reserveEndTime",timeText?.text.toString()+" "+endTime)
        intent.putExtra("deviceName",deviceName)
        intent.putExtra("deviceId",deviceId)
        startActivity(intent)
        finish()
    }
}
