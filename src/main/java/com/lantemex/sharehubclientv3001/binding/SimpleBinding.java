/*
 * Abstract binding base with no view fields that holds a SelectableTextViewModel. Subclasses
 * implement setViewModel, and getViewModel returns the stored value, which is null until set.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lantemex.sharehubclientv3001.model.SelectableTextViewModel;

public abstract class SimpleBinding extends ViewDataBinding {

    protected SelectableTextViewModel mViewModel;

    protected SimpleBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable SelectableTextViewModel ViewModel);

    public SelectableTextViewModel getViewModel() {
        return mViewModel;
    }

}
