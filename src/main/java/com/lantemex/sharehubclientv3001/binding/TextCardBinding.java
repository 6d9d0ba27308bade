/*
 * Abstract data-binding base for a card with a ConstraintLayout root and one title TextView. It
 * holds an ItemModel variable that subclasses store through setItem, and getItem returns that
 * stored value, which is null until set.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lantemex.sharehubclientv3001.model.ItemModel;

public abstract class TextCardBinding extends ViewDataBinding {

    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final android.widget.TextView titleView;
    // variables
    protected ItemModel item;
    protected TextCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout, android.widget.TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.titleView = titleView;
    }
    public abstract void setItem(ItemModel Item);

    public ItemModel getItem() {
        return item;
    }

}
