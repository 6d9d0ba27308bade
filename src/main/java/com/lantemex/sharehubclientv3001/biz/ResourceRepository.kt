/*
 * Wraps the resource-library endpoints of the default client in callback-style calls. Each method
 * builds the request body, enqueues the Retrofit Call so it runs asynchronously and reports to the
 * given callback, and returns that same Call so the caller can cancel it. A returned Call is
 * already enqueued, so a retry needs clone() rather than a second enqueue.
 */
package com.lantemex.sharehubclientv3001.biz

import com.lantemex.sharehubclientv3001.data.http.AddLibraryFile
import com.lantemex.sharehubclientv3001.data.http.AddTaskInfo
import com.lantemex.sharehubclientv3001.data.http.BaseJsonEntity
import com.lantemex.sharehubclientv3001.data.http.CreateFolderInfo
import com.lantemex.sharehubclientv3001.data.http.GetDataListInfo
import com.lantemex.sharehubclientv3001.data.http.GetDataListInfoResponse
import com.lantemex.sharehubclientv3001.data.http.InteractionDetail
import com.lantemex.sharehubclientv3001.data.http.MoveResourceRequest
import com.lantemex.sharehubclientv3001.data.http.PageData
import com.lantemex.sharehubclientv3001.data.http.PageDataResponse
import com.lantemex.sharehubclientv3001.data.http.RenameResourceRequest
import com.lantemex.sharehubclientv3001.data.http.ResourceDetail
import com.lantemex.sharehubclientv3001.data.http.StartTaskRequest
import com.lantemex.sharehubclientv3001.util.ApiClient
import retrofit2.Call
import retrofit2.Callback

object ResourceRepository {
    /**
     * Read once when the object is first used; if ApiClient later hands out a different default
     * client, this reference keeps the old one.
     */
    private val resourceApi = ApiClient.getInstance().defaultClient

    fun getDataList(
        pageNum: Int, interactId: Long, interactType: Int,
        callback: Callback<BaseJsonEntity<PageDataResponse<GetDataListInfoResponse>>>,
        arrangeStatus: Int? = null, keyWord: String = ""
    ): Call<BaseJsonEntity<PageDataResponse<GetDataListInfoResponse>>> {
        // The page size is fixed at 15; only pageNum, the interaction and the optional filters
        // vary between requests, and a null arrangeStatus is passed on unchanged.
        return resourceApi.selectResources(
            PageData(
                pageNum, 15,
                GetDataListInfo(
                    interactId,
                    interactType,
                    arrangeStatus,
                    keyWord
                )
            )
        )
            .also { it.enqueue(callback) }
    }

    fun renameResource(
        id: Long, name: String,
        callback: Callback<BaseJsonEntity<Any>>
    ): Call<BaseJsonEntity<Any>> {
        return resourceApi.renameResource(RenameResourceRequest(id, name)).also {
            it.enqueue(callback)
        }
    }

    fun getInteractionDetail(
        id:Long, callback: Callback<BaseJsonEntity<InteractionDetail>>
    ): Call<BaseJsonEntity<InteractionDetail>>{
        // Uses the default client's findInteractionById, which returns a Call rather than an Rx
        // Single.
        return resourceApi.findInteractionById(id).also { it.enqueue(callback) }
    }

    fun addLibraryFile(
        addLibraryFile: AddLibraryFile, callback: Callback<BaseJsonEntity<Any>>
    ): Call<BaseJsonEntity<Any>> {
        return resourceApi.addLibraryFile(addLibraryFile).also { it.enqueue(callback) }
    }

    fun addTask(
        name: String, id: Long,
        callback: Callback<BaseJsonEntity<Any>>
    ): Call<BaseJsonEntity<Any>> {
        // AddTaskInfo receives name before id, matching this method's parameter order.
        return resourceApi.addTask(AddTaskInfo(name, id)).also { it.enqueue(callback) }
    }

    fun getResourceDetail(
        id: Long, callback: Callback<BaseJsonEntity<ResourceDetail>>
    ): Call<BaseJsonEntity<ResourceDetail>> {
        return resourceApi.getResourceInfo(id).also { it.enqueue(callback) }
    }

    fun deleteResource(
        id: Long, callback: Callback<BaseJsonEntity<Any>>
    ): Call<BaseJsonEntity<Any>> {
        return resourceApi.deleteResource(id).also { it.enqueue(callback) }
    }

    /**
     * Takes all ids as one String passed straight to deleteMultiResources; unlike deleteResource,
     * nothing here splits or checks it.
     */
    fun deleteResources(
        ids: String, callback: Callback<BaseJsonEntity<Any>>
    ): Call<BaseJsonEntity<Any>> {
        return resourceApi.deleteMultiResources(ids).also { it.enqueue(callback) }
    }

    fun createFolder(
        createFolderInfo: CreateFolderInfo, callback: Callback<BaseJsonEntity<Any>>
    ): Call<BaseJsonEntity<Any>> {
        return resourceApi.createFolder(createFolderInfo).also { it.enqueue(callback) }
    }

    fun moveResource(
        targetId: Long, ids: String, callback: Callback<BaseJsonEntity<Any>>
    ):
            Call<BaseJsonEntity<Any>> {
        // ids has the same single-string form as in deleteResources; targetId and ids are packed
        // into one MoveResourceRequest body.
        return resourceApi.moveResource(MoveResourceRequest(targetId, ids)).also {
            it.enqueue(callback)
        }
    }

    fun startTask(
        fileId: Long, interactionId: Long, callback: Callback<BaseJsonEntity<Any>>
    ): Call<BaseJsonEntity<Any>> {
        // Sends the file and interaction ids to resourceRelease as one StartTaskRequest.
        return resourceApi.resourceRelease(
            StartTaskRequest(
                fileId,
                interactionId
            )
        ).also { it.enqueue(callback) }
    }
}
