/*
 * Base binding for a screen with a ReturnToolbar, a RecyclerView, a divider view and an
 * XRefreshView. It holds a SettingsModel model that subclasses assign through setModel and
 * getModel returns.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.XRefreshView;
import com.lantemex.sharehubclientv3001.model.SettingsModel;
import com.lantemex.sharehubclientv3001.view.cutsomView.ReturnToolbar;

public abstract class ToolbarRefreshBinding2 extends ViewDataBinding {

    @NonNull
    public final ReturnToolbar toolbar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final XRefreshView refreshView;
    @NonNull
    public final View divider;
    @Nullable
    protected SettingsModel model;

    /**
     * Arguments come in a different order from the fields: the RecyclerView first, then the
     * toolbar, the divider view and the refresh view.
     */
    protected ToolbarRefreshBinding2(Object obj, View view, int i, RecyclerView recyclerView, ReturnToolbar returnToolbar, View view2, XRefreshView refreshView) {
        super(obj, view, i);
        this.recyclerView = recyclerView;
        this.toolbar = returnToolbar;
        this.divider = view2;

        this.refreshView = refreshView;
    }

    public abstract void setModel(@Nullable SettingsModel model);

    public SettingsModel getModel() {
        return model;
    }

}
