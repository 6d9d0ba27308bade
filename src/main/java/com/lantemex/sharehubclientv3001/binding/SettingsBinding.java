package com.lantemex.sharehubclientv3001.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lantemex.sharehubclientv3001.model.MainNavBinding;
import com.lantemex.sharehubclientv3001.click.MainHandler;

/**
 * Declares the binding contract for a screen with a toolbar, a radio group, three image icons, a
 * header view and two plain separator views. It also declares a bindable MainNavBinding and
 * MainHandler. The implementing class takes the views in through this constructor, implements both
 * setters and refreshes the views from those two values. The getters return the stored fields.
 */
public abstract class SettingsBinding extends ViewDataBinding {
    @NonNull
    public final View separator;
    @NonNull
    public final ImageView iconOne;
    @NonNull
    public final ImageView iconTwo;
    @NonNull
    public final ImageView iconThree;
    @NonNull
    public final View divider;
    @NonNull
    public final RadioButton fourthRadio;
    /**
     * Its checked-change listener is supplied by the bound item when the views are refreshed.
     */
    @NonNull
    public final RadioGroup radioGroup;
    /**
     * The implementation sets its navigation and overflow icons from resource ids taken from the
     * item.
     */
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final View headerView;
    /**
     * Stored by the subclass's setItem, which also registers for change events on it; getItem just
     * returns the field.
     */
    @Bindable
    protected MainNavBinding item;
    /**
     * Stored by the subclass's setHandler; the icon click listeners forward to it.
     */
    @Bindable
    protected MainHandler handler;

    /**
     * The first three arguments go to ViewDataBinding; every view reference kept here is final and
     * annotated as never null.
     */
    protected SettingsBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout frameLayout, View separator, ImageView iconOne, ImageView iconTwo, ImageView iconThree, View divider, RadioButton firstRadio, RadioButton secondRadio, RadioButton thirdRadio, RadioButton fourthRadio, RadioButton fifthRadio, RadioGroup radioGroup, Toolbar toolbar, View headerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.separator = separator;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.divider = divider;
        this.fourthRadio = fourthRadio;
        this.radioGroup = radioGroup;
        this.toolbar = toolbar;
        this.headerView = headerView;
    }

    public abstract void setItem(@Nullable MainNavBinding item);

    public MainNavBinding getItem() {
        return item;
    }

    public abstract void setHandler(@Nullable MainHandler handler);

    public MainHandler getHandler() {
        return handler;
    }

}
