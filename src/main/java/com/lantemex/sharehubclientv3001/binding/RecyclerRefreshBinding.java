/*
 * Base binding for a pull-to-refresh list screen. It exposes the RecyclerView and the XRefreshView
 * and keeps a RecordDetailViewModel model that subclasses assign through setModel.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.XRefreshView;
import com.lantemex.sharehubclientv3001.model.RecordDetailViewModel;
import com.lantemex.sharehubclientv3001.view.cutsomView.ReturnToolbar;

public abstract class RecyclerRefreshBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final XRefreshView refreshView;
    @Nullable
    protected RecordDetailViewModel model;

    protected RecyclerRefreshBinding(Object obj, View view, int i,
                                     RecyclerView recyclerView,
                                     ReturnToolbar returnToolbar, XRefreshView refreshView) {
        super(obj, view, i);
        this.recyclerView = recyclerView;
        this.refreshView = refreshView;
    }


    /**
     * Accepts null. getModel returns the protected field as last set, which is null before any
     * assignment.
     */
    public abstract void setModel(@Nullable RecordDetailViewModel model);

    public RecordDetailViewModel getModel() {
        return model;
    }

}
