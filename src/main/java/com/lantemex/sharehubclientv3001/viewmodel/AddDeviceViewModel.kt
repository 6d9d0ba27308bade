/*
 * Registers a device on the server from a register code, in two asynchronous Retrofit steps.
 * checkRegisterCode first asks ifSetPassword about the code. Depending on the answer, it either
 * calls addDevice itself or passes the code to the injected TimePickListener, which then owns the
 * next step. Results reach the user only through toasts and error reports from BaseViewModel, and
 * the class keeps no device state.
 */
package com.lantemex.sharehubclientv3001.viewmodel

import android.app.Application
import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.api.ApiService
import com.lantemex.sharehubclientv3001.base.BaseViewModel
import com.lantemex.sharehubclientv3001.data.http.AddDeviceRequest
import com.lantemex.sharehubclientv3001.data.http.BaseJsonEntity
import com.lantemex.sharehubclientv3001.model.AppState
import com.lantemex.sharehubclientv3001.util.ApiClient
import com.lantemex.sharehubclientv3001.view.devices.TimePickListener
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AddDeviceViewModel : BaseViewModel {

    private val addDeviceView: TimePickListener

    constructor(db: AppState, application: Application, addDeviceView: TimePickListener) : super(db, application) {
        this.addDeviceView = addDeviceView
    }

    private val apiService: ApiService = ApiClient.getInstance().defaultClient
    /**
     * Each field holds only the most recent call of its kind, so a second request replaces the
     * reference to the first one.
     */
    private var registerCall: Call<BaseJsonEntity<Boolean>>? = null
    private var addDeviceCall: Call<BaseJsonEntity<Any>>? = null

    fun checkRegisterCode(registerCode: String) {
        registerCall = apiService.ifSetPassword(registerCode)
        registerCall?.enqueue(object : Callback<BaseJsonEntity<Boolean>> {
            override fun onResponse(call: Call<BaseJsonEntity<Boolean>>, response: Response<BaseJsonEntity<Boolean>>) {
                // A body with code 0 counts as success. Anything else, including a missing body,
                // shows the server's message or falls back to the check_passwrod_fail string.
                if (response.body() != null && response.body()!!.code == 0) {
                    // only an explicit false adds the device directly
                    if (response.body()?.entityClass == false)
                        addDevice(registerCode)
                    else
                        addDeviceView.onTimeSelected(registerCode)
                } else
                    showToast(response.body()?.message ?: context.getString(R.string.check_passwrod_fail))

            }

            override fun onFailure(call: Call<BaseJsonEntity<Boolean>>, t: Throwable) {
                reportErrorResource(t, R.string.check_passwrod_fail)
            }

        })
    }

    fun getAddDeviceView(): TimePickListener {
        return addDeviceView
    }

    /**
     * Success shows the "device added" toast; no state is stored here.
     */
    fun addDevice(registerCode: String, alias: String? = null) {
        // The alias defaults to null, so the call from checkRegisterCode sends the register code
        // with no alias.
        addDeviceCall = apiService.addDevice(AddDeviceRequest(alias, registerCode))
        addDeviceCall?.enqueue(object : Callback<BaseJsonEntity<Any>> {

            override fun onResponse(call: Call<BaseJsonEntity<Any>>, response: Response<BaseJsonEntity<Any>>) {
                if (response.body() != null && response.body()!!.code == 0)
                    showToast(R.string.add_device_success)
                else {
                    showToast(response.body()?.message ?: context.getString(R.string.add_device_fail))
                }
            }

            override fun onFailure(call: Call<BaseJsonEntity<Any>>, t: Throwable) {
                // Transport failures here are reported with the send_code_timeout string, not
                // add_device_fail, which only covers responses the server rejected.
                reportErrorResource(t, R.string.send_code_timeout)
            }

        })
    }
}
