/*
 * Base binding for a screen with a RecyclerView inside a ConstraintLayout, driven by a
 * DeviceViewModel. The constructor stores the layout as the public root field and the list as
 * recyclerView; the toolbar and spacer views passed in are not kept. setViewModel is abstract, and
 * getViewModel returns the protected field that a subclass assigns.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lantemex.sharehubclientv3001.model.DeviceViewModel;
import com.lantemex.sharehubclientv3001.view.cutsomView.ReturnToolbar;

@SuppressWarnings("unchecked")
public abstract class RecyclerBinding extends ViewDataBinding   {
    protected DeviceViewModel viewModel;
    public final ConstraintLayout root;
    public final RecyclerView recyclerView;

    protected RecyclerBinding(Object bindingComponent, View root, int localFieldCount
        , ConstraintLayout rootLayout
        , RecyclerView recyclerView
        , ReturnToolbar toolbar
        , View spacer) {
        super(bindingComponent, root, localFieldCount);
        this.root = rootLayout;
        this.recyclerView = recyclerView;
    }
    public abstract void setViewModel(DeviceViewModel viewModel);

    public DeviceViewModel getViewModel() {
        return viewModel;
    }

}
