/*
 * Observable state for a device screen: a selected index, a total, a progress value, a list
 * adapter and two flags, and each setter notifies observers with its own field id. Its
 * refreshListener sends XRefreshView refresh and load-more gestures to DeviceView.setSwitchState,
 * passing the current refreshEnabled value and whether the gesture was a refresh.
 */
package com.lantemex.sharehubclientv3001.model

import androidx.databinding.BaseObservable
import com.andview.refreshview.XRefreshView
import com.lantemex.sharehubclientv3001.view.devices.DeviceListAdapter
import com.lantemex.sharehubclientv3001.view.devices.DeviceView

class DeviceBinding(
    val deviceView: DeviceView
) : BaseObservable() {

    private var selectedIndex: Int = 0

    var selectedIndex_: Int
        get() = selectedIndex
        set(value) {
            selectedIndex = value
            notifyPropertyChanged(10)
        }

    private var total: Int = 0

    var total_: Int
        get() = total
        set(value) {
            total = value
            notifyPropertyChanged(73)
        }

    private var progress: Float = 0.0f

    var progress_: Float
        get() = progress
        set(value) {
            progress = value
            notifyPropertyChanged(111)
        }

    private var devicePicker: DeviceListAdapter? = null

    var devicePicker_: DeviceListAdapter?
        get() = devicePicker
        set(value) {
            devicePicker = value
            notifyPropertyChanged(17)
        }

    /**
     * refreshListener reads this at gesture time, so a change applies to the next callback without
     * registering the listener again.
     */
    var refreshEnabled: Boolean = true
        set(value) {
            field = value
            notifyPropertyChanged(63)
        }

    var selected: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(130)
        }

    /**
     * Ties refresh events to the switch state: onRefresh() passes true, onLoadMore() passes false.
     */
    val refreshListener = object : XRefreshView.SimpleXRefreshListener() {
        // Header movement is ignored.
        override fun onHeaderMove(
            slideOffset: Double,
            slideOffsetPixels: Int
        ) = Unit

        override fun onRefresh() {
            deviceView.setSwitchState(refreshEnabled, true)
        }

        override fun onLoadMore(isRefreshing: Boolean) {
            deviceView.setSwitchState(refreshEnabled, false)
        }

        // The pinned-time overload does nothing, so only the no-argument onRefresh updates the
        // switch.
        override fun onRefresh(isPinnedTime: Boolean) = Unit
    }
}
