/*
 * Screen model that connects pull-to-refresh and a two-level drop-down filter to
 * ClassroomMeetingView. Refresh gestures and filter choices both end in reloadList, whose first
 * argument separates a fresh load (true) from appending more (false). The drop-down also drives
 * isLoading while it is open. The adapter, refresh and loading flags are bindable, and each setter
 * notifies its own fixed property id.
 */
package com.lantemex.sharehubclientv3001.model

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.andview.refreshview.XRefreshView
import com.lantemex.sharehubclientv3001.view.cutsomView.DropDownView
import com.lantemex.sharehubclientv3001.view.main.classroom.ClassroomAdapter
import com.lantemex.sharehubclientv3001.view.main.classroom.ClassroomMeetingView

class ClassroomMeetingViewModel(val classroomMeetingView: ClassroomMeetingView) : BaseObservable() {
    /**
     * A pull-down reloads from the start and a load-more appends, both with status 0. The
     * no-argument onRefresh and onHeaderMove do nothing.
     */
    val refreshListener = object : XRefreshView.SimpleXRefreshListener() {
        override fun onRefresh(isPullDown: Boolean) {
            classroomMeetingView.reloadList(true, 0)
        }

        override fun onLoadMore(isPullDown: Boolean) {
            classroomMeetingView.reloadList(false, 0)
        }

        override fun onHeaderMove(percent: Double, offset: Int) {
        }

        override fun onRefresh() {
        }
    }

    /**
     * isLoading is true only while the drop-down is expanded, so a binding on it follows the
     * panel's open state.
     */
    val dropDownListener = object : DropDownView.DropDownCallback {
        override fun onExpand() {
            isLoading = true
        }

        override fun onCollapse() {
            isLoading = false
        }

        override fun onChecked(checkedOneString: String, checkedTwoString: String) {
            // An empty first selection switches to the record container instead of reloading the
            // list.
            if (checkedOneString != "") {
                classroomMeetingView.showList()
                // The second label picks the status: the two listed labels give 0 and 1, and any
                // other text gives 3. For example, an empty second string reloads with status 3.
                classroomMeetingView.reloadList(
                        true,
                        when (checkedTwoString) {
                            "进行中" -> 0
                            "已结束" -> 1
                            else -> 3
                        })
            } else {
                classroomMeetingView.showRecordContainer()
            }
        }
    }

    @get:Bindable
    var item: ClassroomAdapter? = null
        set(value) {
            field = value
            // Each setter notifies a hard-coded property id. A binding that observes a different
            // id will not refresh when this value changes.
            notifyPropertyChanged(5)
        }

    @get:Bindable
    var isRefreshing = false
        set(value) {
            field = value
            notifyPropertyChanged(130)
        }

    @get:Bindable
    var isLoading = false
        set(value) {
            field = value
            notifyPropertyChanged(59)
        }
}
