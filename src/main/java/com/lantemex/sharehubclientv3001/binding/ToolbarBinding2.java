/*
 * Base binding that exposes a ReturnToolbar and holds a KeyValueBinding item.
 * ToolbarEditTextBinding extends it and implements setItem, storing the item field that both
 * getItem and that subclass's text listener read.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lantemex.sharehubclientv3001.model.KeyValueBinding;
import com.lantemex.sharehubclientv3001.view.cutsomView.ReturnToolbar;

@SuppressWarnings("unchecked")
public abstract class ToolbarBinding2 extends ViewDataBinding   {
    protected KeyValueBinding item;
    public final ReturnToolbar toolbar;

    protected ToolbarBinding2(Object bindingComponent, View root, int localFieldCount
        , ReturnToolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
    }
    public abstract void setItem(KeyValueBinding item);

    public KeyValueBinding getItem() {
        return item;
    }

}
