/*
 * Loads a folder-based resource list one page at a time into an adapter and lets the user start an
 * interaction on the selected item. loadPage asks ResourceRepository for one page of the folder at
 * the tail of parentIds and appends the rows to the shared items list. On a refresh it notifies
 * the adapter of a full change; on a load-more it notifies only the inserted range, which
 * insertStart and insertCount carry from one response to the next. Tapping a type-0 row opens it
 * as a folder and refreshes, while navigateBack pops one level. Tapping any other row records the
 * selection that startInteraction sends.
 */
package com.lantemex.sharehubclientv3001.viewmodel

import android.app.Application

import com.lantemex.sharehubclientv3001.R
import com.lantemex.sharehubclientv3001.api.ApiService
import com.lantemex.sharehubclientv3001.base.AppState
import com.lantemex.sharehubclientv3001.base.BaseViewModel
import com.lantemex.sharehubclientv3001.data.http.BaseJsonEntity
import com.lantemex.sharehubclientv3001.data.http.GetDataListInfoResponse
import com.lantemex.sharehubclientv3001.data.http.PageDataResponse
import com.lantemex.sharehubclientv3001.data.http.StartLibraryInteractionRequest
import com.lantemex.sharehubclientv3001.biz.ResourceRepository
import com.lantemex.sharehubclientv3001.model.InteractionItem
import com.lantemex.sharehubclientv3001.model.LibraryState
import com.lantemex.sharehubclientv3001.util.ApiClient
import com.lantemex.sharehubclientv3001.util.LogUtils
import com.lantemex.sharehubclientv3001.util.StackTraceUtils
import com.lantemex.sharehubclientv3001.view.interaction.RecordControl
import com.lantemex.sharehubclientv3001.view.interaction.SignAdapter

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import java.util.ArrayList
import java.util.LinkedList

class StartLibraryViewModel(
    db: LibraryState,
    application: Application,
    startLibraryDataView: RecordControl
) : BaseViewModel(db, application) {
    val libraryState: LibraryState = db;
    val dataView: RecordControl = startLibraryDataView;
    /**
     * The page number starts at 1 and is reset to 1 on every refresh.
     */
    private var page = 1;
    private val items = ArrayList<InteractionItem>();
    private val repository: ApiService = ApiClient.getInstance().defaultClient;
    /**
     * Each loadPage call replaces this field, so onCleared can cancel only the most recent page
     * request.
     */
    private var pageCall: Call<BaseJsonEntity<PageDataResponse<GetDataListInfoResponse>>>? = null;
    // Folder ids from the root (0) down to the folder being shown
    private val parentIds = LinkedList<Long>();
    private var adapter: SignAdapter? = null;
    /**
     * insertStart is the index where the next load-more's rows begin in items; insertCount is set
     * only when a response brings a non-empty page.
     */
    private var insertStart: Int = 0;
    private var insertCount: Int = 0;
    private var selectedItem: InteractionItem? = null;
    private var interactionCall: Call<BaseJsonEntity<Any>>? = null;
    /**
     * Stops any page or interaction request that is still in flight once the ViewModel is cleared.
     */
    override fun onCleared() {
        super.onCleared();
        pageCall?.cancel();
        interactionCall?.cancel();
    }

    /**
     * Returns true only when the root alone is left, leaving back handling to the caller.
     * Otherwise it drops one level, reloads that folder and returns false. For example, the path
     * [0, 12, 30] becomes [0, 12] and reloads folder 12.
     */
    fun navigateBack(): Boolean {
        if (parentIds.size > 1) {
            parentIds.removeAt(parentIds.lastIndex);
            loadPage(true, false);
            return false;
        }
        return true;
    }

    fun startInteraction() {
        // If nothing has been selected, the request carries id 0.
        interactionCall = repository.releaseFromResource(StartLibraryInteractionRequest(
            AppState.getInstance().timestamp,
            this.selectedItem?.id ?: 0,
            AppState.getInstance().serialNumber
        ));
        interactionCall?.enqueue(object : Callback<BaseJsonEntity<Any>> {
            override fun onFailure(call: Call<BaseJsonEntity<Any>>, t: Throwable) {
                reportErrorResource(t, R.string.start_interaction_fail);
            }

            override fun onResponse(
                call: Call<BaseJsonEntity<Any>>,
                response: Response<BaseJsonEntity<Any>>
            ) {
                // A reply counts as success only when a body is present and its code is 0;
                // otherwise the server's message is shown, or the fallback string when there is
                // none.
                if (null != response.body() && 0 == response.body()?.code) {
                    showToast(R.string.start_interaction_successful)
                } else {
                    val message =
                        response.body()?.message ?: context.getString(
                            R.string.start_interaction_fail
                        )
                    showToast(message);
                }
            }

        })
    }

    fun loadPage(isRefresh: Boolean, isBack: Boolean, keyWord: String = "") {
        // An empty path or isBack resets navigation to root folder 0.
        if (parentIds.isEmpty() || isBack) {
            parentIds.clear();
            parentIds.add(0);
        }
        if (isRefresh) {
            page = 1;
            items.clear();
            adapter?.notifyDataSetChanged();
            // On a refresh the list is emptied and the adapter is notified before the request is
            // sent, so old rows disappear at once.
            libraryState.setLastPage(false);
            insertStart = 0;
        } else {
            // The page number advances before the request and is stepped back if a load-more
            // fails.
            page++;
        }
        // isSelected chooses resource type 2, otherwise type 3; type 3 also picks the public-data
        // failure message.
        val resourceType = if (libraryState.isSelected) {
            2
        } else {
            3
        };
        // The request covers the current page of the folder whose id ends parentIds.
        pageCall = ResourceRepository.getDataList(
            page,
            parentIds[parentIds.lastIndex],
            resourceType,
            object : Callback<BaseJsonEntity<PageDataResponse<GetDataListInfoResponse>>> {
                override fun onFailure(
                    call: retrofit2.Call<BaseJsonEntity<PageDataResponse<GetDataListInfoResponse>>>,
                    t: Throwable
                ) {
                    dataView.stop();
                    if (!isRefresh) {
                        // A load-more that fails undoes the earlier increment. For example, going
                        // from page 3 to 4 and failing returns page to 3, so the next load-more
                        // asks for 4 again.
                        page--;
                    }
                    showToast(context.getString(if (resourceType != 3) R.string.obtain_data_failed else R.string.obtain_public_data_failed));
                    LogUtils.error(StackTraceUtils.stackTraceToString(t));
                }

                override fun onResponse(
                    call: retrofit2.Call<BaseJsonEntity<PageDataResponse<GetDataListInfoResponse>>>,
                    response: retrofit2.Response<BaseJsonEntity<PageDataResponse<GetDataListInfoResponse>>>
                ) {
                    dataView.stop();
                    if (null != response.body() && 0 == response.body()?.code) {
                        val totalPages = response.body()?.entityClass?.totalPages ?: 0;
                        // With page 2 and totalPages 2 this marks the last page; a missing
                        // totalPages counts as 0, so every page then counts as the last.
                        libraryState.setLastPage(page >= totalPages);
                        // A missing or empty pageData adds no rows. Null entries are skipped but
                        // still counted in insertCount.
                        response.body()?.entityClass?.pageData?.takeUnless { it.isEmpty() }
                            ?.let {
                                insertCount = it.size;
                                for (item in it) {
                                    if (item != null) {
                                        // Activity type 2 is split by its interaction type into types from 3 on
                                        val type = if (item.activityType != 2) {
                                            item.activityType
                                        } else {
                                            // For example, interactType 1 gives item type 4.
                                            item.interactType + 3
                                        };
                                        this@StartLibraryViewModel.items.add(
                                            InteractionItem(
                                                type,
                                                item.name,
                                                item.createTime,
                                                item.id
                                            )
                                        );
                                    }
                                }
                            };
                        if (isRefresh) {
                            // The adapter is built only on a successful refresh when the state
                            // holds none; later refreshes only notify it.
                            if (null == libraryState.getAdapter()) {
                                adapter = SignAdapter(items) {
                                    // The callback gets a row position. A type-0 row is entered as
                                    // a folder; any other row becomes the single selection once
                                    // all flags are cleared.
                                    items[it].let { item ->
                                        if (item.type == 0) {
                                            parentIds.add(item.id);
                                            loadPage(true, false);
                                        } else {
                                            for (s in items) {
                                                s.selected = false;
                                            }
                                            items[it].selected = true;
                                            selectedItem = items[it];
                                        }
                                    }
                                };
                                libraryState.setAdapter(adapter);
                            } else {
                                adapter?.notifyDataSetChanged();
                            }
                        } else {
                            // A load-more notifies only the appended block, which starts at the
                            // list's old size.
                            adapter?.notifyItemRangeInserted(insertStart, insertCount);
                        }
                        // Moving insertStart to the new end lets the next load-more report its
                        // range from there.
                        insertStart = items.size;
                    } else {
                        // A missing body or a non-zero code is handled like a network failure,
                        // including the page rollback.
                        if (!isRefresh) {
                            page--;
                        }
                        showToast(context.getString(if (resourceType != 3) R.string.obtain_data_failed else R.string.obtain_public_data_failed));
                    }
                }
            });
    }
}
