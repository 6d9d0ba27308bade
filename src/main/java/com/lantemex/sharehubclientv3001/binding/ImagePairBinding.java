/*
 * Base binding holding two ImageViews and an ImagePairViewModel; a subclass implements
 * setViewModel, and getViewModel returns whatever that setter left in the protected field.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.lantemex.sharehubclientv3001.model.ImagePairViewModel;

public abstract class ImagePairBinding extends ViewDataBinding {
    public final ImageView leftImage;

    public final ImageView rightImage;

    protected ImagePairViewModel mViewModel;

    /**
     * The binding component, root view and observable slot count are passed to ViewDataBinding
     * before the two image views are kept.
     */
    protected ImagePairBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               ImageView leftImage, ImageView rightImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftImage = leftImage;
        this.rightImage = rightImage;
    }

    public abstract void setViewModel(ImagePairViewModel viewModel);

    public ImagePairViewModel getViewModel() {
        return mViewModel;
    }

}
