/*
 * Base binding exposing a single RecyclerView and holding a MeetingViewBinding view model.
 * Subclasses implement setViewModel, and getViewModel returns the protected field they fill.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBinding2
        extends ViewDataBinding {

    public final RecyclerView recyclerView;

    protected com.lantemex.sharehubclientv3001.model.MeetingViewBinding viewModel;

    protected RecyclerBinding2(Object bindingComponent, View root, int localFieldCount
            , RecyclerView recyclerView
    ) {
        // localFieldCount sizes the observable slots ViewDataBinding keeps for the subclass.
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }
    public abstract void setViewModel(com.lantemex.sharehubclientv3001.model.MeetingViewBinding viewModel);

    public com.lantemex.sharehubclientv3001.model.MeetingViewBinding getViewModel() {
        return viewModel;
    }

}
