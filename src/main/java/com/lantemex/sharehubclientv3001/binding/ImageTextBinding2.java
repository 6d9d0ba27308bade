/*
 * Abstract data-binding base holding a caption text view, a badge image, a photo image and a
 * bindable InteractionClickHandler, whose setter is left to the subclass.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lantemex.sharehubclientv3001.click.InteractionClickHandler;

public abstract class ImageTextBinding2 extends ViewDataBinding {
    @NonNull
    public final TextView caption;
    @NonNull
    public final ImageView badge;
    @NonNull
    public final ImageView photo;

    @Bindable
    protected InteractionClickHandler mItemHandler;

    /**
     * closeImage is accepted but not stored, and the views arrive in a different order from the
     * field declarations, so subclasses must pass them by position.
     */
    protected ImageTextBinding2(Object _bindingComponent, View _root, int _localFieldCount, ImageView closeImage, ImageView photo, ImageView badge, TextView caption) {
        super(_bindingComponent, _root, _localFieldCount);
        this.photo = photo;
        this.badge = badge;
        this.caption = caption;
    }

    public abstract void setItemHandler(@Nullable InteractionClickHandler itemHandler);

    public InteractionClickHandler getItemHandler() {
        return mItemHandler;
    }

}
