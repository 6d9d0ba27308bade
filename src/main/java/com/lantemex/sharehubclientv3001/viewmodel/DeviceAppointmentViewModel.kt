/*
 * Loads a device's appointments fifteen per page, turns them into date-header and time-slot rows
 * for a list adapter, and separately fills the binding with usage figures. loadAppointments keeps
 * every appointment loaded since the last refresh grouped by date in itemsByDate. After each page
 * it rebuilds the shared items list from those groups and redraws the adapter bound through db. A
 * refresh must come first: it resets the page counter and creates the adapter, while later calls
 * only advance the page and notify the existing adapter. Every completed page request, successful
 * or failed, is reported through the LoadingListener.
 */
package com.lantemex.sharehubclientv3001.viewmodel

import android.app.Application
import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.api.ApiService
import com.lantemex.sharehubclientv3001.base.BaseViewModel
import com.lantemex.sharehubclientv3001.data.http.BaseJsonEntity
import com.lantemex.sharehubclientv3001.data.http.DeviceAppointmentData
import com.lantemex.sharehubclientv3001.data.http.DeviceAppointmentRequest
import com.lantemex.sharehubclientv3001.data.http.DeviceStatus
import com.lantemex.sharehubclientv3001.data.http.PageData
import com.lantemex.sharehubclientv3001.data.http.PageDataResponse
import com.lantemex.sharehubclientv3001.model.DateWeek
import com.lantemex.sharehubclientv3001.model.DeviceAppointmentBinding
import com.lantemex.sharehubclientv3001.model.MeetingSlot
import com.lantemex.sharehubclientv3001.model.TimeRangeBase
import com.lantemex.sharehubclientv3001.util.ApiClient
import com.lantemex.sharehubclientv3001.util.CommonUtils2
import com.lantemex.sharehubclientv3001.view.devices.DeviceAppointmentAdapter
import com.lantemex.sharehubclientv3001.view.devices.LoadingListener
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DeviceAppointmentViewModel(val db: DeviceAppointmentBinding, application: Application, val deviceAppointmentListView: LoadingListener) : BaseViewModel(db, application) {

    /**
     * Keyed by meeting date; because it is a LinkedHashMap, each date stays at the position where
     * it was first seen, across pages.
     */
    private val itemsByDate: MutableMap<String, MutableList<DeviceAppointmentData>> = LinkedHashMap()
    private val apiService: ApiService = ApiClient.getInstance().defaultClient
    /**
     * The page request in flight, kept so onCleared can cancel it; each new load replaces it.
     */
    private var pageCall:Call<BaseJsonEntity<PageDataResponse<DeviceAppointmentData>>>?=null

    /**
     * One-based number of the page last requested. A refresh resets it to 1, other calls advance
     * it before sending, and a failed non-refresh request steps it back.
     */
    private var pageNo: Int = 1
    private var adapter: DeviceAppointmentAdapter?=null
    /**
     * Flat rows shown by the adapter, with DateWeek headers between runs of MeetingSlot entries.
     */
    private val items: MutableList<TimeRangeBase> = ArrayList()
    private var statusCall: Call<BaseJsonEntity<DeviceStatus>>? = null
    /**
     * Holds the size of the most recent non-empty page.
     */
    private var insertStart = 0
    /**
     * Holds the row count after the last successful page, and 0 once a refresh begins.
     */
    private var insertCount:Int =0

    override fun onCleared() {
        super.onCleared()
        pageCall?.cancel()
    }
    fun loadAppointments(deviceId: Long, refresh: Boolean) {
        // Clearing and notifying before the request empties the list on screen at once, instead of
        // after the first page arrives.
        if (refresh) {
            pageNo = 1
            items.clear()
            itemsByDate.clear()
            adapter?.notifyDataSetChanged()
            db.refreshing = false
            insertCount = 0
        } else {
            pageNo++
        }
        // Each page holds 15 appointments filtered by this device id.
        pageCall =  apiService.getDeviceAppointmentPage(PageData(pageNo, 15, DeviceAppointmentRequest(deviceId)))
        pageCall?.enqueue(object : Callback<BaseJsonEntity<PageDataResponse<DeviceAppointmentData>>> {
            override fun onResponse(
                call:Call<BaseJsonEntity<PageDataResponse<DeviceAppointmentData>>>,
                response:Response<BaseJsonEntity<PageDataResponse<DeviceAppointmentData>>>
            ) {
                deviceAppointmentListView.onLoadStart()
                // A missing body or a nonzero code leaves the rows untouched, and a later-page
                // call keeps its advanced page number.
                if (response.body() != null && response.body()?.code == 0) {
                    val pageDataResponse = response.body()?.getEntityClass()?.getTotalPages()?:0
                    // Becomes true once the loaded page reaches the reported total: with 3 total
                    // pages, it turns true when page 3 loads. A missing total falls back to 0, so
                    // any page sets it.
                    db.refreshing=pageNo>=pageDataResponse?:0
                    val dataList = response.body()?.getEntityClass()?.getPageData()
                    if (!dataList.isNullOrEmpty()) {
                        insertStart = dataList.size
                        // Group the page by meeting date, then append a date header followed by its slots
                        for (data in dataList) {
                            // Reuses the date's existing group, so appointments from a later page
                            // join the rows already loaded for that date.
                            val dataList1 = if (itemsByDate.containsKey(data.meetingDate)) {
                                itemsByDate[data.meetingDate]!!
                            } else {
                                ArrayList()
                            }
                            dataList1.add(data)
                            itemsByDate[data.meetingDate] = dataList1
                        }
                        // The rows are rebuilt from every group, so a later page adds its
                        // appointments under their dates instead of repeating the earlier rows.
                        // Dates are visited in the order they first arrived, the server's earliest
                        // first. Each date adds one DateWeek header row followed by one
                        // MeetingSlot row per appointment.
                        items.clear()
                        for (date in itemsByDate.keys) {
                            // The header carries the date and its weekday name from
                            // CommonUtils2.getWeekday, built with a fixed prefix.
                            items.add(DateWeek(date, CommonUtils2.getWeekday(date, prefix = "星期")))
                            val dataByDate = itemsByDate[date]
                            dataByDate?.forEach { data ->
                                items.add(MeetingSlot(data.startTime, data.endTime, data.meetingName))
                            }
                        }
                    }
                    // A refresh builds the adapter the first time and reuses it afterwards. Later
                    // pages rebuild the rows, so the whole list is redrawn.
                    if (refresh) {
                        // A null db.appointmentAdapter marks the first successful refresh; the new
                        // adapter is built over items and published through the binding.
                        if (db.appointmentAdapter == null) {
                            adapter = DeviceAppointmentAdapter(items)
                            db.appointmentAdapter = adapter
                        } else {
                            adapter?.notifyDataSetChanged()
                        }
                    } else {
                        adapter?.notifyDataSetChanged()
                    }
                    insertCount = items.size
                }
            }

            override fun onFailure(call: Call<BaseJsonEntity<PageDataResponse<DeviceAppointmentData>>>, t: Throwable) {
                // Undoes the increment made at the start of loadAppointments, so the next
                // non-refresh call asks for the failed page again; a refresh stays on page 1.
                if (!refresh) pageNo--
                reportErrorResource(t,R.string.query_device_appointment_failed)
                deviceAppointmentListView.onLoadStart()
            }
        })
    }

    /**
     * Maps the fetched figures onto binding fields: scheduleCount to pageIndex, meetingCount to
     * pageSize and useHours to scale.
     */
    fun loadDeviceStatus(deviceId: Long) {
        statusCall = apiService.getDeviceStatistics()
        statusCall?.enqueue(object : Callback<BaseJsonEntity<DeviceStatus>> {
            override fun onResponse(call: Call<BaseJsonEntity<DeviceStatus>>, response: Response<BaseJsonEntity<DeviceStatus>>) {
                if (response.body() != null && response.body()?.code == 0) {
                    val deviceStatus = response.body()?.getEntityClass()
                    // A success code with no entity is shown with the same failure text as a
                    // failed request.
                    if (deviceStatus != null) {
                        db.pageIndex = deviceStatus.scheduleCount
                        db.pageSize = deviceStatus.meetingCount
                        db.scale = deviceStatus.useHours
                    } else {
                        showToast(R.string.get_device_status_fail)
                    }
                } else {
                    // Prefers the server's message and falls back to the local failure text when
                    // the body or its message is null.
                    showToast(response.body()?.message?:applicationInstance.getString(R.string.get_device_status_fail))
                }
            }

            override fun onFailure(call: Call<BaseJsonEntity<DeviceStatus>>, t: Throwable) {
                reportErrorResource(t,R.string.get_device_status_fail)
            }
        })
    }
}
