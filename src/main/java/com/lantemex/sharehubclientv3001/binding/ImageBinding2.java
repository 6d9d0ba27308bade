/*
 * Base binding for a layout with a single ImageView, exposed as the public image field, and a
 * FlagItem model that a subclass's abstract setViewModel assigns; getViewModel returns it, or null
 * before that.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.lantemex.sharehubclientv3001.model.FlagItem;

public abstract class ImageBinding2 extends ViewDataBinding {
    public final ImageView image;
    protected FlagItem viewModel;

    protected ImageBinding2(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.ImageView image
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
    }

    public abstract void setViewModel(FlagItem ViewModel);

    public FlagItem getViewModel() {
        return viewModel;
    }

}
