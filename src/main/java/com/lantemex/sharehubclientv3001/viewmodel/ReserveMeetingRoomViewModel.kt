/*
 * Builds a day's grid of quarter-hour slots for one device, lets the user pick a start and end
 * range in it, and marks slots that are already past or booked. loadTimeSlots refills the shared
 * items list with one hour header followed by four Reminder slots per hour. It then creates or
 * refreshes the ReserveRoomAdapter and calls loadAppointments, which marks unavailable slots and
 * requests the day's appointments. Clicks are handled in the adapter callback through
 * selectedIndex, selectedDate and selectedTime, and a completed range is passed to
 * ChoiceListener.onSubmit. onDismiss is called once the appointment request ends, whatever its
 * outcome.
 */
package com.lantemex.sharehubclientv3001.viewmodel

import android.app.Application
import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.api.ApiService
import com.lantemex.sharehubclientv3001.base.BaseViewModel
import com.lantemex.sharehubclientv3001.data.http.BaseJsonEntity
import com.lantemex.sharehubclientv3001.data.http.DeviceAppointmentDateData
import com.lantemex.sharehubclientv3001.data.http.DeviceAppointmentRequest
import com.lantemex.sharehubclientv3001.model.DeviceViewModel
import com.lantemex.sharehubclientv3001.model.ObservableItem
import com.lantemex.sharehubclientv3001.model.Reminder
import com.lantemex.sharehubclientv3001.model.TimeItem
import com.lantemex.sharehubclientv3001.util.ApiClient
import com.lantemex.sharehubclientv3001.util.CommonUtils2
import com.lantemex.sharehubclientv3001.view.cutsomView.ChoiceListener
import com.lantemex.sharehubclientv3001.view.devices.ReserveRoomAdapter
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ReserveMeetingRoomViewModel(
    private val db: DeviceViewModel,
    application: Application,
    val reserveMeetingRoomView: ChoiceListener
) : BaseViewModel(db, application) {

    private var adapter: ReserveRoomAdapter? = null

    /**
     * An index in this list equals the hourIndex used by formatTime: every multiple of 5 is a
     * TimeItem header, and the rest are Reminder slots.
     */
    private val items: MutableList<ObservableItem> = ArrayList()

    /**
     * Index of the chosen start slot; 0 means nothing is chosen, which is unambiguous because
     * index 0 is always a header.
     */
    private var selectedIndex: Int = 0

    private val repository: ApiService = ApiClient.getInstance().defaultClient

    /**
     * Holds the start time string of the chosen range, not a date; it is null while no start is
     * chosen.
     */
    private var selectedDate: String? = null
    private var selectedTime: String? = null

    private var appointmentCall: Call<BaseJsonEntity<List<DeviceAppointmentDateData>>>? = null

    override fun onCleared() {
        super.onCleared()
        appointmentCall?.cancel()
    }

    fun loadTimeSlots(id:Long,date: String) {
        items.clear()
        // The selection is reset so a newly loaded day starts with nothing chosen.
        selectedIndex = 0
        selectedDate = null
        selectedTime = null
        // 24 hours times 5 entries gives 120 items, indices 0 to 119.
        for (hourIndex in 0 until 24 * 5) {
            if (hourIndex % 5 == 0) {
                items.add(
                    TimeItem(
                        String.format(
                            context.getString(R.string.hour),
                            hourIndex / 5
                        )
                    )
                )
            } else {
                // For hourIndex 7 this is hour 1, second slot, from minute 15 to minute 30; each
                // time is joined to date and parsed to millis.
                val start = formatTime(true, hourIndex)
                val end = formatTime(false, hourIndex)
                val reminder = Reminder(
                    0,
                    CommonUtils2.parseTimeMillis("$date $start"),
                    CommonUtils2.parseTimeMillis("$date $end"),
                )
                items.add(reminder)
            }
        }
        // The adapter is built once over items and published on db.device; later calls only
        // refresh it, because items is refilled in place.
        if (null == adapter) {
            adapter = ReserveRoomAdapter(
                items
            ) { position ->
                val item = items[position]
                if (item is Reminder) {
                    // With no start yet, this slot becomes the start, gets position 2 and shows
                    // its start time as its title.
                    if (null == selectedDate) {
                        selectedIndex = position
                        selectedDate = formatTime(true, position)
                        item.position = 2
                        item.title = selectedDate
                    } else if (position < selectedIndex) {
                        showToast(R.string.reserve_time_not_valid)
                    } else if (position == selectedIndex) {
                        selectedIndex = 0
                        selectedDate = null
                        item.position = 0
                        item.title = null
                    } else {
                        selectedTime = formatTime(false, position)
                        for (index in selectedIndex..position) {
                            if (items[index] is Reminder) {
                                (items[index] as Reminder).position = 2
                            }
                        }
                        item.location = selectedTime
                        // selectedDate is not cleared here, so further clicks are still measured
                        // from the same start.
                        reserveMeetingRoomView.onSubmit(selectedDate ?: "", selectedTime ?: "")
                    }
                }
            }
            db.device = adapter
        } else {
            adapter?.notifyDataSetChanged()
        }
        // Runs after the list is rebuilt, so availability is marked on the fresh items.
        loadAppointments(id,date)
    }

    private fun loadAppointments(id:Long,date: String) {
        // Only for today: slots whose start has already passed get position 1.
        if (date == CommonUtils2.formatTime(System.currentTimeMillis(), "yyyy-MM-dd")) {
            items.forEach { item ->
                if (item is Reminder && item.startMillis < System.currentTimeMillis()) {
                    item.position = 1
                }
            }
        }
        // Replaces appointmentCall, so onCleared cancels only the latest request.
        appointmentCall = repository.findDeviceAppointmentsByDate(
            DeviceAppointmentRequest(
              id, date
            )
        )
        appointmentCall?.enqueue(object : Callback<BaseJsonEntity<List<DeviceAppointmentDateData>>> {
            override fun onFailure(call: Call<BaseJsonEntity<List<DeviceAppointmentDateData>>>, t: Throwable) {
                reportErrorResource(t, R.string.get_device_appointment_list_fail)
                reserveMeetingRoomView.onDismiss()
            }

            override fun onResponse(
                call: Call<BaseJsonEntity<List<DeviceAppointmentDateData>>>,
                response: Response<BaseJsonEntity<List<DeviceAppointmentDateData>>>
            ) {
                if (null != response.body() && response.body()!!.code == 0) {
                    response.body()?.entityClass?.forEach {
                        items.forEach { item ->
                            if (item is Reminder && item.startMillis >= it.startTime && item.endMillis <= it.endTime) {
                                item.position = 1
                            }
                        }
                    }
                    reserveMeetingRoomView.onDismiss()
                } else {
                    showToast(response.body()?.message ?: context.getString(R.string.get_device_appointment_list_fail))
                    reserveMeetingRoomView.onDismiss()
                }
            }

        })
    }

    /**
     * Turns an item index into the start or end time of its slot: the hour is hourIndex / 5, the
     * start minute is (hourIndex % 5 - 1) * 15, and the end is 15 minutes later. Index 48 gives
     * 09:30 and 09:45. Both parts are zero-padded to two digits before going into the reserve_time
     * format.
     */
    private fun formatTime(isStart: Boolean, hourIndex: Int): String {
        var hourInt = hourIndex / 5
        var minuteInt: Int = if (isStart) {
            (hourIndex % 5 - 1) * 15
        } else {
            val minute = (hourIndex % 5 - 1) * 15 + 15
            // An end of minute 60 rolls into the next hour, so index 9 ends at 02:00. The last
            // slot of hour 23 ends at 23:59 instead, which keeps the hour below 24.
            if (minute == 60) {
                if (hourInt == 23) {
                    59
                } else {
                    hourInt++
                    0
                }
            } else {
                minute
            }
        }
        val hourStr = if (hourInt < 10) {
            "0$hourInt"
        } else {
            hourInt.toString()
        }
        val minuteStr = if (minuteInt < 10) {
            "0$minuteInt"
        } else {
            minuteInt.toString()
        }
        return String.format(context.getString(R.string.reserve_time), hourStr, minuteStr)
    }

}
