/*
 * Abstract data-binding base for a layout with two variables, a SessionBinding and an
 * InteractionClickHandler. Subclasses implement the two setters, and the getters return the
 * protected fields, which stay null until something assigns them.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lantemex.sharehubclientv3001.model.SessionBinding;
import com.lantemex.sharehubclientv3001.click.InteractionClickHandler;

public abstract class DualItemBindingBase extends ViewDataBinding {
  protected SessionBinding mFirstItem;

  protected InteractionClickHandler mSecondItem;

  /**
   * _localFieldCount goes straight to ViewDataBinding, which uses it to size its table of observed
   * fields.
   */
  protected DualItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setFirstItem(SessionBinding firstItem);

    public SessionBinding getFirstItem() {
        return mFirstItem;
    }

  public abstract void setSecondItem(InteractionClickHandler secondItem);

    public InteractionClickHandler getSecondItem() {
        return mSecondItem;
    }

}
