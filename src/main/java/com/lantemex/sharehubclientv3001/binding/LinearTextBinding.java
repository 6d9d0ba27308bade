/*
 * Base binding for a LinearLayout and a TextView, paired with a HighlightTextViewModel that a
 * subclass supplies through setViewModel and that getViewModel reads back.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lantemex.sharehubclientv3001.model.HighlightTextViewModel;

public abstract class LinearTextBinding extends ViewDataBinding {
    public final LinearLayout root;

    public final TextView text;

    protected HighlightTextViewModel mViewModel;

    /**
     * The superclass receives the binding component, root view and observable slot count, and root
     * and text become the public view fields.
     */
    protected LinearTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                LinearLayout root, TextView text, View view2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.text = text;
    }

    public abstract void setViewModel(HighlightTextViewModel viewModel);

    public HighlightTextViewModel getViewModel() {
        return mViewModel;
    }

}
