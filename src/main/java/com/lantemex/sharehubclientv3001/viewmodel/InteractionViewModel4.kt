/*
 * Keeps the live participant list for an interaction and sends three kinds of selection request to
 * the server. Socket join events and a successful extract add UserItem2 rows to the inherited
 * users list and notify the inherited userAdapter. Leave events and a successful manual pick
 * remove a row whose lastSeen equals the user id, and a successful clear empties the list. Each
 * request reads the serial number from AppState, runs asynchronously through Retrofit enqueue and
 * reports its outcome with a toast.
 */
package com.lantemex.sharehubclientv3001.viewmodel

import android.app.Application
import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.api.ApiService
import com.lantemex.sharehubclientv3001.base.AppState
import com.lantemex.sharehubclientv3001.data.http.BaseJsonEntity
import com.lantemex.sharehubclientv3001.data.http.ClearSelectPersonRequest
import com.lantemex.sharehubclientv3001.data.http.InteractionDetail
import com.lantemex.sharehubclientv3001.data.http.ManualSelectPersonRequest
import com.lantemex.sharehubclientv3001.data.http.SelectPersonResponse
import com.lantemex.sharehubclientv3001.data.serversocket.JoinInteractionReceiveData
import com.lantemex.sharehubclientv3001.data.serversocket.ServerScreenShootData
import com.lantemex.sharehubclientv3001.biz.BoardMessageSender
import com.lantemex.sharehubclientv3001.model.AppDatabase2
import com.lantemex.sharehubclientv3001.model.UserItem2
import com.lantemex.sharehubclientv3001.util.ApiClient
import com.lantemex.sharehubclientv3001.view.interaction.InteractionListView
import com.lantemex.sharehubclientv3001.view.interaction.OptionResultAdapter
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class InteractionViewModel4(
    db: AppDatabase2,
    application: Application,
    interactionView: InteractionListView
) : InteractionViewModel2(db, application, interactionView) {
    /**
     * Shared default Retrofit service from the ApiClient singleton, used by all three requests.
     */
    private val service: ApiService = ApiClient.getInstance().defaultClient
    /**
     * Only the latest call of each kind is kept, because each new request overwrites its field;
     * onCleared cancels through these references.
     */
    private var selectPersonCall: Call<BaseJsonEntity<SelectPersonResponse>>? = null
    private var manualSelectCall: Call<BaseJsonEntity<Any>>? = null
    private var clearCall: Call<BaseJsonEntity<Any>>? = null

    fun onUserJoined(receiveData: JoinInteractionReceiveData) {
        val item = UserItem2(
            receiveData.data.userData.avatarUrl,
            receiveData.data.userData.nickName,
            receiveData.data.userData.id,
            true
        )
        users.add(item)
        // The adapter is created lazily on the first join over the same users list and published
        // on db.adapter; later joins only signal the new last row.
        if (userAdapter == null) {
            userAdapter = OptionResultAdapter(users)
            db.adapter = userAdapter
        } else {
            // The item is already appended, so the index is size minus one; for example, 3 rows
            // become 4 and position 3 is notified.
            userAdapter?.notifyItemInserted(users.size - 1)
        }
    }

    fun onUserLeft(receiveData: JoinInteractionReceiveData) {
        removeItemById(receiveData.data.userData.id)
    }

    /**
     * Linear scan comparing each row's lastSeen with the id; stopping after the first match
     * removes one duplicate at most and avoids iterating over shifted indices, and an unknown id
     * changes nothing.
     */
    private fun removeItemById(id: Long) {
        for (i in users.indices) {
            if (users[i].lastSeen == id) {
                users.removeAt(i)
                userAdapter?.notifyItemRemoved(i)
                break
            }
        }
    }

    fun clearSelectedPerson(id: Long) {
        val serialNumber = AppState.getInstance().serialNumber
        clearCall = service.clearSelectPerson(ClearSelectPersonRequest(id, serialNumber))
        clearCall?.enqueue(object : Callback<BaseJsonEntity<Any>> {
            override fun onResponse(
                call: Call<BaseJsonEntity<Any>>,
                response: Response<BaseJsonEntity<Any>>
            ) {
                // Success requires a body with code 0; otherwise the server's message is shown,
                // falling back to the local string when the body or message is null.
                if (response.body() != null && response.body()!!.code == 0) {
                    showToast(R.string.delete_success)
                    // The whole list is dropped, so a full data-set notification replaces per-item
                    // signals.
                    users.clear()
                    userAdapter?.notifyDataSetChanged()
                } else {
                    showToast(
                        response.body()?.message ?: context.getString(R.string.clear_select_person_fail)
                    )
                }
            }

            override fun onFailure(call: Call<BaseJsonEntity<Any>>, t: Throwable) {
                // Transport failures, with no HTTP response at all, are reported through the
                // inherited error helper.
                reportErrorResource(t, R.string.clear_select_person_fail)
            }
        })
    }

    fun fetchSelectedPerson(interactionId: Long) {
        val serialNumber = AppState.getInstance().serialNumber
        selectPersonCall = service.startExtract(serialNumber, interactionId)
        selectPersonCall?.enqueue(object : Callback<BaseJsonEntity<SelectPersonResponse>> {
            override fun onResponse(
                call: Call<BaseJsonEntity<SelectPersonResponse>>,
                response: Response<BaseJsonEntity<SelectPersonResponse>>
            ) {
                // Responses without a body or with a non-zero code are ignored with no toast,
                // unlike the other two requests.
                if (response.body() != null && response.body()!!.code == 0) {
                    showToast(R.string.extract_select_success)
                    if (response.body() != null) {
                        val extractUser: SelectPersonResponse? =
                            response.body()!!.entityClass
                        // A null payload adds nothing; if no adapter exists yet, the row enters
                        // the list without any notification.
                        if (extractUser != null) {
                            val item =
                                UserItem2(
                                    extractUser.userData.avatarUrl,
                                    extractUser.userData.nickName,
                                    extractUser.userData.id,
                                    true
                                )
                            users.add(item)
                            userAdapter?.notifyItemInserted(users.size - 1)
                        }
                    }
                }
            }

            override fun onFailure(call: Call<BaseJsonEntity<SelectPersonResponse>>, t: Throwable) {
                reportErrorResource(t, R.string.extract_select_failure)
            }
        })
    }

    fun manuallySelectPerson(interactionId: Long, pos: Int) {
        val serialNumber = AppState.getInstance().serialNumber
        // pos must be a valid index into users, otherwise an exception is thrown before any
        // request is sent; the id is captured now so the later removal matches by id even if rows
        // shift meanwhile.
        val userId = users[pos].lastSeen
        manualSelectCall = service.cancelExtract(
            ManualSelectPersonRequest(interactionId, serialNumber, userId)
        )
        manualSelectCall?.enqueue(object : Callback<BaseJsonEntity<Any>> {
            override fun onResponse(
                call: Call<BaseJsonEntity<Any>>,
                response: Response<BaseJsonEntity<Any>>
            ) {
                if (response.body() != null && response.body()!!.code == 0) {
                    showToast(R.string.select_success)
                    // Removal goes by the captured id, not by pos, because joins or leaves may
                    // have moved the row.
                    removeItemById(userId)
                } else {
                    showToast(
                        response.body()?.message ?: context.getString(R.string.cancel_select_person_fail)
                    )
                }
            }

            override fun onFailure(call: Call<BaseJsonEntity<Any>>, t: Throwable) {
                reportErrorResource(t, R.string.cancel_select_person_fail)
            }
        })
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels pending clear and extract requests when the view model is cleared.
        if (clearCall != null) clearCall!!.cancel()
        if (selectPersonCall != null) selectPersonCall!!.cancel()
    }

    fun sendScreenShot() {
        // Copied to a local for the null check; with no loaded interaction, nothing is sent.
        val interaction: InteractionDetail? = this.interactionDetail
        if (interaction != null) {
            BoardMessageSender.sendScreenShoot(
                ServerScreenShootData(
                    interaction.id,
                    interaction.interactStatus,
                    interaction.interactType,
                    interaction.name
                )
            )
        }
    }
}
