/*
 * Abstract base for bindings that take a HeaderBinding model, such as PreviewBinding, which
 * implements setViewModel and writes the protected viewModel that getViewModel returns.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.lantemex.sharehubclientv3001.model.HeaderBinding;

public abstract class ViewModelBinding extends ViewDataBinding
{
    protected ViewModelBinding(Object component, View view, int count, FrameLayout layout)
    {
        super(component, view, count);
    }

    public abstract void setViewModel(HeaderBinding viewModel);

    public HeaderBinding getViewModel() {
        return viewModel;
    }

    protected HeaderBinding viewModel;
}
