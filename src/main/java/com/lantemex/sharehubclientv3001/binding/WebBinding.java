/*
 * Base binding for a web page layout that keeps the root ConstraintLayout and a ReturnToolbar as
 * public fields. Its TitleBinding model is assigned by a subclass's abstract setViewModel, so
 * getViewModel returns null until then.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lantemex.sharehubclientv3001.model.TitleBinding;
import com.lantemex.sharehubclientv3001.view.cutsomView.ReturnToolbar;

public abstract class WebBinding extends ViewDataBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    public final com.lantemex.sharehubclientv3001.view.cutsomView.ReturnToolbar toolbar;
    protected TitleBinding viewModel;

    protected WebBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.constraintlayout.widget.ConstraintLayout root
            , android.view.View view
            , ReturnToolbar toolbar
            , android.webkit.WebView webView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(TitleBinding ViewModel);

    public TitleBinding getViewModel() {
        return viewModel;
    }

}
