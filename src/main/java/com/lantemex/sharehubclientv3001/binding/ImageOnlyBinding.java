/*
 * Abstract binding base for a layout with a single ImageView and a TitleItem model slot. The image
 * reference is fixed at construction; subclasses implement setImageModel, and the getter reads the
 * protected field.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.lantemex.sharehubclientv3001.model.TitleItem;

public abstract class ImageOnlyBinding extends ViewDataBinding {
    protected TitleItem imageModel;
    public final ImageView image;

    protected ImageOnlyBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView image2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image2;
    }

    public abstract void setImageModel(TitleItem imageModel2);

    public TitleItem getImageModel() {
        return imageModel;
    }

}
