/*
 * Base binding for a file summary row with an icon, a title and a subtitle. It holds a
 * FileDetailItem model and a SelectionHandler stored as viewModel; subclasses implement both
 * setters, and the getters return the stored fields.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lantemex.sharehubclientv3001.click.SelectionHandler;
import com.lantemex.sharehubclientv3001.model.FileDetailItem;

public abstract class SummaryBinding extends ViewDataBinding {

    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView titleView;
    @Nullable
    protected FileDetailItem model;
    /**
     * getViewModel returns this field as is, which is null until a subclass assigns it.
     */
    @Nullable
    protected SelectionHandler viewModel;

    /**
     * textView becomes the title and textView2 the subtitle, so the order of the text arguments
     * decides which view shows which text.
     */
    protected SummaryBinding(Object obj, View view, int i, ImageView imageView, TextView textView, TextView textView2) {
        super(obj, view, i);

        this.iconView = imageView;
        this.titleView = textView;
        this.subtitleView = textView2;
    }

    public abstract void setViewModel(@Nullable SelectionHandler presenter);

    public SelectionHandler getViewModel() {
        return viewModel;
    }

    public abstract void setModel(@Nullable FileDetailItem model);

    public FileDetailItem getModel() {
        return model;
    }

}
