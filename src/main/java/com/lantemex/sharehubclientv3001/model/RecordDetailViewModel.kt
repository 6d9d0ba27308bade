/*
 * Detail-list model that turns pull-to-refresh gestures into setRefreshing calls on the
 * RecordListCallback and holds a bindable adapter and loading flag.
 */
package com.lantemex.sharehubclientv3001.model

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.andview.refreshview.XRefreshView
import com.lantemex.sharehubclientv3001.view.record.RecordListCallback
import com.lantemex.sharehubclientv3001.view.record.SimpleRecordAdapter

class RecordDetailViewModel(val recordDetailView: RecordListCallback) : BaseObservable() {
    /**
     * A pull-down passes true and a load-more passes false, so the callback tells a fresh load
     * from an append by that argument alone. The other overrides do nothing.
     */
    val refreshListener = object : XRefreshView.SimpleXRefreshListener() {
        override fun onRefresh(isPullDown: Boolean) {
            recordDetailView.setRefreshing(true)
        }

        override fun onLoadMore(isPullDown: Boolean) {
            recordDetailView.setRefreshing(false)
        }

        override fun onHeaderMove(percent: Double, offset: Int) {
        }

        override fun onRefresh() {}
    }

    /**
     * Null until the screen assigns an adapter.
     */
    @get:Bindable
    var detailItem: SimpleRecordAdapter? = null
        set(value) {
            field = value
            notifyPropertyChanged(17)
        }

    /**
     * Starts false. Each assignment notifies bindings.
     */
    @get:Bindable
    var isLoading = false
        set(value) {
            field = value
            notifyPropertyChanged(130)
        }
}
