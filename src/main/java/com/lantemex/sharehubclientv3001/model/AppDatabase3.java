package com.lantemex.sharehubclientv3001.model;

import androidx.databinding.BaseObservable;

import com.andview.refreshview.XRefreshView;
import com.lantemex.sharehubclientv3001.view.meeting.InteractionView;
import com.lantemex.sharehubclientv3001.view.meeting.ScreenShootAdapter;

/**
 * Observable state of the meeting's interaction list: the status filter (-1 all, 0 or 1 one
 * status), the list adapter and whether the last page has been loaded. Pulling the list reloads it
 * through the view with the current filter.
 */
public class AppDatabase3 extends BaseObservable {

    private final InteractionView interactionView;
    /**
     * -1 is the all-statuses filter, so a load before any choice fetches everything.
     */
    private int count = -1;
    private ScreenShootAdapter adapter;
    private boolean lastPage;

    /**
     * The listener reads count at the time of each pull, so a filter set later applies to the next
     * refresh or page.
     */
    private final XRefreshView.XRefreshViewListener refreshListener = new XRefreshView.SimpleXRefreshListener() {
        @Override
        public void onRefresh(boolean isPullDown) {
            // A pull asks for a fresh load and load-more for the next page, both with the current
            // filter.
            interactionView.loadInteractions(true, count);
        }

        @Override
        public void onLoadMore(boolean isSilence) {
            interactionView.loadInteractions(false, count);
        }
    };

    public AppDatabase3(InteractionView interactionView) {
        this.interactionView = interactionView;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
        // Changing the filter only notifies; the list is reloaded by the next pull, not here.
        notifyPropertyChanged(6);
    }

    public ScreenShootAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(ScreenShootAdapter adapter) {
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

    /**
     * The same listener instance is returned on every rebind.
     */
    public XRefreshView.XRefreshViewListener getRefreshListener() {
        return refreshListener;
    }
}
