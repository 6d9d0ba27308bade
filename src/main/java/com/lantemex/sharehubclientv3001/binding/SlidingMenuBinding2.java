package com.lantemex.sharehubclientv3001.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lantemex.sharehubclientv3001.model.MeetingInfo;
import com.lantemex.sharehubclientv3001.view.cutsomView.SlidingMenu;

/**
 * Declares the binding contract for a sliding menu layout that holds an avatar image, a
 * SlidingMenu and eight text views. It also declares one bindable MeetingInfo value. Subclasses
 * pass the views in through the constructor and implement setItem, which is expected to fill the
 * texts from the item; getItem returns the stored value.
 */
public abstract class SlidingMenuBinding2 extends ViewDataBinding {
    @NonNull
    public final ImageView avatar;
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
    @NonNull
    public final TextView textFive;
    @NonNull
    public final TextView textSix;
    @NonNull
    public final TextView textSeven;
    @NonNull
    public final TextView textEight;
    /**
     * Written only by the subclass's setItem; getItem returns it unchanged, null included.
     */
    @Bindable
    protected MeetingInfo item;

    /**
     * The first three arguments go to ViewDataBinding. The kept view references are final and
     * annotated as never null, so callers can use them directly after construction.
     */
    protected SlidingMenuBinding2(Object _bindingComponent, View _root, int _localFieldCount, ImageView avatar, LinearLayout menuLayout, SlidingMenu slidingMenu, TextView textOne, TextView textTwo, TextView textThree, TextView textFour, TextView textFive, TextView textSix, TextView textSeven, TextView textEight) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.slidingMenu = slidingMenu;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
        this.textSix = textSix;
        this.textSeven = textSeven;
        this.textEight = textEight;
    }

    public abstract void setItem(@Nullable MeetingInfo item);

    public MeetingInfo getItem() {
        return item;
    }

}
