package com.lantemex.sharehubclientv3001.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lantemex.sharehubclientv3001.model.IconTextBinding;

/**
 * Declares the binding contract for a layout with one title TextView, bound to an IconTextBinding
 * value. Subclasses implement setItem, and getItem returns the stored value.
 */
public abstract class TitleBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    /**
     * Written only by the subclass's setItem; may be null.
     */
    @Bindable
    protected IconTextBinding item;

    /**
     * The title TextView reference is fixed here and annotated as never null.
     */
    protected TitleBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
    }

    public abstract void setItem(@Nullable IconTextBinding item);

    public IconTextBinding getItem() {
        return item;
    }

}
