/*
 * Holds the observable state of the library screen and turns list gestures into calls back to the
 * screen. Each setter stores a value and notifies its binding id. The refresh and editor listeners
 * are built once and handed to the layout through their getters, and each of them calls
 * RecordControl.configure: a pull refresh or a search passes true, a load-more passes false.
 */
package com.lantemex.sharehubclientv3001.model;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.databinding.BaseObservable;

import com.andview.refreshview.XRefreshView;
import com.lantemex.sharehubclientv3001.view.interaction.RecordControl;
import com.lantemex.sharehubclientv3001.view.interaction.SignAdapter;

/**
 * Observable state of the start-from-library screen: which library is shown (selected = the
 * personal one, else the shared one), the list adapter and whether the last page has been loaded.
 * Pulling, loading more and searching go back to the screen through its RecordControl.
 */
public class LibraryState extends BaseObservable {

    private final RecordControl recordControl;
    /**
     * Starts true, so the screen opens on the personal library.
     */
    private boolean selected = true;
    private SignAdapter adapter;
    private boolean lastPage;

    private final XRefreshView.XRefreshViewListener refreshListener = new XRefreshView.SimpleXRefreshListener() {
        @Override
        public void onRefresh(boolean isPullDown) {
            recordControl.configure(true, false);
        }

        @Override
        public void onLoadMore(boolean isSilence) {
            recordControl.configure(false, false);
        }
    };

    private final TextView.OnEditorActionListener editorListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
            // Only the keyboard's search action reloads the list; clearing focus first takes the
            // cursor out of the search field.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                view.clearFocus();
                recordControl.configure(true, false);
            }
            // Returning false leaves the event unconsumed, so the system's default handling of the
            // action still runs.
            return false;
        }
    };

    public LibraryState(RecordControl recordControl) {
        this.recordControl = recordControl;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
        notifyPropertyChanged(6);
    }

    public SignAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(SignAdapter adapter) {
        this.adapter = adapter;
        notifyPropertyChanged(17);
    }

    public boolean isLastPage() {
        return lastPage;
    }

    public void setLastPage(boolean lastPage) {
        this.lastPage = lastPage;
        notifyPropertyChanged(130);
    }

    public XRefreshView.XRefreshViewListener getRefreshListener() {
        return refreshListener;
    }

    public TextView.OnEditorActionListener getEditorListener() {
        return editorListener;
    }
}
