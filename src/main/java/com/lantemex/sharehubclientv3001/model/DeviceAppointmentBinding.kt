/*
 * Backs a device appointment list: adapter, refreshing flag, page index, page size and scale each
 * notify bound views when set. The refresh listener forwards gestures to the LoadingListener
 * passed in, calling onLoadFinish with true for a refresh and false for a load-more.
 */
package com.lantemex.sharehubclientv3001.model

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.andview.refreshview.XRefreshView
import com.lantemex.sharehubclientv3001.view.devices.DeviceAppointmentAdapter
import com.lantemex.sharehubclientv3001.view.devices.LoadingListener

class DeviceAppointmentBinding(
    val deviceName: String,
    val deviceAppointmentListView: LoadingListener,
    val deviceId: Long
) : BaseObservable() {

    @Bindable
    var appointmentAdapter: DeviceAppointmentAdapter? = null
        set(value) {
            field = value
            notifyPropertyChanged(17)
        }

    @Bindable
    var refreshing: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(130)
        }

    /**
     * Both paging values start at zero, and nothing in this class changes them.
     */
    @Bindable
    var pageIndex = 0
        set(value) {
            field = value
            notifyPropertyChanged(10)
        }

    @Bindable
    var pageSize = 0
        set(value) {
            field = value
            notifyPropertyChanged(73)
        }

    @Bindable
    var scale = 0f
        set(value) {
            field = value
            notifyPropertyChanged(111)
        }

    val refreshListener: XRefreshView.XRefreshViewListener = object : XRefreshView.SimpleXRefreshListener() {
        override fun onRefresh() {
            // Only this no-argument onRefresh forwards; the overload below that takes
            // pullToRefresh is empty.
            deviceAppointmentListView.onLoadFinish(true)
        }

        override fun onLoadMore(silent: Boolean) {
            deviceAppointmentListView.onLoadFinish(false)
        }

        override fun onHeaderMove(fraction: Double, moveY: Int) {
        }

        override fun onRefresh(pullToRefresh: Boolean) {
        }
    }
}
