/*
 * Base binding holding two image views and a UserItem2 model that subclasses assign through
 * setModel and getModel returns.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lantemex.sharehubclientv3001.model.UserItem2;

public abstract class ImagePairBinding2 extends ViewDataBinding {

    @NonNull
    public final ImageView secondImage;
    @NonNull
    public final ImageView firstImage;
    @Nullable
    protected UserItem2 model;

    /**
     * imageView becomes firstImage and imageView2 becomes secondImage, even though the fields are
     * declared in the opposite order, so callers must pass the first image first.
     */
    protected ImagePairBinding2(Object obj, View view, int i, ImageView imageView,
                                ImageView imageView2) {
        super(obj, view, i);

        this.secondImage = imageView2;
        this.firstImage = imageView;
    }

    public abstract void setModel(@Nullable UserItem2 userItem2);

    public UserItem2 getModel() {
        return model;
    }

}
