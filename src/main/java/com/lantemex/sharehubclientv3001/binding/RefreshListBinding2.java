/*
 * Base binding pairing a RecyclerView and an XRefreshView with a RecordViewModel; subclasses
 * implement setViewModel, while getViewModel returns the protected field.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.XRefreshView;
import com.lantemex.sharehubclientv3001.model.RecordViewModel;

public abstract class RefreshListBinding2 extends ViewDataBinding {
    public final RecyclerView list;

    public final XRefreshView refreshView;

    protected RecordViewModel mViewModel;

    /**
     * ViewDataBinding gets the first three arguments, and list and refreshView are then fixed for
     * the lifetime of the binding.
     */
    protected RefreshListBinding2(Object _bindingComponent, View _root, int _localFieldCount,
                                  RecyclerView list, XRefreshView refreshView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.list = list;
        this.refreshView = refreshView;
    }

    public abstract void setViewModel(RecordViewModel viewModel);

    public RecordViewModel getViewModel() {
        return mViewModel;
    }

}
