/*
 * Base for a binding that exposes a check box and its constraint-layout root and holds a
 * DeviceItem as its bound variable. A subclass implements setViewModel to store the item and
 * refresh the views, and getViewModel returns whatever was last stored.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lantemex.sharehubclientv3001.model.DeviceItem;

public abstract class AbstractCheckBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Assigned through a subclass's setViewModel and null until then, so getViewModel may return
     * null.
     */
    protected DeviceItem viewModel;

    protected AbstractCheckBinding(Object _bindingComponent, View _root, int _localFieldCount
            , CheckBox checkBox
            , ConstraintLayout rootLayout
            , ImageView titleText3
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.rootLayout = rootLayout;
    }

    public abstract void setViewModel(@Nullable DeviceItem viewModel);

    public DeviceItem getViewModel() {
        return viewModel;
    }

}
