/*
 * Abstract data-binding base for a layout that exposes one ImageView and binds a PlainFileItem
 * together with a SelectionHandler. Subclasses implement both setters, and the getters return the
 * protected fields, which are null until assigned.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.lantemex.sharehubclientv3001.model.PlainFileItem;
import com.lantemex.sharehubclientv3001.click.SelectionHandler;

public abstract class ImageBindingBase extends ViewDataBinding {
  /**
   * Final view reference supplied by the subclass constructor, so callers can reach the image
   * directly from the binding.
   */
  public final ImageView imageView;

  protected PlainFileItem mItem;

  protected SelectionHandler mListener;

  protected ImageBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
  }

  public abstract void setItem(PlainFileItem item);

    public PlainFileItem getItem() {
        return mItem;
    }

  public abstract void setListener(SelectionHandler listener);

    public SelectionHandler getListener() {
        return mListener;
    }

}
