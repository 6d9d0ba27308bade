/*
 * Runs device binding on the shared default client: bindDevice enqueues overInteract
 * asynchronously, reports the outcome to the callback, and returns the Call so it can be
 * cancelled.
 */
package com.lantemex.sharehubclientv3001.biz

import com.lantemex.sharehubclientv3001.data.http.BaseJsonEntity
import com.lantemex.sharehubclientv3001.util.ApiClient
import retrofit2.Call
import retrofit2.Callback

object DeviceRepository {
    private val resourceApi = ApiClient.getInstance().defaultClient

    fun bindDevice(
        serialNumber: String, id: Long, callback: Callback<BaseJsonEntity<Any>>
    ): Call<BaseJsonEntity<Any>> {
        return resourceApi.overInteract(serialNumber, id).also {
            it.enqueue(callback)
        }
    }
}
