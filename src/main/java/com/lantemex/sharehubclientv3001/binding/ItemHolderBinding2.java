/*
 * Abstract data-binding base that holds no view references, only a bindable AttachItem model. The
 * subclass's setItemViewModel binds it, and getItemViewModel returns the stored value, which is
 * null until set.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lantemex.sharehubclientv3001.model.AttachItem;

public abstract class ItemHolderBinding2 extends ViewDataBinding {

    @Bindable
    protected AttachItem mItemViewModel;

    protected ItemHolderBinding2(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setItemViewModel(@Nullable AttachItem itemViewModel);

    public AttachItem getItemViewModel() {
        return mItemViewModel;
    }

}
