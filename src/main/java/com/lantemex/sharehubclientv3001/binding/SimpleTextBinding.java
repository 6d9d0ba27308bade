package com.lantemex.sharehubclientv3001.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lantemex.sharehubclientv3001.model.InputBinding;

/**
 * Declares the binding contract for a layout with a single TextView, bound to one InputBinding
 * value. Subclasses implement setItem, and getItem returns the stored value.
 */
public abstract class SimpleTextBinding extends ViewDataBinding {
    @NonNull
    public final TextView textView;
    /**
     * Written only by the subclass's setItem; may be null.
     */
    @Bindable
    protected InputBinding item;

    /**
     * The TextView reference is fixed here and annotated as never null.
     */
    protected SimpleTextBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }

    public abstract void setItem(@Nullable InputBinding item);

    public InputBinding getItem() {
        return item;
    }

}
