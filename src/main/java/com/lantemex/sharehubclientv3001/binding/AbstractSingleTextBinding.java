/*
 * Base for a binding with one title TextView backed by a DateWeek model; the two plain View
 * arguments are accepted by the constructor, but only titleText is stored. setViewModel is left to
 * a subclass, and getViewModel returns the stored DateWeek or null.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lantemex.sharehubclientv3001.model.DateWeek;

public abstract class AbstractSingleTextBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;

    protected DateWeek viewModel;

    protected AbstractSingleTextBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView titleText
            , View view
            , View view2
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
    }

    public abstract void setViewModel(@Nullable DateWeek viewModel);

    public DateWeek getViewModel() {
        return viewModel;
    }

}
