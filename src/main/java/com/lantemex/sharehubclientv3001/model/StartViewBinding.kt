/*
 * Observable state for the start screen: a device adapter, refresh, loading, paging and error
 * flags, a scroll offset and a message. Each setter notifies observers with its own field id. The
 * Boolean getters are renamed with @get:JvmName, and refreshListener passes RefreshLayout
 * callbacks to StartView.
 */
package com.lantemex.sharehubclientv3001.model

import androidx.databinding.BaseObservable
import com.lantemex.sharehubclientv3001.view.cutsomView.RefreshLayout
import com.lantemex.sharehubclientv3001.view.main.start.DeviceAdapter
import com.lantemex.sharehubclientv3001.view.main.start.StartView

class StartViewBinding(
    val startView: StartView
) : BaseObservable() {

    private var selectedItem_: DeviceAdapter? = null

    var selectedItem: DeviceAdapter?
        get() = selectedItem_
        set(value) {
            selectedItem_ = value
            notifyPropertyChanged(17)
        }

    private var refreshing_: Boolean = false

    /**
     * Java callers see isRefreshing() instead of the default getRefreshing(), and loading, hasMore
     * and hasError are renamed the same way.
     */
    @get:JvmName("isRefreshing")
    var refreshing: Boolean
        get() = refreshing_
        set(value) {
            refreshing_ = value
            notifyPropertyChanged(20)
        }

    private var loading_: Boolean = false

    @get:JvmName("isLoading")
    var loading: Boolean
        get() = loading_
        set(value) {
            loading_ = value
            notifyPropertyChanged(43)
        }

    private var hasMore_: Boolean = false

    @get:JvmName("hasMore")
    var hasMore: Boolean
        get() = hasMore_
        set(value) {
            hasMore_ = value
            notifyPropertyChanged(27)
        }

    private var scrollOffset_: Int = 0

    var scrollOffset: Int
        get() = scrollOffset_
        set(value) {
            scrollOffset_ = value
            notifyPropertyChanged(97)
        }

    private var error_: Boolean = false

    @get:JvmName("hasError")
    var hasError: Boolean
        get() = error_
        set(value) {
            error_ = value
            notifyPropertyChanged(57)
        }

    private var message_: String = ""

    var message: String
        get() = message_
        set(value) {
            message_ = value
            notifyPropertyChanged(121)
        }

    // Only notifies the binding; the value itself is not stored.
    fun notifyRefreshed(value: Boolean) {
        notifyPropertyChanged(81)
    }

    /**
     * A refresh gesture calls startView.stopSharing() and a load-more gesture calls
     * startView.connect().
     */
    val refreshListener = object : RefreshLayout.RefreshCallback {
        override fun onRefresh() = startView.stopSharing()

        override fun onLoadMore() = startView.connect()
    }
}
