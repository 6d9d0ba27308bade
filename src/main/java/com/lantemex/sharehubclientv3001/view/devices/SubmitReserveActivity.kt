/*
 * Collects the details of a reservation for one device and time range, then submits it either as a
 * new reservation or as an edit. onCreate reads the range and the device from the intent into a
 * ReserveFormDb bound to the layout and creates the view model through its factory. initEditMode
 * then fills the form for an edit, either from extras or by asking the view model to load the
 * appointment. showTimePicker drives one shared popup whose callback writes the welcome start or
 * end time, depending on pickingStartTime. onDataChanged closes the screen.
 */
package com.lantemex.sharehubclientv3001.view.devices

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.base.BaseAppCompatActivity
import com.lantemex.sharehubclientv3001.binding.ToolbarDetailBinding
import com.lantemex.sharehubclientv3001.click.SubmitReservePresenter
import com.lantemex.sharehubclientv3001.model.ReserveFormDb
import com.lantemex.sharehubclientv3001.util.CommonUtils2
import com.lantemex.sharehubclientv3001.view.cutsomView.TimePickCallback
import com.lantemex.sharehubclientv3001.view.cutsomView.TimePickerFactory
import com.lantemex.sharehubclientv3001.view.cutsomView.TwoWheelPickerPopupWindow
import com.lantemex.sharehubclientv3001.viewmodel.AppointmentViewModel as SubmitReserveViewModel
import com.lantemex.sharehubclientv3001.viewmodel.factory.SubmitReserveViewModelFactory

class SubmitReserveActivity : BaseAppCompatActivity(),DeviceListCallback{
    /**
     * Each showTimePicker call sets this, and the popup callback reads it later; the callback is
     * built once, so it cannot take the flag as an argument.
     */
    private var pickingStartTime=false
    private var welcomeStartMillis:Long=0
    /**
     * Stays 0 unless the intent marks an edit, and is passed to submitReservation either way.
     */
    private var appointmentId=0L
    /**
     * The date part of startTime, put in front of every picked clock time so that each pick falls
     * on the reserved day.
     */
    private var startDate:String = ""
    private var startTime:String = ""
    private var endTime:String = ""
    private lateinit var submitReserveActivityDB: ReserveFormDb
    private lateinit var binding: ToolbarDetailBinding
    private lateinit var submitReserveViewModel: SubmitReserveViewModel
    private var timePopup: TwoWheelPickerPopupWindow? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_submit_reserve)
        // Both extras are required; if either is missing, this throws.
        startTime=intent.getStringExtra("reserveStartTime")!!
        endTime=intent.getStringExtra("reserveEndTime")!!
        // Keeps the text before the first space, so a start of the date followed by " 09:00"
        // yields just the date.
        startDate=startTime.split(" ")[0]
        submitReserveActivityDB=ReserveFormDb(intent.getStringExtra("deviceName")!!,intent.getLongExtra("deviceId",0),startTime,endTime)
        binding.setToolbarModel(submitReserveActivityDB)
        binding.setDetailHandler(SubmitReservePresenter())
        val factory= SubmitReserveViewModelFactory(submitReserveActivityDB,application,this)
        submitReserveViewModel  = ViewModelProvider(screenViewModelStore, factory).get(SubmitReserveViewModel::class.java)

        // This runs after the view model exists, because one of its branches asks the view model
        // to load the appointment.
        initEditMode()


    }

    private fun initEditMode() {
        val editAppointment=intent.getBooleanExtra("editAppointment",false)
        if (editAppointment){
            appointmentId=intent.getLongExtra("appointmentId",0)
            val needGetDetail=intent.getBooleanExtra("needGetDetail",false)
            if (needGetDetail){
                // In this branch the view model fills the form instead of the extras.
                submitReserveViewModel.loadAppointment(appointmentId)
            }else{
                // In this branch every welcome extra is required; hasWelcome is derived here
                // rather than passed in.
                submitReserveActivityDB.meetingName=intent.getStringExtra("meetingName")!!
                submitReserveActivityDB.welcome=intent.getStringExtra("welcome")!!
                submitReserveActivityDB.welcomeStartTime=intent.getStringExtra("welcomeStartTime")!!
                submitReserveActivityDB.welcomeEndTime=intent.getStringExtra("welcomeEndTime")!!
                // A null or empty welcome text leaves hasWelcome false.
                submitReserveActivityDB.hasWelcome=!TextUtils.isEmpty(submitReserveActivityDB.welcome)
            }
        }
    }

    /**
     * Closes the screen when this callback reports a change.
     */
    override fun onDataChanged() {
        finish()
    }

    fun submitAppointment(){
        // Reads the edit flag again, so a new reservation goes out with the flag false and id 0.
        submitReserveViewModel.submitReservation(intent.getBooleanExtra("editAppointment",false),appointmentId)
    }

    fun showTimePicker(startTime:Boolean){
        pickingStartTime=startTime
        if (timePopup==null){
            timePopup=TimePickerFactory.create(this,object : TimePickCallback {
                       override fun onTimePicked(fullTime: String) {
                    // The pick is checked against the reserved range on the same day, and both
                    // bounds count as inside. For a meeting from 09:00 to 10:00, a pick of 10:00
                    // passes, while 10:30 shows a toast and leaves the popup open.
                    val time=CommonUtils2.parseTimeMillis("$startDate $fullTime")
                    val meetingStartMillis= CommonUtils2.parseTimeMillis(this@SubmitReserveActivity.startTime)
                    val meetingEndMillis= CommonUtils2.parseTimeMillis(this@SubmitReserveActivity.endTime)
                    if (meetingStartMillis>time||meetingEndMillis<time){
                        showToast(getString(R.string.welcome_time_error))
                        return
                    }
                    if (pickingStartTime){
                        // Kept as a number for the end-time check below; while no start is set,
                        // an end time can pass without a start.
                        welcomeStartMillis=time
                        submitReserveActivityDB.welcomeStartTime="$startDate $fullTime"
                    }else{
                        //结束时间必须晚于开始时间
                        val welcomeStart=submitReserveActivityDB.welcomeStartTime
                        // A start loaded for an edit has no seconds (CommonUtils2.formatTime); a picked one has
                        val startMillis=if (TextUtils.isEmpty(welcomeStart)) welcomeStartMillis
                            else CommonUtils2.parseTimeMillis(welcomeStart, if (welcomeStart.length>16) "yyyy-MM-dd HH:mm:ss" else "yyyy-MM-dd HH:mm")
                        // A value of exactly 16 characters is parsed with the minute pattern and
                        // any longer value with seconds. Equal times are rejected too: with a
                        // start of 09:30:00, an end of 09:30:00 fails and 09:30:01 passes.
                        if (time<=startMillis){
                            showToast(getString(R.string.welcome_end_time_error))
                            return
                        }
                        submitReserveActivityDB.welcomeEndTime="$startDate $fullTime"
                    }
                    // Reached only after a valid pick, so a rejected time leaves the popup up for
                    // another try.
                    timePopup?.dismiss()
                }

                override fun cancel() {
                    timePopup?.dismiss()
                }

            },EmptyWheelListener)
        }
        // EmptyWheelListener makes wheel scrolling do nothing, so only confirm or cancel act on a
        // value. Because the popup is built only once, the callback from the first call serves
        // both start and end picks.
        timePopup?.showAtLocation(binding.rootLayout, Gravity.BOTTOM, 0,0)
    }
}
