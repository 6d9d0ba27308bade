/*
 * Base binding for a layout with an icon ImageView, a RecyclerView, an EnhanceTabLayout and a
 * ReturnToolbar, plus a ShareActionHandler presenter and an InteractionItem2 view model.
 * TabListBindingImpl fills these in: its setters store mPresenter and mViewModel and schedule a
 * rebind, and the getters here just return them.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lantemex.sharehubclientv3001.model.InteractionItem2;
import com.lantemex.sharehubclientv3001.click.ShareActionHandler;
import com.lantemex.sharehubclientv3001.view.cutsomView.EnhanceTabLayout;
import com.lantemex.sharehubclientv3001.view.cutsomView.ReturnToolbar;

public abstract class TabListBinding extends ViewDataBinding {
  public final ImageView icon;

  public final RecyclerView list;

  public final EnhanceTabLayout tabs;

  public final ReturnToolbar toolbar;

  protected ShareActionHandler mPresenter;

  protected InteractionItem2 mViewModel;

  /**
   * The views arrive already located by the subclass, which reads them out of the array built by
   * mapBindings.
   */
  protected TabListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, RecyclerView list, EnhanceTabLayout tabs, ReturnToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.list = list;
    this.tabs = tabs;
    this.toolbar = toolbar;
  }

  public abstract void setPresenter(ShareActionHandler presenter);

    public ShareActionHandler getPresenter() {
        return mPresenter;
    }

  public abstract void setViewModel(InteractionItem2 viewModel);

    public InteractionItem2 getViewModel() {
        return mViewModel;
    }

}
