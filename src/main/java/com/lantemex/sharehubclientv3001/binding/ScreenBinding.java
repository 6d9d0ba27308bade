/*
 * Base binding that keeps the layout's ReturnToolbar as a public field and holds a
 * ScreenViewModel, which a subclass's abstract setViewModel assigns, so getViewModel returns null
 * until then.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lantemex.sharehubclientv3001.model.ScreenViewModel;
import com.lantemex.sharehubclientv3001.view.cutsomView.ReturnToolbar;

public abstract class ScreenBinding extends ViewDataBinding {
    public final ReturnToolbar toolbar;
    protected ScreenViewModel viewModel;

    protected ScreenBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.FrameLayout container
            , android.widget.FrameLayout content
            , ReturnToolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(ScreenViewModel ViewModel);

    public ScreenViewModel getViewModel() {
        return viewModel;
    }

}
