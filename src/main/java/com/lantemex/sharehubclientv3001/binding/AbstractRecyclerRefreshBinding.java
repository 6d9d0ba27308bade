/*
 * Base for a list screen binding that exposes a search field, a RecyclerView, an empty-state text,
 * a title, header, footer and loading views, and an XRefreshView refresh container. It holds a
 * TaskViewModel and a TaskPresenter whose setters are left to a subclass. The getters return the
 * protected fields unchanged, so both are null until set.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.XRefreshView;
import com.lantemex.sharehubclientv3001.model.TaskViewModel;
import com.lantemex.sharehubclientv3001.click.TaskPresenter;

public abstract class AbstractRecyclerRefreshBinding extends ViewDataBinding {
    @NonNull
    public final EditText searchEdit;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final View headerView;
    @NonNull
    public final View footerView;
    @NonNull
    public final View loadingView;
    @NonNull
    public final XRefreshView refreshView;

    /**
     * Both fields are protected so the subclass setters can assign them before requesting a
     * rebind.
     */
    protected TaskViewModel viewModel;
    protected TaskPresenter presenter;

    /**
     * Every view argument except the one named view is stored as a final field, so callers must
     * pass non-null views to honour the NonNull annotations.
     */
    protected AbstractRecyclerRefreshBinding(Object _bindingComponent, View _root, int _localFieldCount
            , EditText searchEdit
            , RecyclerView recyclerView
            , TextView emptyText
            , TextView titleText
            , View view
            , View headerView
            , View footerView
            , View loadingView
            , XRefreshView refreshView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchEdit = searchEdit;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
        this.titleText = titleText;
        this.headerView = headerView;
        this.footerView = footerView;
        this.loadingView = loadingView;
        this.refreshView = refreshView;
    }

    public abstract void setViewModel(@Nullable TaskViewModel viewModel);

    public TaskViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setPresenter(@Nullable TaskPresenter presenter);

    public TaskPresenter getPresenter() {
        return presenter;
    }

}
