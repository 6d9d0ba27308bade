package com.lantemex.sharehubclientv3001.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lantemex.sharehubclientv3001.model.LocationItemViewModel;
import com.lantemex.sharehubclientv3001.view.cutsomView.SlidingMenu;

/**
 * Declares the binding contract for a sliding menu header with a SlidingMenu and four text views.
 * It also declares one bindable LocationItemViewModel. The constructor takes more views than it
 * stores as fields. Subclasses implement setItem, and getItem returns the stored value.
 */
public abstract class SlidingMenuHeaderBinding extends ViewDataBinding {
    @NonNull
    public final SlidingMenu slidingMenu;
    @NonNull
    public final TextView textOne;
    @NonNull
    public final TextView textTwo;
    @NonNull
    public final TextView textThree;
    @NonNull
    public final TextView textFour;
    /**
     * Written only by the subclass's setItem; may be null.
     */
    @Bindable
    protected LocationItemViewModel item;

    /**
     * Only the SlidingMenu and the four text views are kept as final fields; the first three
     * arguments go to ViewDataBinding.
     */
    protected SlidingMenuHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView avatar, LinearLayout menuLayout, SlidingMenu slidingMenu, TextView textOne, TextView textTwo, TextView textThree, TextView textFour) {
        super(_bindingComponent, _root, _localFieldCount);
        this.slidingMenu = slidingMenu;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
    }

    public abstract void setItem(@Nullable LocationItemViewModel item);

    public LocationItemViewModel getItem() {
        return item;
    }

}
