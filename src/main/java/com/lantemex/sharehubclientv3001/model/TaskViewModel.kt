/*
 * Task-list model that connects pull-to-refresh and a search box to TaskView.getTaskList. It also
 * holds bindable item, loading and pull-enabled state. Refresh gestures reload (true) or append
 * (false) with no filter. The search action reloads with the trimmed query text.
 */
package com.lantemex.sharehubclientv3001.model

import android.widget.TextView
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.andview.refreshview.XRefreshView
import com.lantemex.sharehubclientv3001.base.BaseAppCompatActivity
import com.lantemex.sharehubclientv3001.util.CommonUtils2
import com.lantemex.sharehubclientv3001.view.task.TaskItem
import com.lantemex.sharehubclientv3001.view.task.TaskView

class TaskViewModel(val taskView: TaskView, val isSearchEnabled: Boolean) : BaseObservable() {
    /**
     * Pull-down reloads and load-more appends. The other overrides do nothing.
     */
    val refreshListener = object : XRefreshView.SimpleXRefreshListener() {
        override fun onRefresh(isPullDown: Boolean) {
            taskView.getTaskList(true)
        }

        override fun onLoadMore(isPullDown: Boolean) {
            taskView.getTaskList(false)
        }

        override fun onHeaderMove(percent: Double, offset: Int) {
        }

        override fun onRefresh() {}
    }

    @get:Bindable
    var taskItem: TaskItem? = null
        set(value) {
            field = value
            notifyPropertyChanged(17)
        }

    @get:Bindable
    var isLoading = false
        set(value) {
            field = value
            notifyPropertyChanged(130)
        }

    /**
     * Starts true. Each change notifies bindings.
     */
    @get:Bindable
    var pullEnabled = true
        set(value) {
            field = value
            notifyPropertyChanged(15)
        }

    /**
     * Reacts only to the IME search action. Other actions pass through untouched.
     */
    val searchListener = object : TextView.OnEditorActionListener {
        override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    val filter = v.text.toString().trim()
                    // Blank or whitespace-only input sends no request. For example, "  abc "
                    // searches for "abc".
                    if (filter.isNotEmpty()) {
                        v.clearFocus()
                        taskView.getTaskList(true, filter)
                    }
                    // Hides the keyboard even when the query is empty. The cast requires the
                    // view's context to be a BaseAppCompatActivity.
                    CommonUtils2.hideKeyboard(v.context as BaseAppCompatActivity)
                }
            }
            // Returning false leaves the action unconsumed, so the default editor handling still
            // runs.
            return false
        }
    }
}
