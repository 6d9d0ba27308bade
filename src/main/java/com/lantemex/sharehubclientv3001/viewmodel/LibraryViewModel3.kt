/*
 * Browses a nested library of folders, files and tasks, keeping a stack of folder ids whose top
 * entry is the folder currently shown. Entering a folder pushes its id and navigating back pops
 * one; each change reloads the top folder through the inherited loadDataList. New folders, tasks
 * and attachments go to the top of the stack when the view is a TaskLibraryFragment, and otherwise
 * to the id the caller passes. Task requests go through ResourceRepository with toast feedback,
 * and only the add-task call is kept for cancellation in onCleared.
 */
package com.lantemex.sharehubclientv3001.viewmodel

import android.app.Application
import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.data.http.Attach
import com.lantemex.sharehubclientv3001.data.http.BaseJsonEntity
import com.lantemex.sharehubclientv3001.biz.ResourceRepository
import com.lantemex.sharehubclientv3001.model.LibrarySearchBinding
import com.lantemex.sharehubclientv3001.util.ApiClient
import com.lantemex.sharehubclientv3001.util.CommonUtils2
import com.lantemex.sharehubclientv3001.util.LogUtils
import com.lantemex.sharehubclientv3001.util.StackTraceUtils
import com.lantemex.sharehubclientv3001.view.data.LibraryView
import com.lantemex.sharehubclientv3001.view.data.task.TaskLibraryFragment
import com.lantemex.sharehubclientv3001.view.task.TaskFolderView
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.LinkedList

class LibraryViewModel3(db: LibrarySearchBinding, application: Application, libraryView: LibraryView,
                        private var showAll: Boolean,  private val rootOnly: Boolean
): LibraryViewModel(db, application, libraryView) {
    private val rxApiService = ApiClient.getInstance().defaultService
    /**
     * Folder path from the root to the current folder. The first entry is the root id and is never
     * popped.
     */
    private val folderIds: MutableList<Long> = LinkedList()
    private var taskCall: Call<BaseJsonEntity<Any>>? = null

    fun reloadFolder() {
        showBatchOperation(1)
    }


    /**
     * Returns true when already at the root, leaving back handling to the caller. Otherwise it
     * drops the current folder and reloads its parent: for example, [0, 12, 40] becomes [0, 12]
     * and folder 12 is loaded.
     */
    fun navigateBack(): Boolean {
        return if (folderIds.size > 1) {
            folderIds.removeAt(folderIds.lastIndex)
            loadFolderContent(true)
            false
        } else {
            true
        }
    }

    override fun onCleared() {
        super.onCleared()
        taskCall?.cancel()
    }

    /**
     * rootId only seeds an empty stack, so later calls with a different rootId still load the
     * current top folder.
     */
    fun loadFolderContent(reload: Boolean, rootId: Long = 0, keyWord: String = "", folderId: Long = 0) {
        if (folderIds.isEmpty()) {
            folderIds.add(rootId)
        }
        // Selecting a folder hands its size, its name and the current showAll flag to the view;
        // any other item is opened. Started tasks use the folderId argument, which is 0 when the
        // call comes from navigateBack or enterFolder.
        loadDataList(folderIds[folderIds.lastIndex], reload, 1, keyWord, rootOnly, showAll, { file ->

            if (file.isFolder) {
                libraryView.folderDetail(file.size, file.name, showAll)
            } else {
                libraryView.openLibraryItem(file)
            }

        }) { taskId -> startTask(folderId, taskId) }
    }

    fun uploadFile(toUpload: String) {
        CommonUtils2.uploadFileAsync(toUpload, rxApiService, getApplication(), true) { me: BaseJsonEntity<Attach>?, error: Throwable? ->
            if (error != null) {
                reportErrorResource(error, R.string.msg_upload_file_error)
            } else {
                libraryView.onAttachSelected(me?.entityClass)
            }
        }
    }


    fun openFolder(folderName: String, parentId: Long = 0) {
        // The TaskLibraryFragment branch reads the top of the stack, so loadFolderContent must
        // have run first; on an empty stack the index lookup throws.
        val finalParentId = when (libraryView) {
            is TaskLibraryFragment -> {
                folderIds[folderIds.lastIndex]
            }
            else -> {
                parentId
            }
        }
        createFolder(folderName, finalParentId, 1)
    }


    fun enterFolder(folderId: Long, showAll: Boolean) {
        // The flag is kept for later reloads, including those that follow a navigateBack.
        this.showAll = showAll
        folderIds.add(folderId)
        loadFolderContent(true)
    }

    fun addTask(taskName: String, folderId: Long = 0) {
        val finalFolderId = when (libraryView) {
            is TaskLibraryFragment -> {
                folderIds[folderIds.lastIndex]
            }
            else -> {
                folderId
            }
        }

        taskCall = ResourceRepository.addTask(taskName, finalFolderId, object : Callback<BaseJsonEntity<Any>> {
            override fun onResponse(call: Call<BaseJsonEntity<Any>>, response: Response<BaseJsonEntity<Any>>) {
                // Success requires both an HTTP success status and a body code of 0.
                if (response.isSuccessful && response.body()?.code == 0) {
                    showToast(applicationInstance.getString(R.string.add_task_success))
                    libraryView.onLibraryEmpty()
                } else {
                    val message = response.body()?.message ?: applicationInstance.getString(R.string.add_task_fail)
                    showToast(message)
                }
            }

            override fun onFailure(call: Call<BaseJsonEntity<Any>>, t: Throwable) {
                // Unlike the other failure paths, this one shows the fixed failure text and logs
                // the stack trace itself instead of calling reportErrorResource.
                showToast(applicationInstance.getString(R.string.add_task_fail))
                LogUtils.error(StackTraceUtils.stackTraceToString(t))
            }
        })
    }


    fun addAttach(attach: Attach, folderId: Long) {
        val finalFolderId = when (libraryView) {
            is TaskLibraryFragment -> {
                folderIds[folderIds.lastIndex]
            }
            else -> {
                folderId
            }
        }

        addLibraryFile(attach, finalFolderId, 1)
    }

    fun startTask(folderId: Long, taskId: Long) {

        ResourceRepository.startTask(folderId, taskId, object : Callback<BaseJsonEntity<Any>> {
            override fun onResponse(call: Call<BaseJsonEntity<Any>>, response: Response<BaseJsonEntity<Any>>) {

                if (response.body()?.code == 0) {
                    showToast(R.string.msg_save_task_success)
                    // The list is refreshed only when the view also implements TaskFolderView.
                    if (libraryView is TaskFolderView) {
                        (libraryView as TaskFolderView).refreshList()
                    }
                } else {
                    val message = response.body()?.message ?: applicationInstance.getString(R.string.start_task_fail)
                    showToast(message)
                }

            }

            override fun onFailure(call: Call<BaseJsonEntity<Any>>, t: Throwable) {
                reportErrorResource(t, R.string.start_task_fail)
            }
        })

    }

}
