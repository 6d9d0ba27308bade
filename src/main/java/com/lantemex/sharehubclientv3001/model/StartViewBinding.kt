package com.lantemex.sharehubclientv3001.model

import androidx.databinding.BaseObservable
import com.lantemex.sharehubclientv3001.view.cutsomView.RefreshLayout
import com.lantemex.sharehubclientv3001.view.main.start.DeviceAdapter
import com.lantemex.sharehubclientv3001.view.main.start.StartView

/**
 * Observable state for the start screen; refresh and load-more call into StartView.
 */
class StartViewBinding(
    val startView: StartView
) : BaseObservable() {

    private var selectedItem: DeviceAdapter? = null

    var selectedItem_: DeviceAdapter?
        get() = selectedItem
        set(value) {
            selectedItem = value
            notifyPropertyChanged(17)
        }

    private var refreshing: Boolean = false

    var refreshing_: Boolean
        get() = refreshing
        set(value) {
            refreshing = value
            notifyPropertyChanged(20)
        }

    private var loading: Boolean = false

    var loading_: Boolean
        get() = loading
        set(value) {
            loading = value
            notifyPropertyChanged(43)
        }

    private var hasMore: Boolean = false

    var hasMore_: Boolean
        get() = hasMore
        set(value) {
            hasMore = value
            notifyPropertyChanged(27)
        }

    private var scrollOffset: Int = 0

    var scrollOffset_: Int
        get() = scrollOffset
        set(value) {
            scrollOffset = value
            // Id 97 is also used by roomIndex in MeetingRoomBinding.
            notifyPropertyChanged(97)
        }

    private var error: Boolean = false

    var error_: Boolean
        get() = error
        set(value) {
            error = value
            // Id 57 is also used by busy in MeetingRoomBinding.
            notifyPropertyChanged(57)
        }

    private var message: String = ""

    var message_: String
        get() = message
        set(value) {
            message = value
            notifyPropertyChanged(121)
        }

    // Only notifies the binding; the value itself is not stored.
    fun notifyRefreshed(value: Boolean) {
        notifyPropertyChanged(81)
    }

    val refreshListener = object : RefreshLayout.RefreshCallback {
        // A pull to refresh stops sharing rather than reloading.
        override fun onRefresh() = startView.stopSharing()

        // Load more triggers a connect.
        override fun onLoadMore() = startView.connect()
    }
}
