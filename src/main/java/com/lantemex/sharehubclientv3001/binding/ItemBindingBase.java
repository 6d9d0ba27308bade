/*
 * Abstract data-binding base with one TimeItem variable; subclasses implement setItem, and getItem
 * returns the protected field, which is null until assigned.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lantemex.sharehubclientv3001.model.TimeItem;

public abstract class ItemBindingBase extends ViewDataBinding {
  protected TimeItem mItem;

  protected ItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(TimeItem item);

    public TimeItem getItem() {
        return mItem;
    }

}
