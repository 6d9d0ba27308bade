/*
 * Record-list model that maps refresh gestures onto RecordView.loadRecords and exposes a bindable
 * adapter and loading flag. Pull-down and load-more differ only in the boolean passed.
 */
package com.lantemex.sharehubclientv3001.model

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.andview.refreshview.XRefreshView
import com.lantemex.sharehubclientv3001.view.record.RecordAdapter
import com.lantemex.sharehubclientv3001.view.record.RecordView

class RecordViewModel(val recordView: RecordView) : BaseObservable() {
    /**
     * loadRecords(true) reloads from the start and loadRecords(false) loads more. The other
     * overrides do nothing.
     */
    val refreshListener = object : XRefreshView.SimpleXRefreshListener() {
        override fun onRefresh(isPullDown: Boolean) {
            recordView.loadRecords(true)
        }

        override fun onLoadMore(isPullDown: Boolean) {
            recordView.loadRecords(false)
        }

        override fun onHeaderMove(percent: Double, offset: Int) {
        }

        override fun onRefresh() {

        }
    }

    /**
     * Replacing the adapter notifies bindings, and it is null until one is set.
     */
    @get:Bindable
    var item: RecordAdapter? = null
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
