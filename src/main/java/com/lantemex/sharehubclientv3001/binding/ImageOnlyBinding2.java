/*
 * Abstract data-binding base exposing one image view and a bindable UserItem model. The subclass
 * implements setImageModel and decides how the value reaches the view, while getImageModel returns
 * the stored field, which is null until set.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lantemex.sharehubclientv3001.model.UserItem;

public abstract class ImageOnlyBinding2 extends ViewDataBinding {
    @NonNull
    public final ImageView image;

    @Bindable
    protected UserItem mImageModel;

    protected ImageOnlyBinding2(Object _bindingComponent, View _root, int _localFieldCount, ImageView image) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
    }

    public abstract void setImageModel(@Nullable UserItem imageModel);

    public UserItem getImageModel() {
        return mImageModel;
    }

}
