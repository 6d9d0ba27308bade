/*
 * Base binding for a grid layout with a root ConstraintLayout, four optional images, a
 * RecyclerView and a title. It is tied to a ShareOperationItem model, which subclasses receive
 * through setModel and getModel returns from the protected field.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lantemex.sharehubclientv3001.model.ShareOperationItem;

public abstract class ImageGridBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * The four images are marked nullable, so callers must null-check them before use, unlike the
     * root layout, which is marked non-null.
     */
    @Nullable
    public final ImageView imageOne;
    @Nullable
    public final ImageView imageTwo;
    @Nullable
    public final ImageView imageThree;
    @Nullable
    public final ImageView imageFour;
    public final RecyclerView recyclerView;
    public final TextView titleView;
    @Nullable
    protected ShareOperationItem model;

    /**
     * Arguments are assigned by position: the four image views fill imageOne to imageFour in
     * order, then the list and title follow.
     */
    protected ImageGridBinding(Object obj, View view, int i,
                               ConstraintLayout constraintLayout,
                               ImageView imageView, ImageView imageView2,
                               ImageView imageView3, ImageView imageView4, RecyclerView recyclerView, TextView textView) {

        super(obj, view, i);
        rootLayout = constraintLayout;
        this.imageOne = imageView;
        this.imageTwo = imageView2;
        this.imageThree = imageView3;
        this.imageFour = imageView4;
        this.recyclerView = recyclerView;
        this.titleView = textView;
    }

    public abstract void setModel(@Nullable ShareOperationItem model);

    public ShareOperationItem getModel() {
        return model;
    }

}
