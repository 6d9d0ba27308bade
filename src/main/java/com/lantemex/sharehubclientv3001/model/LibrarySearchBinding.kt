/*
 * Connects a library list screen to its LibraryView. It holds the list adapter and refreshing flag
 * for binding and turns pull-to-refresh and load-more gestures into loadDataList calls. It also
 * runs a search when the keyboard search action is pressed. A refresh passes true, a load-more
 * passes false, and a search passes true with the trimmed query.
 */
package com.lantemex.sharehubclientv3001.model

import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.andview.refreshview.XRefreshView
import com.lantemex.sharehubclientv3001.base.BaseAppCompatActivity
import com.lantemex.sharehubclientv3001.util.CommonUtils2
import com.lantemex.sharehubclientv3001.view.data.LibraryItemAdapter
import com.lantemex.sharehubclientv3001.view.data.LibraryView

open class LibrarySearchBinding(private val libraryView: LibraryView) : BaseObservable() {
    @Bindable
    var adapter: LibraryItemAdapter? = null
        set(value) {
            field = value
            notifyPropertyChanged(17)
        }

    @get:Bindable
    var refreshing: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(130)
        }

    val refreshListener: XRefreshView.XRefreshViewListener = object : XRefreshView.SimpleXRefreshListener() {
        override fun onRefresh(pullToRefresh: Boolean) {
            // Here the overload taking pullToRefresh triggers the reload, while the no-argument
            // onRefresh is left empty.
            libraryView.loadDataList(true)
        }

        override fun onLoadMore(silent: Boolean) {
            libraryView.loadDataList(false)
        }

        override fun onRefresh() {
        }

        override fun onHeaderMove(fraction: Double, moveY: Int) {
        }
    }

    val searchListener: TextView.OnEditorActionListener = TextView.OnEditorActionListener { view, actionId, event ->
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            val text = view.text.toString().trim()
            // Blank or whitespace-only input runs no search, but the keyboard is still hidden.
            if (text.isNotEmpty()) {
                view.clearFocus()
                libraryView.loadDataList(true, text)
            }
            // The cast requires the view's context to be a BaseAppCompatActivity; any other
            // context throws ClassCastException.
            CommonUtils2.hideKeyboard(view.context as BaseAppCompatActivity)
        }
        // Returning false leaves the action unconsumed, so the editor's default handling still
        // runs.
        false
    }
}
