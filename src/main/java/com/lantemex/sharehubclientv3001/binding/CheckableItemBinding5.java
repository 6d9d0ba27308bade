/*
 * Base binding for a row with a check box, an image and two text views. It holds the view
 * references and an InteractionItem model; subclasses implement setModel, and getModel returns the
 * protected field.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lantemex.sharehubclientv3001.model.InteractionItem;

public abstract class CheckableItemBinding5 extends ViewDataBinding {

    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final CheckBox checkBox;
    @Nullable
    protected InteractionItem model;

    /**
     * The views arrive already mapped by the subclass. textView becomes the title and textView2
     * the subtitle, so the order of the text arguments decides which view is which.
     */
    protected CheckableItemBinding5(Object obj, View view, int i, CheckBox checkBox,
                                    ImageView imageView, TextView textView, TextView textView2) {
        super(obj, view, i);

        this.checkBox = checkBox;
        this.imageView = imageView;
        this.titleView = textView;
        this.subtitleView = textView2;
    }

    /**
     * Accepts null; getModel only returns whatever the subclass has stored in model.
     */
    public abstract void setModel(@Nullable InteractionItem interactionItem);

    public InteractionItem getModel() {
        return model;
    }

}
