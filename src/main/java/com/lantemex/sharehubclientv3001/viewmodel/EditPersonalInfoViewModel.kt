/*
 * Saves one edited personal-info field. The bound KeyValueBinding supplies the key and new value
 * sent to the server, plus a title that names the field in messages. On success the view is
 * closed; on any failure a formatted message is shown. The pending call is cancelled when the view
 * model is cleared.
 */
package com.lantemex.sharehubclientv3001.viewmodel

import android.app.Application
import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.base.BaseViewModel
import com.lantemex.sharehubclientv3001.data.http.BaseJsonEntity
import com.lantemex.sharehubclientv3001.data.http.EditPersonalInfoRequest
import com.lantemex.sharehubclientv3001.model.KeyValueBinding
import com.lantemex.sharehubclientv3001.util.ApiClient
import com.lantemex.sharehubclientv3001.view.personalInfo.EditPersonalInfoView
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EditPersonalInfoViewModel(val db: KeyValueBinding, application: Application, val view: EditPersonalInfoView):
        BaseViewModel(db, application) {

    private val apiService = ApiClient.getInstance().defaultClient
    private var currentCall: Call<BaseJsonEntity<Any>>? = null

    fun updatePersonalInfo() {
        currentCall = apiService.editPersonalInfo(EditPersonalInfoRequest(db.key, db.value))

        currentCall?.enqueue(object: Callback<BaseJsonEntity<Any>> {
            override fun onResponse(call: Call<BaseJsonEntity<Any>>, response: Response<BaseJsonEntity<Any>>) {
                if (response.body()?.code == 0) {
                    // db.title fills the format placeholder of the message string, so the toast
                    // names the field that was edited.
                    showToast(String.format(applicationInstance.getString(R.string.edit_user_info_success), db.title))
                    view.close()
                } else {
                    val message = response.body()?.message ?: String.format(applicationInstance.getString(R.string.edit_user_info_fail), db.title)
                    showToast(message)
                }
            }

            // Network failures use the same title-formatted failure text and pass it, with the
            // throwable, to reportErrorMessage.
            override fun onFailure(call: Call<BaseJsonEntity<Any>>, t: Throwable) {
                val message = String.format(applicationInstance.getString(R.string.edit_user_info_fail), db.title)
                reportErrorMessage(t, message)
            }
        })
    }

    override fun onCleared() {
        currentCall?.cancel()
        super.onCleared()
    }
}
