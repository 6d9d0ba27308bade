/*
 * Drives a folder picker: a path list from the root to the current folder and a list of that
 * folder's subfolders, each shown through an adapter placed on the DataSelection.
 * selectResourceType must run first because it adds the root path entry, and every other call uses
 * the last path entry's id as the current folder. loadFolders fetches that folder's contents and
 * rebuilds the subfolder list. Tapping a subfolder appends it to the path, and tapping a path
 * entry trims the path back to that entry. createFolder, moveFiles and uploadFile all act on the
 * current folder, and onCleared cancels the request handles they store.
 */
package com.lantemex.sharehubclientv3001.viewmodel

import android.app.Application
import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.base.BaseViewModel
import com.lantemex.sharehubclientv3001.data.http.AddLibraryFile
import com.lantemex.sharehubclientv3001.data.http.Attach
import com.lantemex.sharehubclientv3001.data.http.BaseJsonEntity
import com.lantemex.sharehubclientv3001.data.http.CreateFolderInfo
import com.lantemex.sharehubclientv3001.data.http.GetDataListInfoResponse
import com.lantemex.sharehubclientv3001.data.http.PageDataResponse
import com.lantemex.sharehubclientv3001.model.DataSelection
import com.lantemex.sharehubclientv3001.model.FolderItem
import com.lantemex.sharehubclientv3001.model.ItemModel
import com.lantemex.sharehubclientv3001.biz.ResourceRepository
import com.lantemex.sharehubclientv3001.util.ApiClient
import com.lantemex.sharehubclientv3001.util.CommonUtils2.uploadFile
import com.lantemex.sharehubclientv3001.view.data.FolderAdapter
import com.lantemex.sharehubclientv3001.view.data.ItemAdapter
import com.lantemex.sharehubclientv3001.view.data.Refreshable2
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.LinkedList

class FolderViewModel(val db: DataSelection, application: Application, val selectMoveFolderView: Refreshable2) : BaseViewModel(db, application) {
    /**
     * Stays 0 until selectResourceType runs, and is sent with the create and list requests.
     */
    private var resourceType: Int = 0
    /**
     * The last entry is the current folder, and every request reads its id; while the list is
     * empty, pathItems[pathItems.lastIndex] throws IndexOutOfBoundsException.
     */
    private val pathItems = LinkedList<ItemModel>()
    private var pathAdapter: ItemAdapter? = null
    /**
     * One list is refilled in place, so the adapter built on it keeps seeing the current contents.
     */
    private val folders = ArrayList<FolderItem>()
    private var folderAdapter: FolderAdapter? = null


    /**
     * Each new request overwrites its field, so onCleared cancels only the latest request of each
     * kind.
     */
    private var listCall: Call<BaseJsonEntity<PageDataResponse<GetDataListInfoResponse>>>? = null
    private var createCall: Call<BaseJsonEntity<Any>>? = null
    private var moveCall: Call<BaseJsonEntity<Any>>? = null
    private var uploadDisposable: Disposable? = null
    private val rxAppBiz = ApiClient.getInstance().defaultService

    override fun onCleared() {
        super.onCleared()
        listCall?.cancel()
        createCall?.cancel()
        moveCall?.cancel()
        uploadDisposable?.dispose()
    }

    fun selectResourceType(type: Int) {
        resourceType = type
        // For a type other than 1, 2 or 3, the else branch's return leaves the function before
        // anything is added, but resourceType has already been set.
        pathItems.add(
            ItemModel(
                0, when (type) {
                    1 -> context.getString(R.string.data_name)
                    2 -> context.getString(R.string.video_name)
                    3 -> context.getString(R.string.meeting_room_name)
                    else -> return
                }, true
            )
        )
        // The adapter is built once and reused; a later call only appends another path entry.
        if (pathAdapter == null) {
            // tapping a path entry drops every entry after it and reloads that folder
            pathAdapter = ItemAdapter(pathItems) {
                // Removing from the end keeps the lower indices valid: with 4 entries, tapping
                // index 1 removes 3 and then 2. Tapping the last entry removes nothing and just
                // reloads.
                for (i in pathItems.size - 1 downTo it + 1) {
                    pathItems.removeAt(i)
                    pathAdapter?.notifyItemRemoved(i)
                }
                loadFolders()
            }
            db.selectedView = pathAdapter
        }
    }

    fun createFolder(folderName: String) {
        // The new folder goes under the current folder, and a success reloads the list so it
        // appears.
        createCall = ResourceRepository.createFolder(CreateFolderInfo(folderName, pathItems[pathItems.lastIndex].id, resourceType),
            object : Callback<BaseJsonEntity<Any>> {
                override fun onResponse(call: Call<BaseJsonEntity<Any>>, response: Response<BaseJsonEntity<Any>>) {
                    if (response.body()?.code == 0) {
                        loadFolders()
                    } else {
                        showToast(response.body()?.message ?: context.getString(R.string.create_folder_fail))
                    }
                }

                override fun onFailure(call: Call<BaseJsonEntity<Any>>, t: Throwable) {
                    reportErrorResource(t, R.string.create_folder_fail)
                }
            })
    }

    fun moveFiles(ids: String) {
        // Moves the given ids into the current folder; a success refreshes selectMoveFolderView
        // instead of this list.
        moveCall = ResourceRepository.moveResource(pathItems[pathItems.lastIndex].id, ids, object : Callback<BaseJsonEntity<Any>> {
            override fun onResponse(call: Call<BaseJsonEntity<Any>>, response: Response<BaseJsonEntity<Any>>) {
                if (response.body()?.code == 0) {
                    showToast(R.string.move_file_success)
                    selectMoveFolderView.refresh()
                } else {
                    showToast(response.body()?.message ?: context.getString(R.string.move_folder_fail))
                }
            }

            override fun onFailure(call: Call<BaseJsonEntity<Any>>, t: Throwable) {
                reportErrorResource(t, R.string.move_folder_fail)
            }
        })
    }

    fun loadFolders() {
        // Only page 1 is requested. Any code other than 0 leaves the existing list as it was.
        listCall = ResourceRepository.getDataList(
            1, pathItems[pathItems.lastIndex].id, resourceType, object :
                Callback<BaseJsonEntity<PageDataResponse<GetDataListInfoResponse>>> {
                override fun onResponse(
                    call: Call<BaseJsonEntity<PageDataResponse<GetDataListInfoResponse>>>,
                    response: Response<BaseJsonEntity<PageDataResponse<GetDataListInfoResponse>>>
                ) {
                    if (response.body()?.code == 0) {
                        folders.clear()
                        response.body()?.entityClass?.run {
                            pageData.forEach {
                                // Null entries or fields become an empty name, time 0 and id 0.
                                folders.add(FolderItem(it?.name ?: "", it?.createTime ?: 0L, it?.id ?: 0L))
                            }
                            // The first successful load builds the adapter and publishes it as
                            // db.detailView; later loads only signal a full data change.
                            if (folderAdapter == null) {
                                with(FolderAdapter(folders) {
                                    // The tapped folder becomes the current folder, and the reload
                                    // below fetches its children.
                                    pathItems.add(ItemModel(folders[it].id, folders[it].name, false))
                                    // The index passed is the new entry's, the last one.
                                    pathAdapter?.notifyItemInserted(pathItems.size - 1)
                                    loadFolders()
                                }) {
                                    folderAdapter = this
                                    db.detailView = this
                                }
                            } else {
                                folderAdapter?.notifyDataSetChanged()
                            }
                        }
                    } else {
                        showToast(response.body()?.message ?: context.getString(R.string.get_data_list_fail))
                    }
                }

                override fun onFailure(call: Call<BaseJsonEntity<PageDataResponse<GetDataListInfoResponse>>>, t: Throwable) {
                    reportErrorResource(t, R.string.get_data_list_fail)
                }
            }, 0)
    }

    fun cancelUpload() {
        // Disposing the upload chain means neither the success nor the error handler runs, so no
        // toast appears.
        uploadDisposable?.dispose()
    }

    fun uploadFile(filePath: String) {
        // The file is uploaded first; its Attach is then registered in the current folder, which
        // is read when flatMap runs. A non-zero code or a missing Attach becomes an error, so both
        // end in the error handler.
        uploadDisposable = uploadFile(filePath, rxAppBiz, context)
            .flatMap {
                if (it.code != 0) {
                    return@flatMap Single.error<BaseJsonEntity<Any>>(IllegalStateException(context.getString(R.string.upload_file_fail)))
                }
                // If entityClass is non-null but not an Attach, this cast throws, and the
                // exception reaches the error handler.
                val attach: Attach? = (it.entityClass) as Attach?
                if (attach != null) {
                    rxAppBiz.addLibraryFile(AddLibraryFile(attach, pathItems[pathItems.lastIndex].id, 3))
                } else {
                    return@flatMap Single.error<BaseJsonEntity<Any>>(IllegalStateException(context.getString(R.string.upload_file_fail)))
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.code == 0) {
                    showToast(R.string.upload_success)
                    selectMoveFolderView.refresh()
                } else {
                    showToast(it.message ?: context.getString(R.string.upload_failed))
                }
            }, {
                reportErrorResource(it, R.string.upload_failed)
            })
    }
}
