/*
 * Base for a binding with a single message TextView bound to an ItemModel2. The subclass's
 * setViewModel stores the model in the protected viewModel field, and getViewModel returns that
 * field as is, which is null until set.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lantemex.sharehubclientv3001.model.ItemModel2;

public abstract class AbstractMessageTextBinding extends ViewDataBinding {
    @NonNull
    public final TextView messageText;

    protected ItemModel2 viewModel;

    protected AbstractMessageTextBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView messageText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.messageText = messageText;
    }

    public abstract void setViewModel(@Nullable ItemModel2 viewModel);

    public ItemModel2 getViewModel() {
        return viewModel;
    }

}
