/*
 * Loads a paged list of library resources for one parent folder into a shared list and binds it to
 * a list adapter. It also sends the create-folder, add-file, rename, delete and detail requests
 * through ResourceRepository and reports each result to LibraryView. loadDataList either resets
 * the list, page number and selection for a new parent or asks for the next page. DataListCallback
 * then fills the list, sorts it by type and builds the adapter or refreshes it. Row actions and
 * selection come back through adapter lambdas into items and selectedIds.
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
import com.lantemex.sharehubclientv3001.data.http.ResourceDetail
import com.lantemex.sharehubclientv3001.biz.ResourceRepository
import com.lantemex.sharehubclientv3001.model.FileEntry
import com.lantemex.sharehubclientv3001.model.LibrarySearchBinding
import com.lantemex.sharehubclientv3001.util.LogUtils
import com.lantemex.sharehubclientv3001.util.StackTraceUtils
import com.lantemex.sharehubclientv3001.view.data.LibraryItemAdapter
import com.lantemex.sharehubclientv3001.view.data.LibraryView
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 资源库浏览页逻辑。
 *
 * 该类负责：
 * - 根据父级目录加载列表数据
 * - 维护多选资源集合与批量操作
 * - 处理新建文件夹、添加文件、删除、重命名、移动等入口
 * - 将数据变化同步给 [LibraryView] 更新页面状态
 */
open class LibraryViewModel(
    val db: LibrarySearchBinding,
    application: Application,
    val libraryView: LibraryView
) : BaseViewModel(db, application) {
    /**
     * Rows from every page loaded so far for the current parent. Only loadDataList clears it, and
     * only when a different parent is opened. Adapter lambdas and deleteItem reach rows by index
     * in this list.
     */
    private val items = ArrayList<FileEntry>()
    /**
     * The `size` values of the rows ticked in multi-select, in the order they were ticked. Batch
     * actions send them as one comma-joined string. The list is cleared when a different parent is
     * opened.
     */
    private val selectedIds = ArrayList<Long>()
    /**
     * One-based number of the page last requested. It goes up before an append request and back
     * down when that request fails, other than by cancelling. DataListCallback compares it with
     * totalPages.
     */
    private var page = 1
    /**
     * Stays null until the first refresh response finds no adapter on the binding, so every use is
     * null-checked.
     */
    private var adapter: LibraryItemAdapter? = null
    /**
     * The list request most recently started. loadDataList and onCleared cancel it.
     */
    private var listCall: Call<BaseJsonEntity<PageDataResponse<GetDataListInfoResponse>>>? = null
    private var addFileCall: Call<BaseJsonEntity<Any>>? = null
    private var deleteCall: Call<BaseJsonEntity<Any>>? = null
    private var renameCall: Call<BaseJsonEntity<Any>>? = null
    private var createFolderCall: Call<BaseJsonEntity<Any>>? = null

    /**
     * 视图模型销毁时取消已保存的、尚未完成的网络请求。
     */
    override fun onCleared() {
        // The stored requests are cancelled here. A cancelled list request returns early in
        // DataListCallback.onFailure, so it does not show a toast or change the page number.
        super.onCleared()
        if (listCall != null) {
            listCall!!.cancel()
        }
        if (addFileCall != null) {
            addFileCall!!.cancel()
        }
        if (deleteCall != null) {
            deleteCall!!.cancel()
        }
        if (renameCall != null) {
            renameCall!!.cancel()
        }
        if (createFolderCall != null) {
            createFolderCall!!.cancel()
        }
    }

    /**
     * 删除当前已选中的资源集合；删除成功后通知页面。
     */
    fun deleteSelected() {
        // joinToString separates with ", " and the spaces are then removed. For example, [12, 30]
        // becomes "12,30" and an empty selection becomes an empty string. On success the view is
        // told through onLibraryEmpty, and the local list is not changed here.
        ResourceRepository.deleteResources(
            selectedIds.joinToString().replace(" ", ""),
            object : Callback<BaseJsonEntity<Any>> {
                override fun onResponse(
                    call: Call<BaseJsonEntity<Any>>,
                    response: Response<BaseJsonEntity<Any>>
                ) {
                    // A body with a non-zero code shows the server message, or the delete-failed
                    // string when the message is null. A missing body also falls through to that
                    // string.
                    if (response.body() != null && response.body()!!.code == 0) {
                        showToast(R.string.delete_success)
                        libraryView.onLibraryEmpty()
                    } else {
                        showToast(
                            response.body()?.message ?: context.getString(R.string.delete_fail)
                        )
                    }
                }

                /**
                 * 记录批量删除失败原因并交由基类提示失败。
                 */
                override fun onFailure(call: Call<BaseJsonEntity<Any>>, t: Throwable) {
                    LogUtils.error(StackTraceUtils.stackTraceToString(t))
                    reportErrorResource(t, R.string.delete_fail)
                }
            })
    }

    /**
     * 对当前选中的资源集合执行指定的批量操作。
     */
    fun showBatchOperation(operation: Int) {
        // The selection is sent in the same comma-joined form as deleteSelected, for example
        // "12,30". The operation value is passed on unchanged.
        libraryView.moveToFolder(operation, selectedIds.joinToString().replace(" ", ""))
    }

    /**
     * 加载资源库列表数据，并按照刷新或追加两种模式更新适配器。
     */
    protected fun loadDataList(
        parentId: Long,
        diffParentId: Boolean,
        type: Int,
        keyWord: String = "",
        isDrawable: Boolean = true,
        isEditable: Boolean = false,
        clickCallback: (FileEntry) -> Unit,
        onSelected: ((Long) -> Unit)? = null
    ) {
        // Opening another parent resets the page, the rows and the selection before the new
        // request. The pending request is cancelled first, so its late result cannot be appended
        // to the cleared list.
        if (diffParentId) {
            listCall?.cancel()
            page = 1
            items.clear()
            // refreshing is set to false here, and the response sets it again once it compares
            // page with totalPages.
            db.refreshing = false
            selectedIds.clear()
            // The selection has just been emptied, so the view goes back to its main menu, as it
            // does when the last row is unticked.
            libraryView.openMainMenu()
            if (adapter != null) {
                adapter!!.closeMenu()
                adapter!!.notifyDataSetChanged()
            }
        } else {
            // In append mode the next page is requested. For example, page 2 becomes 3, and a
            // failed request moves it back to 2.
            page += 1
        }
        // Only the latest list request is kept for cancelling. An earlier request that has not
        // finished is cancelled when another parent is opened.
        listCall = ResourceRepository.getDataList(
            page,
            parentId,
            type,
            DataListCallback(
                type,
                isDrawable,
                isEditable,
                diffParentId,
                clickCallback,
                onSelected
            ), keyWord = keyWord
        )
    }

    /**
     * 向资源库添加文件。
     */
    fun addLibraryFile(attach: Attach?, libraryId: Long, resourceType: Int) {
        // A null attach sends no request and shows no message.
        if (attach != null) {
            addFileCall =
                ResourceRepository
                    .addLibraryFile(
                        AddLibraryFile(attach, libraryId, resourceType),
                        object : Callback<BaseJsonEntity<Any>> {
                            override fun onResponse(
                                call: Call<BaseJsonEntity<Any>>,
                                response: Response<BaseJsonEntity<Any>>
                            ) {
                                // Success needs an HTTP success status, a body and code 0. Every
                                // other outcome shows the generic add-failed string, without the
                                // server message.
                                if (response.isSuccessful() && response.body() != null && response.body()!!.code == 0) {
                                    showToast(context.getString(R.string.add_file_success))
                                    libraryView.onLibraryEmpty()
                                } else {
                                    showToast(context.getString(R.string.add_file_fail))
                                }
                            }

                            override fun onFailure(
                                call: Call<BaseJsonEntity<Any>>,
                                t: Throwable
                            ) {
                                showToast(context.getString(R.string.add_file_fail))
                                LogUtils.error(
                                    StackTraceUtils.stackTraceToString(t)
                                )
                            }
                        })
        }
    }

    /**
     * 在指定目录下创建新的文件夹。
     */
    protected fun createFolder(folderName: String, parentId: Long, resourceType: Int) {
        // The returned call is kept so that onCleared can cancel it.
        createFolderCall = ResourceRepository.createFolder(
            CreateFolderInfo(folderName, parentId, resourceType),
            object : Callback<BaseJsonEntity<Any>> {
                override fun onResponse(
                    call: Call<BaseJsonEntity<Any>>,
                    response: Response<BaseJsonEntity<Any>>
                ) {
                    // When code is non-zero, the server message is shown if there is one.
                    if (response.isSuccessful() && response.body() != null && response.body()!!.code == 0) {
                        showToast(context.getString(R.string.create_folder_success))
                        libraryView.onLibraryEmpty()
                    } else {
                        showToast(
                            response.body()?.message ?: context.getString(R.string.create_folder)
                        )
                    }
                }

                override fun onFailure(call: Call<BaseJsonEntity<Any>>, t: Throwable) {
                    showToast(context.getString(R.string.create_folder))
                    LogUtils.error(StackTraceUtils.stackTraceToString(t))
                }
            })
    }

    /**
     * 删除单个资源条目，并在成功后同步移除本地缓存与界面项。
     */
    fun deleteItem(resourceId: Long, position: Int) {
        deleteCall =
            ResourceRepository
                .deleteResource(resourceId, object : Callback<BaseJsonEntity<Any>> {
                    override fun onResponse(
                        call: Call<BaseJsonEntity<Any>>,
                        response: Response<BaseJsonEntity<Any>>
                    ) {
                        if (response.isSuccessful() && response.body() != null && response.body()!!.code == 0) {
                            showToast(context.getString(R.string.delete_success))
                            // The row is looked up by its id, because the list may have changed
                            // since the row was clicked.
                            val index = items.indexOfFirst { it.size == resourceId }
                            // The index is -1 when the row is no longer in items, for example
                            // after another parent was opened. In that case nothing is removed and
                            // the adapter is not notified.
                            if (index >= 0) {
                                items.removeAt(index)
                                if (adapter != null) {
                                    // The row is removed from items and the adapter is then told
                                    // about that same index, so the adapter's positions stay in
                                    // line with the list.
                                    adapter!!.notifyItemRemoved(index)
                                }
                            }
                        } else {
                            showToast(
                                response.body()?.message ?: context.getString(R.string.delete_fail)
                            )
                        }
                    }

                    override fun onFailure(
                        call: Call<BaseJsonEntity<Any>>,
                        t: Throwable
                    ) {
                        showToast(context.getString(R.string.delete_fail))
                        LogUtils.error(StackTraceUtils.stackTraceToString(t))
                    }
                })
    }

    /**
     * 提交资源重命名请求，成功后更新条目名称并收起菜单。
     */
    fun renameItem(libraryItemDB: FileEntry, name: String) {
        renameCall = ResourceRepository
            .renameResource(libraryItemDB.size, name, object : Callback<BaseJsonEntity<Any>> {
                override fun onResponse(
                    call: Call<BaseJsonEntity<Any>>,
                    response: Response<BaseJsonEntity<Any>>
                ) {
                    // On code 0 the name is set on the same FileEntry object that was passed in,
                    // and the adapter is only asked to close its open menu.
                    if (response.body() != null && response.body()!!.code == 0) {
                        libraryItemDB.name = name
                        if (adapter != null) {
                            adapter!!.closeMenu()
                        }
                    } else {
                        showToast(
                            response.body()?.message ?: context.getString(R.string.rename_fail)
                        )
                    }
                }

                override fun onFailure(call: Call<BaseJsonEntity<Any>>, t: Throwable) {
                    reportErrorResource(t, R.string.rename_fail)
                }
            })
    }

    /**
     * 资源列表加载回调，负责将服务端分页结果转换为本地列表项映射。
     */
    private inner class DataListCallback internal constructor(
        private val resourceType: Int,
        private val allowFavorite: Boolean,
        private val allowLocked: Boolean,
        private val refresh: Boolean,
        private val clickCallback: (FileEntry) -> Unit,
        private val onSelected: ((Long) -> Unit)?
    ) : Callback<BaseJsonEntity<PageDataResponse<GetDataListInfoResponse>>> {
        /**
         * 将分页结果映射成 [FileEntry] 列表，并根据 `refresh` 决定新建适配器还是局部插入刷新。
         */
        override fun onResponse(
            call: Call<BaseJsonEntity<PageDataResponse<GetDataListInfoResponse>>>,
            response: Response<BaseJsonEntity<PageDataResponse<GetDataListInfoResponse>>>
        ) {
            // showEmptyState runs on every response, before the code is checked.
            libraryView.showEmptyState()
            if (response.body() != null && response.body()!!.code == 0) {
                // refreshing is true once the current page reaches totalPages. For example, page 3
                // of 3 gives true and page 2 of 3 gives false. A missing totalPages counts as 0,
                // so it also gives true.
                db.refreshing = page >= (response.body()?.entityClass?.totalPages ?: 0)
                val pageData: List<GetDataListInfoResponse?>? =
                    response.body()?.entityClass?.pageData
                if (pageData != null && !pageData.isEmpty()) {
                    for (libraryFiles in pageData) {
                        if (libraryFiles != null) {
                            // An activityType other than 2 is used as it is. With activityType 2
                            // the value is interactType + 3, so interactType 1 gives 4.
                            val interactionType: Int =
                                if (libraryFiles.activityType != 2) libraryFiles.activityType else libraryFiles.interactType + 3
                            // The two flags are true only when the matching option was passed as
                            // true and activityType is not 0.
                            items.add(
                                FileEntry(
                                    resourceType,
                                    interactionType,
                                    libraryFiles.name,
                                    libraryFiles.createTime,
                                    libraryFiles.id,
                                    allowFavorite && libraryFiles.activityType != 0,
                                    allowLocked && libraryFiles.activityType != 0
                                )
                            )
                        }
                    }
                    // A list of one row or none is not sorted.
                    if (items.size > 1) {
                        // The sort runs over the whole accumulated list, not only the new page. A
                        // later page can therefore move earlier rows.
                        items.sortWith(Comparator { o1: FileEntry, o2: FileEntry ->
                            java.lang.Integer.compare(
                                o1.type,
                                o2.type
                            )
                        })
                    }
                }
                // refresh is the diffParentId value given to loadDataList, so this branch runs
                // only for the first page of a newly opened parent.
                if (this.refresh) {
                    // An adapter already on the binding is reused, and only a data-changed
                    // notification is sent.
                    if (db.adapter == null) {
                        adapter = LibraryItemAdapter(
                            items,
                            { i: Int -> clickCallback(items[i]) },
                            { i: Int -> deleteItem(items[i].size, i) },
                            { i: Int ->
                                libraryView.showRenameDialog(
                                    items[i]
                                )
                            },
                            { i: Int ->
                                libraryView.moveToFolder(
                                    items[i].position,
                                    items[i].size.toString()
                                )
                                // The move action passes the row's position value and its `size`
                                // as a string, then closes the row menu.
                                if (adapter != null) {
                                    adapter!!.closeMenu()
                                }
                            },
                            { i: Int ->
                                if (onSelected != null) {
                                    // When no onSelected was given, this action does nothing.
                                    onSelected.invoke(items[i].size)
                                }
                            },
                            { i: Int, state: Boolean ->
                                if (state) {
                                    // Ticking adds the row's `size` and switches the view to its
                                    // settings state.
                                    selectedIds.add(items[i].size)
                                    libraryView.openMainSettings()
                                } else {
                                    // Unticking removes the value if it is present. The main menu
                                    // comes back only once nothing is left selected.
                                    if (selectedIds.size > 0 && selectedIds.contains(items[i].size)) {
                                        selectedIds.remove(items[i].size)
                                    }
                                    if (selectedIds.size == 0) {
                                        libraryView.openMainMenu()
                                    }
                                }
                            }
                        )
                        db.adapter = adapter
                    } else if (adapter != null) {
                        adapter!!.notifyDataSetChanged()
                    }
                } else if (adapter != null) {
                    // The sort may have moved the rows already shown, not only added some
                    adapter!!.notifyDataSetChanged()
                }
            } else {
                // resourceType 3 uses the search-failed string, and every other type uses the
                // data-failed string. No rows are added and the page number is kept.
                showToast(
                    if (resourceType != 3) context.getString(R.string.data_failure)
                    else context.getString(R.string.search_failure)
                )
            }
        }

        /**
         * 记录失败详情并提示加载失败。
         */
        override fun onFailure(
            call: Call<BaseJsonEntity<PageDataResponse<GetDataListInfoResponse>>>,
            t: Throwable
        ) {
            // A cancelled request is dropped. Any other failed append request steps the page
            // number back so the same page is asked for again.
            if (call.isCanceled) {
                return
            }
            // A failed refresh leaves page at 1 and the cleared list empty.
            if (!refresh) {
                page -= 1
            }
            // As in onResponse, the view's empty state is shown before the error toast.
            libraryView.showEmptyState()
            showToast(
                if (resourceType != 3) context.getString(R.string.data_failure)
                else context.getString(R.string.search_failure)
            )
            LogUtils.error(StackTraceUtils.stackTraceToString(t))
        }
    }

    /**
     * 获取资源详情，成功后打开附件预览。
     */
    fun loadResourceDetail(resourceId: Long) {
        ResourceRepository.getResourceDetail(
            resourceId,
            object : Callback<BaseJsonEntity<ResourceDetail>> {
                override fun onResponse(
                    call: Call<BaseJsonEntity<ResourceDetail>>,
                    response: Response<BaseJsonEntity<ResourceDetail>>
                ) {
                    // A success whose detail has no attach opens nothing and shows no message.
                    if (response.body() != null && response.body()!!.code == 0) {
                        val attach = response.body()?.entityClass?.attach
                        if (attach != null) {
                            libraryView.openPreview(attach)
                        }
                    } else {
                        showToast(
                            response.body()?.message ?: context.getString(R.string.get_file_detail_fail)
                        )
                    }
                }

                override fun onFailure(
                    call: Call<BaseJsonEntity<ResourceDetail>>,
                    t: Throwable
                ) {
                    // Network failures go to reportErrorResource with the detail-failed string, as
                    // in deleteSelected and renameItem.
                    reportErrorResource(t, R.string.get_file_detail_fail)
                }
            })
    }
}
