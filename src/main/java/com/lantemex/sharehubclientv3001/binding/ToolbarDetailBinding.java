/*
 * Abstract data-binding base for a layout with a toolbar, bound to a ReserveFormDb model and a
 * SubmitReservePresenter handler. Of the eighteen views its constructor receives, it keeps only
 * seven as public fields: the root layout, three labels and three divider views. Both setters are
 * left to the subclass, and the getters return the stored values, which are null until set.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lantemex.sharehubclientv3001.model.ReserveFormDb;
import com.lantemex.sharehubclientv3001.click.SubmitReservePresenter;
import com.lantemex.sharehubclientv3001.view.cutsomView.ReturnToolbar;

public abstract class ToolbarDetailBinding extends ViewDataBinding {
    @NonNull
    public final View divider;
    @NonNull
    public final View dividerLeft;
    @NonNull
    public final View dividerRight;
    @NonNull
    public final TextView labelOne;
    @NonNull
    public final TextView labelThree;
    @NonNull
    public final TextView labelTwo;
    @NonNull
    public final ConstraintLayout rootLayout;

    @Bindable
    protected SubmitReservePresenter mDetailHandler;

    @Bindable
    protected ReserveFormDb mToolbarModel;

    /**
     * The toolbar, the email, phone, next and submit texts and the six line views are dropped
     * after construction, so they can be found only through the root view. labelOne, labelTwo and
     * labelThree are not adjacent in the argument list, so the positional order matters to
     * subclasses.
     */
    protected ToolbarDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout, ReturnToolbar toolbar, TextView email, TextView nextText, TextView phone, TextView labelOne, TextView submitText, TextView labelTwo, TextView labelThree, View line1, View line2, View line3, View line4, View divider, View line5, View line6, View dividerLeft, View dividerRight) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.dividerRight = dividerRight;
        this.dividerLeft = dividerLeft;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.rootLayout = rootLayout;
    }

    public abstract void setToolbarModel(@Nullable ReserveFormDb toolbarModel);

    public ReserveFormDb getToolbarModel() {
        return mToolbarModel;
    }

    public abstract void setDetailHandler(@Nullable SubmitReservePresenter detailHandler);

    public SubmitReservePresenter getDetailHandler() {
        return mDetailHandler;
    }

}
