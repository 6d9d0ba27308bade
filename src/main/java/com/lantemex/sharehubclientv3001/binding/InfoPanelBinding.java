/*
 * Abstract data-binding base for a panel of two image views and four text views bound to a
 * RecordItemViewModel. The constructor stores every view it receives, and the subclass's
 * setInfoViewModel decides how the model reaches them.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lantemex.sharehubclientv3001.model.RecordItemViewModel;

public abstract class InfoPanelBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconOne;
    @NonNull
    public final ImageView iconTwo;
    @NonNull
    public final TextView textOne;
    @NonNull
    public final TextView textTwo;
    @NonNull
    public final TextView textThree;
    @NonNull
    public final TextView textFour;

    @Bindable
    protected RecordItemViewModel mInfoViewModel;

    protected InfoPanelBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView iconOne, ImageView iconTwo, TextView textOne, TextView textTwo, TextView textThree, TextView textFour) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
    }

    public abstract void setInfoViewModel(@Nullable RecordItemViewModel infoViewModel);

    /**
     * Returns whatever the subclass's setter last stored, or null before the first call.
     */
    public RecordItemViewModel getInfoViewModel() {
        return mInfoViewModel;
    }

}
