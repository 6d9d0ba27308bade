/*
 * Base binding for a layout with an ImageButton and a RecyclerView, carrying a
 * RushToAnswerClickHandler presenter and a Toggles view model. ToolbarListBindingImpl implements
 * the two setters, which store into mPresenter and mViewModel and request a rebind, and the
 * getters read those fields back.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.view.View;
import android.widget.ImageButton;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lantemex.sharehubclientv3001.model.Toggles;
import com.lantemex.sharehubclientv3001.click.RushToAnswerClickHandler;
import com.lantemex.sharehubclientv3001.view.cutsomView.ReturnToolbar;

public abstract class ToolbarListBinding extends ViewDataBinding {
  public final ImageButton button;

  public final RecyclerView list;

  protected RushToAnswerClickHandler mPresenter;

  protected Toggles mViewModel;

  /**
   * ViewDataBinding receives the binding component, root and observable slot count before button
   * and list are stored.
   */
  protected ToolbarListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton button, RecyclerView list, ReturnToolbar toolbar, View view2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.list = list;
  }

  public abstract void setPresenter(RushToAnswerClickHandler presenter);

    public RushToAnswerClickHandler getPresenter() {
        return mPresenter;
    }

  public abstract void setViewModel(Toggles viewModel);

    public Toggles getViewModel() {
        return mViewModel;
    }

}
