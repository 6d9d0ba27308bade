/*
 * Drives a lobby screen that finds devices on the local network by service discovery, connects to
 * one over a socket, logs in with a password, joins or starts a meeting over HTTP and then opens
 * the meeting room. Discovery runs on a single-thread executor, and each resolved service is
 * posted to a main-looper Handler. That Handler either fills a list for the user to pick from or,
 * when a serial number was requested, connects straight to the matching device. Socket replies
 * come back through handleEvent, which chains login to joinMeeting and opens the room after a
 * connect reply. The progress state shared by these steps is kept in appData, and the visible
 * state in the database binding.
 */
package com.lantemex.sharehubclientv3001.viewmodel

import android.app.Application
import android.net.nsd.NsdServiceInfo
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.api.ApiService
import com.lantemex.sharehubclientv3001.base.BaseViewModel
import com.lantemex.sharehubclientv3001.biz.BoardMessageSender
import com.lantemex.sharehubclientv3001.common.ConnectEvent
import com.lantemex.sharehubclientv3001.common.Event
import com.lantemex.sharehubclientv3001.data.http.BaseJsonEntity
import com.lantemex.sharehubclientv3001.data.http.JoinMeetingInfo
import com.lantemex.sharehubclientv3001.data.http.JoinMeetingResponse
import com.lantemex.sharehubclientv3001.data.http.StartClassMeetingRequest
import com.lantemex.sharehubclientv3001.data.http.StartClassMeetingResponse
import com.lantemex.sharehubclientv3001.data.serversocket.ConnectServerResponse
import com.lantemex.sharehubclientv3001.data.websocket.HostRequetWSData
import com.lantemex.sharehubclientv3001.data.websocket.LoginResponseWSData
import com.lantemex.sharehubclientv3001.data.websocket.LoginWSData
import com.lantemex.sharehubclientv3001.data.websocket.WSReceiveData
import com.lantemex.sharehubclientv3001.data.websocket.WSSendData
import com.lantemex.sharehubclientv3001.model.StartViewBinding
import com.lantemex.sharehubclientv3001.util.ApiClient
import com.lantemex.sharehubclientv3001.util.CommonUtils2
import com.lantemex.sharehubclientv3001.util.DeviceInfo2
import com.lantemex.sharehubclientv3001.util.LogUtils
import com.lantemex.sharehubclientv3001.util.NetworkUtils
import com.lantemex.sharehubclientv3001.util.ServiceDiscovery
import com.lantemex.sharehubclientv3001.util.SharedPreferencesUtils
import com.lantemex.sharehubclientv3001.util.StackTraceUtils
import com.lantemex.sharehubclientv3001.view.main.start.DeviceAdapter
import com.lantemex.sharehubclientv3001.view.main.start.StartView
import com.lantemex.sharehubclientv3001.websocket.WebSocketClient
import com.lantemex.sharehubclientv3001.websocket.WebSocketManager
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Takes the binding, the application and the view it drives, and passes the binding and
 * application on to BaseViewModel.
 */
class LobbyViewModel(
    db: StartViewBinding,
    application: Application,
    startView: StartView
) : BaseViewModel(
    db,
    application
) {
    private val nsdHelper: ServiceDiscovery
    /**
     * Holds the services shown in the picker list; it is filled only on the main thread by the
     * handler and cleared on the discovery executor at each restart.
     */
    private val discoveredServices: MutableList<NsdServiceInfo>
    /**
     * Created on demand by startDiscovery and set back to null by stopDiscovery, so each restart
     * after a stop gets a fresh single thread.
     */
    private var executor: ExecutorService? = null
    private var apiService: ApiService
    val database: StartViewBinding
    private var webSocketClient: WebSocketClient
    /**
     * Kept so onCleared can cancel a join request that is still in flight.
     */
    private var joinMeetingCall: Call<BaseJsonEntity<JoinMeetingResponse>>? = null
    private var startClassCall: Call<BaseJsonEntity<StartClassMeetingResponse>>? = null
    private var deviceAdapter: DeviceAdapter? = null
    val startView: StartView
    private val handler: Handler
    /**
     * Stays null until a join or start reply names the meeting; while it is null, openMeetingView
     * and the connect reply do not open the room.
     */
    private var meetingName: String? = null
    /**
     * An empty value selects list mode in the handler; a non-empty value selects direct connection
     * to the device with that serial number.
     */
    private var serialNumber: String = ""
    // Set by this screen's own connect; the reply to it opens the room, and later replies (the
    // reconnects of a chair change) do not.
    private var roomPending = false

    init {
        nsdHelper = ServiceDiscovery()
        discoveredServices = mutableListOf()

        apiService = ApiClient.getInstance().getDefaultClient()
        database = db
        webSocketClient = WebSocketClient.getInstance()
        this.startView = startView
        // Bound to the main looper so that the list, adapter and view calls it makes all run on
        // the UI thread, whichever thread resolved the service.
        handler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                if (msg.what == 1) {
                    val serviceInfo = msg.obj as NsdServiceInfo
                    // TXT record values arrive as byte arrays; a missing key gives null here, so
                    // no serial number is logged or matched.
                    val sn = serviceInfo.attributes.get("serialnumber")?.let { String(it) }
                    sn?.let {
                        LogUtils.info("name: ${serviceInfo.serviceName} serialnumber $sn")
                    }

                    if (TextUtils.isEmpty(serialNumber)) {
                        // The adapter is built once and wraps the same list that later arrivals
                        // are added to, so notifyDataSetChanged is enough to show them.
                        if (deviceAdapter == null) {
                            deviceAdapter = DeviceAdapter(discoveredServices) { position ->
                                resetAppData()
                                appData.serviceInfo = discoveredServices[position]
                                setMeetingName(discoveredServices[position].serviceName)

                                startView.showConnecting()
                                WebSocketManager.connectNsdService(
                                    discoveredServices[position],
                                    NetworkUtils.getIpAddress(getApplication<Application>()),
                                    DeviceInfo2.getDeviceName()
                                )
                            }
                            database.selectedItem = deviceAdapter
                        }
                        // True only for the first arrival after a restart, since the list is
                        // checked before this service is added.
                        if (discoveredServices.size == 0) {
                            database.refreshing = true
                        }
                        // Services are deduplicated by host, so two services announced from one
                        // address show as a single entry, the first one seen.
                        if (!containsService(serviceInfo)) {
                            discoveredServices.add(serviceInfo)
                        }
                        deviceAdapter?.notifyDataSetChanged()
                    }else {
                        // Connect directly to the device whose serial number was requested
                        if (serviceInfo.attributes.containsKey("serialnumber") && sn == serialNumber) {
                            appData.serviceInfo = serviceInfo
                            WebSocketManager.connectNsdService(
                                serviceInfo,
                                NetworkUtils.getIpAddress(getApplication<Application>()),
                                DeviceInfo2.getDeviceName()
                            )
                        }
                        postDelayed(NoOpRunnable, 5000)
                    }
                }
            }
        }
    }

    private object NoOpRunnable : Runnable {
        override fun run() { /* Do nothing. */
        }
    }

    /**
     * Used both when this client ends a meeting it cannot close for everyone and when the server
     * broadcasts closeMeeting; the manager is reset before the socket is dropped.
     */
    private fun leaveMeeting() {
        database.loading = false
        WebSocketManager.reset()
        WebSocketManager.disconnectSocket()
    }

    /**
     * Puts the device state back to its defaults: not ready, locked, not busy, port 0, no expiry
     * and no stored password.
     */
    fun resetAppData() {
        appData.isReady = false
        appData.expiry = null
        appData.isLocked = true
        appData.isBusy = false
        appData.port = 0
        appData.displayName = ""
    }

    /**
     * The stop is queued behind any running discovery task, and shutdown still lets queued tasks
     * run, so the stop is carried out before the thread ends.
     */
    fun stopDiscovery() {
        executor?.execute{
            nsdHelper.stopDiscovery()
        }
        executor?.shutdown()
        executor = null
    }

    override fun onCleared() {
        super.onCleared()
        executor?.shutdown()
        joinMeetingCall?.cancel()
    }

    /**
     * Runs asynchronously; Retrofit on Android delivers both callbacks on the main thread, where
     * the toasts and view calls are made.
     */
    fun joinMeeting(serialNumber: String) {
        joinMeetingCall = apiService.joinMeeting(JoinMeetingInfo(serialNumber))
        joinMeetingCall?.enqueue(object : Callback<BaseJsonEntity<JoinMeetingResponse>> {
            override fun onResponse(
                call: Call<BaseJsonEntity<JoinMeetingResponse>>,
                response: Response<BaseJsonEntity<JoinMeetingResponse>>
            ) {
                // Only a body with code 0 counts as success; a missing body or any other code
                // shows the failure toast.
                if (response.body()?.code == 0) {
                    val text = context.getString(R.string.join_meeting_success)
                    showToast(text)
                    val joinMeetingResponse = response.body()?.entityClass
                    joinMeetingResponse?.let {
                        setMeetingName(it.meetingName)
                        appData.timestamp = it.meetingId
                        // A positive groupId marks the device unlocked and busy; for example,
                        // groupId 3 gives isLocked false and isBusy true, and groupId 0 gives
                        // locked and not busy.
                        appData.isLocked = it.groupId <= 0
                        appData.isBusy = it.groupId > 0
                        appData.expiry = it.createUserId
                        appData.port = it.groupType
                        // When the meeting's creator is the logged-in user, the device is marked
                        // ready and a chairRequest is sent with the server key saved at login.
                        if (it.createUserId == CommonUtils2.getUserId(context)) {
                            appData.isReady = true
                            webSocketClient.send(HostRequetWSData(
                                "chairRequest",
                                appData.host,
                                DeviceInfo2.getDeviceName()
                            ))
                        }
                    }
                    appData.serialNumber = serialNumber
                    // Serial number is stored before joinServer so later steps such as
                    // startClassMeeting and reconnectWebSocket read it from appData.
                    getMeetingName()?.let { startView.joinServer(it, 0) }
                } else {
                    val text = context.getString(R.string.join_meeting_fail)
                    showToast(text)
                }
            }

            override fun onFailure(call: Call<BaseJsonEntity<JoinMeetingResponse>>, t: Throwable) {
                val text = context.getString(R.string.join_meeting_fail)
                showToast(text)
                val strStackTrace = StackTraceUtils.stackTraceToString(t)
                LogUtils.error(strStackTrace)
            }

        })
    }

    /**
     * The token comes from the "login" preferences, with an empty default. roomPending is raised
     * so that the next code-0 connect reply opens the room.
     */
    fun reconnectWebSocket() {
        val preferences = SharedPreferencesUtils.getInstance(
            context,
            "login"
        )
        val token: String = preferences.getString("token", "")!!
        val initial = appData.isReady
        val serialNumber = appData.serialNumber
        roomPending = true
        WebSocketManager.connectMeeting(token, initial, serialNumber)
    }

    /**
     * A null name leaves database.message as it was, but scrollOffset is still refreshed from
     * appData.port.
     */
    fun setMeetingName(n: String?) {
        this.meetingName = n
        this.meetingName?.let {
            database.message = it
        }
        database.scrollOffset = appData.port
    }

    fun getMeetingName(): String? {
        return meetingName
    }

    /**
     * Matches on host address only, so services with different names on the same host count as
     * duplicates.
     */
    fun containsService(info: NsdServiceInfo): Boolean {
        for(service in discoveredServices) {
            if (service.host == info.host)
                return true
        }
        return false
    }

    fun openMeetingView(modelType: Int) {
        meetingName?.let {
            startView.openMeetingRoom(it, modelType)
        }
    }

    /**
     * When hasMore is set, the server is asked to close the meeting, and local teardown waits for
     * its closeMeeting message in handleEvent.
     */
    fun endMeeting() {
        if (database.hasMore) {
            webSocketClient.send(WSSendData("closeMeeting"))
        } else {
            leaveMeeting()
        }
    }

    /**
     * An empty serialNumber means the user picks from a list; a value makes the handler connect to
     * the matching device on its own.
     */
    fun startDiscovery(serialNumber: String = "", force: Boolean = true) {
        this.serialNumber = serialNumber
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor()
        }
        executor?.execute {
            // Any earlier run is stopped and the list emptied before the new setup, so a restart
            // never shows devices from the previous scan.
            nsdHelper.stopDiscovery()
            discoveredServices.clear()
            nsdHelper.setup(
                getApplication<Application>(),
                object : ServiceDiscovery.ServiceCallback {
                    // Discovery callbacks arrive off the main thread and are handed to the handler
                    // as messages: what 1 for resolved, 2 for lost.
                    override fun onServiceResolved2(serviceInfo: NsdServiceInfo) {
                        val msg = Message()
                        msg.what = 1
                        msg.obj = serviceInfo
                        handler.sendMessage(msg)
                    }

                    override fun onServiceLost2(serviceInfo: NsdServiceInfo) {
                        val msg = Message()
                        msg.what = 2
                        msg.obj = serviceInfo
                        handler.sendMessage(msg)
                    }
                }
            )
            nsdHelper.startDiscovery()
            // After 5 seconds the scan is stopped; if a serial number was requested and no login
            // has happened by then, the device is reported as not found.
            handler.postDelayed({
                nsdHelper.stopDiscovery()
                startView.resetView()
                if (serialNumber.isNotEmpty()
                    && !appData.isLoggedIn) {
                    showToast(R.string.device_not_found)
                    startView.hideConnecting()
                }
            }, 5000)
        }

    }

    /**
     * The password is kept in displayName until the login reply arrives; handleEvent clears it if
     * the server refuses it.
     */
    fun login(password: String) {
        val request = LoginWSData(
            "loginRequest",
            DeviceInfo2.getDeviceName(),
            password
        )
        appData.displayName = password
        webSocketClient.send(request)
    }

    /**
     * Reuses the meetingId and serial number stored by joinMeeting, so it must follow a successful
     * join.
     */
    fun startClassMeeting(classId: Long, isClassroom: Boolean) {
        val meetingId = appData.timestamp
        val serialNumber = appData.serialNumber
        startClassCall = apiService.startClassMeeting(StartClassMeetingRequest(classId, meetingId, serialNumber))
        startClassCall?.enqueue(object : Callback<BaseJsonEntity<StartClassMeetingResponse>> {
            override fun onResponse(call: Call<BaseJsonEntity<StartClassMeetingResponse>>, response: Response<BaseJsonEntity<StartClassMeetingResponse>>) {
                if (response.body()?.code == 0) {
                    // On success the device is marked ready, unlocked and busy, and the expiry
                    // field is set to the stored userID.
                    appData.isReady = true
                    appData.isLocked = false
                    appData.expiry = SharedPreferencesUtils.getLoginInstance(context).getLong("userID")
                    appData.isBusy = true
                    // Falls back to port 0 when the reply has no entity.
                    appData.port = response.body()?.entityClass?.groupType ?: 0
                    var name = response.body()?.entityClass?.name
                    setMeetingName(name)
                    // chairRequest is sent before reconnectWebSocket, whose raised roomPending
                    // lets the next connect reply open the room.
                    webSocketClient.send(HostRequetWSData(
                        "chairRequest",
                        appData.host,
                        DeviceInfo2.getDeviceName()
                    ))
                    reconnectWebSocket()
                } else {
                    // The server's own message is preferred; without one the text names either a
                    // classroom or a meeting, depending on isClassroom.
                    val messageL = response.body()?.message
                    showToast(messageL ?: String.format(context.getString(R.string.start_classroom_meeting_fail), context.getString(
                        if (isClassroom) R.string.classroom else R.string.meeting
                    )))
                }
            }
            override fun onFailure(call: Call<BaseJsonEntity<StartClassMeetingResponse>>, t: Throwable) {
                reportErrorMessage(t, String.format(context.getString(R.string.start_classroom_meeting_fail), context.getString(
                    if (isClassroom) R.string.classroom else R.string.meeting
                )))
                val strStackTrace = StackTraceUtils.stackTraceToString(t)
                LogUtils.error(strStackTrace)
            }
        })
    }

    /**
     * Dispatches on the event's runtime type; only the first matching branch runs.
     */
    fun handleEvent(event: Event) {
        if (event is ConnectEvent) {
            if (event.result) {
                val text = context.getString(R.string.connect_success)
                showToast(text)
            }
        } else if (event is LoginResponseWSData) {
            // Login response codes: 1 means success and starts the HTTP join with the serial
            // number from the reply, 0 means failure, and 2 opens the link dialog only while the
            // meeting socket is down. Any other code is ignored.
            when(event.response) {
                1 -> {
                    appData.isLoggedIn = true
                    appData.host = event.serverKey
                    val text = context.getString(R.string.login_success)
                    showToast(text)
                    val serialNumber = event.serialNumber
                    joinMeeting(serialNumber)
                }
                0 -> {
                    appData.isLoggedIn = false
                    // The refused password is dropped, so the next login asks for it again.
                    appData.displayName = ""
                    val text = context.getString(R.string.login_failed)
                    showToast(text)
                }
                2 -> {
                    if (!WebSocketManager.isSocketConnected()) {
                        startView.showLinkDialog(true)
                    }
                }
            }
        } else if (event is ConnectServerResponse) {
            // Code 0 in reply to this screen's connect opens the room once, but only once a
            // meeting name is known. Otherwise the connecting view stays shown. Later code-0
            // replies (the reconnects of a chair change) set the user's role again.
            if (event.code == 0) {
                // If no meeting name is known yet, roomPending stays set, so a later code-0 reply
                // can still open the room.
                getMeetingName()?.let {
                    // This return leaves handleEvent entirely, after only the role sync.
                    if (!roomPending) {
                        BoardMessageSender.syncUserRole(context)
                        return
                    }
                    roomPending = false
                    startView.hideConnecting()
                    startView.openMeetingRoom(it, 0)
                }
            }
        } else if (event is WSReceiveData) {
            // A closeMeeting message from the server tears down this client's connection, whether
            // or not this client asked for the close.
            if (event.action.equals("closeMeeting")) {
                leaveMeeting()
            }
        }
    }
}
