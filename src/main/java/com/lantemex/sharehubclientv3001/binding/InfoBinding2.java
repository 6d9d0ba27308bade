/*
 * Abstract binding base for an item with an image and three text views (title, detail, subtitle),
 * bound to a ClassItemViewModel. The constructor passes the root and local field count to
 * ViewDataBinding before storing the views. Subclasses supply setViewModel, and getViewModel
 * returns whatever they stored, possibly null.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lantemex.sharehubclientv3001.model.ClassItemViewModel;

public abstract class InfoBinding2 extends ViewDataBinding {

    // views
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView detailView;
    @NonNull
    public final TextView subtitleView;
    /**
     * getViewModel reads this field back, but nothing in this class assigns it.
     */
    protected ClassItemViewModel mViewModel;

    protected InfoBinding2(Object _bindingComponent, View _root, int _localFieldCount,
                           ImageView imageView, TextView titleView,
                           TextView detailView, TextView subtitleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.titleView = titleView;
        this.detailView = detailView;
        this.subtitleView = subtitleView;
    }

    public abstract void setViewModel(@Nullable ClassItemViewModel ViewModel);

    public ClassItemViewModel getViewModel() {
        return mViewModel;
    }

}
