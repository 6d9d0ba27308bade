/*
 * Base binding for a single ImageView driven by an ImageItemModel. Subclasses implement setItem,
 * and getItem returns the protected item field, which stays null until a subclass assigns it.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.lantemex.sharehubclientv3001.model.ImageItemModel;

@SuppressWarnings("unchecked")
public abstract class ImageBinding extends ViewDataBinding   {
    protected ImageItemModel item;
    public final ImageView imageView;

    protected ImageBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView imageView) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
    }
    public abstract void setItem(ImageItemModel item);

    public ImageItemModel getItem() {
        return item;
    }

}
