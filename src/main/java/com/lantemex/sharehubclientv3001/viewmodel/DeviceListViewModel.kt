/*
 * Loads a paged list of either managed devices or the user's meeting schedule and runs delete,
 * repair and cancel-reservation requests, all through asynchronous Retrofit callbacks. loadDevices
 * keeps the page number, the growing MeetingInfo list and the insert start position in step. It
 * builds the DeviceListAdapter on the first successful refresh, stores it in the binding, and on
 * later loads only notifies it. Row actions in the adapter call back into deleteDevice,
 * cancelAppointment or repairDevice, and each of these calls deviceView.showEmptyView on success.
 * A refreshing load has to come first, because only that path creates the adapter.
 */
package com.lantemex.sharehubclientv3001.viewmodel

import android.app.Application
import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.api.ApiService
import com.lantemex.sharehubclientv3001.base.BaseViewModel
import com.lantemex.sharehubclientv3001.data.http.BaseJsonEntity
import com.lantemex.sharehubclientv3001.data.http.DeviceInfo
import com.lantemex.sharehubclientv3001.data.http.DeviceStatus
import com.lantemex.sharehubclientv3001.data.http.PageData
import com.lantemex.sharehubclientv3001.data.http.PageDataResponse
import com.lantemex.sharehubclientv3001.data.http.RepairRequest
import com.lantemex.sharehubclientv3001.model.DeviceBinding
import com.lantemex.sharehubclientv3001.model.MeetingInfo
import com.lantemex.sharehubclientv3001.util.ApiClient
import com.lantemex.sharehubclientv3001.view.devices.DeviceListAdapter
import com.lantemex.sharehubclientv3001.view.devices.DeviceView
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DeviceListViewModel(
    db: DeviceBinding,
    app: Application,
    val deviceView: DeviceView
) : BaseViewModel(db, app) {

    /**
     * Holds the binding passed to the constructor and is assigned in init; list and status results
     * are written into it.
     */
    val db: DeviceBinding

    /**
     * One API client is fetched when the view model is created and is shared by every request
     * below.
     */
    private val repository: ApiService = ApiClient.getInstance().getDefaultClient()

    private var pageNo = START_PAGE_NO
    /**
     * The adapter is built over this same list, so rows added here show up once the adapter is
     * notified.
     */
    private val devices = arrayListOf<MeetingInfo>()

    /**
     * Index where the next page's rows begin; after each successful load it equals devices.size,
     * so 15 after a first page of 15 rows.
     */
    private var startPosition: Int = 0

    /**
     * Each request type keeps its latest call in its own field; onCleared cancels the list, status
     * and cancel calls.
     */
    private var deviceListCall: Call<BaseJsonEntity<PageDataResponse<DeviceInfo>>>? = null
    private var statusCall: Call<BaseJsonEntity<DeviceStatus>>? = null
    private var adapter: DeviceListAdapter? = null
    private var cancelCall: Call<BaseJsonEntity<Any>>? = null
    private var repairCall: Call<BaseJsonEntity<Any>>? = null
    private var deleteCall: Call<BaseJsonEntity<Any>>? = null

    init {
        this.db = db
    }

    override fun onCleared() {
        super.onCleared()
        deviceListCall?.cancel()
        statusCall?.cancel()
        cancelCall?.cancel()
    }

    fun repairDevice(deviceId: Long) {
        repairCall = repository.changeDeviceStatus(RepairRequest(deviceId, 1))
        repairCall?.enqueue(object : Callback<BaseJsonEntity<Any>> {
            override fun onFailure(call: Call<BaseJsonEntity<Any>>, t: Throwable) {
                reportErrorResource(t, R.string.repair_fail)
            }

            override fun onResponse(
                call: Call<BaseJsonEntity<Any>>,
                response: Response<BaseJsonEntity<Any>>
            ) {
                // A code of 0 means success; when the body is null the check fails, message is
                // also null, and the fallback string resource is shown instead.
                if (response.body()?.code == 0) { //修复成功
                    showToast(R.string.set_device_repair_success)
                    deviceView.showEmptyView()
                } else {
                    showToast(response.body()?.message ?: context.getString(R.string.repair_fail))
                }
            }
        })
    }

    fun loadDeviceStatus() {
        statusCall = repository.getDeviceStatistics()
        statusCall?.enqueue(object : Callback<BaseJsonEntity<DeviceStatus>> {
            override fun onFailure(call: Call<BaseJsonEntity<DeviceStatus>>, t: Throwable) {
                reportErrorResource(t, R.string.get_device_status_fail)
            }

            override fun onResponse(
                call: Call<BaseJsonEntity<DeviceStatus>>,
                response: Response<BaseJsonEntity<DeviceStatus>>
            ) {
                if (response.body()?.code == 0) { //获取成功
                    // If code is 0 but entityClass is null, the binding keeps its previous counts.
                    response.body()?.entityClass?.let {
                        // The status counts are written into binding fields with unrelated names:
                        // scheduleCount goes to selectedIndex_, meetingCount to total_, and useHours
                        // to progress_.
                        db.selectedIndex_ = it.scheduleCount
                        db.total_ = it.meetingCount
                        db.progress_ = it.useHours
                    }
                } else {
                    showToast(response.body()?.message ?: context.getString(R.string.get_device_status_fail))
                }
            }
        })
    }

    fun deleteDevice(deviceId: Long) {
        deleteCall = repository.removeDevice(deviceId)
        deleteCall?.enqueue(object : Callback<BaseJsonEntity<Any>> {
            override fun onFailure(call: Call<BaseJsonEntity<Any>>, t: Throwable) {
                reportErrorResource(t, R.string.delete_fail)
            }

            override fun onResponse(
                call: Call<BaseJsonEntity<Any>>,
                response: Response<BaseJsonEntity<Any>>
            ) {
                if (response.body()?.code == 0) { //删除成功
                    showToast(R.string.remove_device_success)
                    deviceView.showEmptyView()
                } else {
                    showToast(response.body()?.message ?: context.getString(R.string.delete_fail))
                }
            }
        })
    }

    /**
     * isManaged picks the endpoint and decides how each item is mapped into a row; isRefresh
     * restarts from the first page, while false appends the next page.
     */
    fun loadDevices(isManaged: Boolean, isRefresh: Boolean) {
        if (isRefresh) {
            pageNo = START_PAGE_NO
            devices.clear()
            // The adapter is notified right after the clear so it stops showing the old rows
            // before the new page arrives.
            adapter?.notifyDataSetChanged()
            adapter?.closeMenu()
            // selected acts as the reached-last-page flag; it is cleared here and recomputed on
            // each successful response.
            db.selected = false
            startPosition = 0
        } else {
            // pageNo advances before the request is made and is stepped back if the call fails,
            // so a failed page is asked for again on the next load.
            pageNo++
        }

        if (isManaged) {
            deviceListCall = repository.getManagedDevicesPage(PageData(pageNo, PAGE_SIZE, null))
        } else {
            deviceListCall = repository.getMyMeetingSchedulePage(PageData(pageNo, PAGE_SIZE, null))
        }
        deviceListCall?.enqueue(object : Callback<BaseJsonEntity<PageDataResponse<DeviceInfo>>> {
            override fun onFailure(
                call: Call<BaseJsonEntity<PageDataResponse<DeviceInfo>>>,
                t: Throwable
            ) {
                reportErrorResource(t, R.string.get_device_list_fail)
                // refreshList runs on failure as well as on response, so the view is told in both
                // outcomes.
                if (!isRefresh) pageNo--
                deviceView.refreshList()
            }

            override fun onResponse(
                call: Call<BaseJsonEntity<PageDataResponse<DeviceInfo>>>,
                response: Response<BaseJsonEntity<PageDataResponse<DeviceInfo>>>
            ) {
                deviceView.refreshList()
                if (response.body()?.code == 0) { //获取成功
                    // For example, pageNo 3 with totalPages 3 sets selected to true, and pageNo 2
                    // sets it false; a missing entityClass gives 0, so any page marks the end.
                    db.selected = pageNo >= (response.body()?.entityClass?.totalPages ?: 0)
                    // An empty or missing page adds nothing, and the insert notification below then
                    // announces no rows.
                    response.body()?.entityClass?.pageData?.takeIf { it.isNotEmpty() }?.apply {
                        forEach {
                            // audioEnabled records isManaged so later row actions can tell devices
                            // from schedule entries, and duration holds the item id used as
                            // deviceId or meetingId; null names become empty and null times become
                            // 0.
                            devices.add(
                                MeetingInfo(
                                    audioEnabled = isManaged,
                                    videoEnabled = it.deviceStatus == 0,
                                    screenShared = it.meetingRoomStatus == 0,
                                    deviceName = (if (isManaged) it.name else it.deviceName) ?: "",
                                    startTime = it.meetingStartTime ?: 0L,
                                    endTime = it.meetingEndTime ?: 0L,
                                    meetingName = it.meetingName ?: "",
                                    duration = it.id
                                )
                            )
                        }
                    }
                    if (isRefresh) {
                        // The adapter is created only while the binding has none; later refreshes
                        // reuse it and just call notifyDataSetChanged.
                        if (db.devicePicker_ == null) {
                            adapter = DeviceListAdapter(
                                devices,
                                { position ->
                                    deviceView.showDeviceDetail(devices[position])
                                },
                                { position ->
                                    with(devices[position]) {
                                        // Managed-device rows are deleted, while schedule rows
                                        // have their reservation cancelled, both using the id kept
                                        // in duration.
                                        if (audioEnabled) {
                                            deleteDevice(duration)
                                        } else {
                                            cancelAppointment(duration)
                                        }
                                    }
                                    // Each row action closes the adapter's open menu after handing
                                    // off its request or view call.
                                    adapter?.closeMenu()
                                },
                                { position ->
                                    with(devices[position]) {
                                        // Managed devices go to removeDevice on the view, and
                                        // schedule entries go to updateDevice.
                                        if (audioEnabled) {
                                            deviceView.removeDevice(this)
                                        } else {
                                            deviceView.updateDevice(this)
                                        }
                                    }
                                    adapter?.closeMenu()
                                },
                                { position ->
                                    repairDevice(devices[position].duration)
                                    adapter?.closeMenu()
                                },
                                { position ->
                                    deviceView.editDevice(devices[position])
                                    adapter?.closeMenu()
                                }
                            )
                            db.devicePicker_ = adapter
                        } else {
                            adapter?.notifyDataSetChanged()
                        }
                    } else {
                        // With startPosition 15 and 30 rows now in the list, this inserts 15 rows
                        // from index 15; an empty page inserts 0.
                        adapter?.notifyItemRangeInserted(startPosition, devices.size - startPosition)
                    }
                    // This is updated only on success, so a failed load leaves the next insert
                    // position unchanged.
                    startPosition = devices.size
                } else {
                    // A non-zero code or a null body steps the page back just as a network failure
                    // does, so the same page is requested next time.
                    if (!isRefresh) pageNo--
                    showToast(
                        response.body()?.message
                            ?: context.getString(R.string.get_device_list_fail)
                    )
                }
            }
        })
    }

    /**
     * This only closes the adapter's open menu; it does not reload any data.
     */
    fun refreshAdapter() {
        adapter?.closeMenu()
    }

    /**
     * 取消预约
     */
    fun cancelAppointment(meetingId: Long) {
        // meetingId comes from a schedule row's duration field, which carries that item's id.
        cancelCall = repository.cancelReserve(meetingId)
        cancelCall?.enqueue(object : Callback<BaseJsonEntity<Any>> {
            override fun onFailure(call: Call<BaseJsonEntity<Any>>, t: Throwable) {
                reportErrorResource(t, R.string.cancel_appointment_fail)
            }

            override fun onResponse(
                call: Call<BaseJsonEntity<Any>>,
                response: Response<BaseJsonEntity<Any>>
            ) {
                if (response.body()?.code == 0) { //取消成功
                    showToast(R.string.cancel_appointment_success)
                    deviceView.showEmptyView()
                } else {
                    showToast(response.body()?.message ?: context.getString(R.string.cancel_appointment_fail))
                }
            }
        })
    }

    companion object {
        /**
         * Pages are numbered from 1, and each list request asks for 15 items.
         */
        private const val START_PAGE_NO = 1
        private const val PAGE_SIZE = 15
    }

}
