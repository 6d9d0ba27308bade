/*
 * Base binding for a refreshable device list screen, holding a RecyclerView, three images, five
 * text views and the XRefreshView. It carries two bindable values, a DevicePresenter stored as
 * viewModel and a DeviceBinding stored as model. Each has an abstract setter for subclasses and a
 * getter that returns the stored field.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.XRefreshView;
import com.lantemex.sharehubclientv3001.click.DevicePresenter;
import com.lantemex.sharehubclientv3001.model.DeviceBinding;
import com.lantemex.sharehubclientv3001.view.cutsomView.ReturnToolbar;

public abstract class RefreshListBinding8 extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ImageView leftImage;
    @NonNull
    public final ImageView centerImage;
    @NonNull
    public final ImageView rightImage;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView badgeView;
    @NonNull
    public final TextView countView;
    @NonNull
    public final TextView footerView;
    @NonNull
    public final XRefreshView refreshView;
    /**
     * getViewModel returns this field as is, which is null until a subclass assigns it.
     */
    @Nullable
    protected DevicePresenter viewModel;
    @Nullable
    protected DeviceBinding model;

    /**
     * Arguments map to fields by position, not by name. textView is the title, textView2 the
     * subtitle, textView4 the count, textView6 the badge and textView7 the footer, while the three
     * images keep their order as left, center and right.
     */
    protected RefreshListBinding8(Object obj, View view, int i,
                                  ImageView imageView, ImageView imageView2,
                                  ImageView imageView3, RecyclerView recyclerView, ReturnToolbar returnToolbar
            , TextView textView, TextView textView2, TextView textView3,
                                  TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8,
                                  View view2, View view3, XRefreshView xRefreshView) {
        super(obj, view, i);

        this.recyclerView = recyclerView;
        this.leftImage = imageView;
        this.centerImage = imageView2;
        this.rightImage = imageView3;

        this.subtitleView = textView2;
        this.titleView = textView;
        this.badgeView = textView6;
        this.countView = textView4;
        this.footerView = textView7;


        this.refreshView = xRefreshView;
    }

    public abstract void setViewModel(@Nullable DevicePresenter presenter);

    public DevicePresenter getViewModel() {
        return viewModel;
    }

    /**
     * Accepts null, like setViewModel; subclasses decide how the model reaches the views.
     */
    public abstract void setModel(@Nullable DeviceBinding model);

    public DeviceBinding getModel() {
        return model;
    }

}
