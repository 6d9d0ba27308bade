/*
 * Abstract binding base for a layout with a text input, clear and search icons and a
 * ReturnToolbar, bound to an Option model and a RushToAnswerPresenter. The constructor hands the
 * root and local field count to ViewDataBinding and keeps four of the passed views as fields.
 * InputFormBinding in this document is a concrete subclass whose setters fill mViewModel and
 * mPresenter.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lantemex.sharehubclientv3001.model.Option;
import com.lantemex.sharehubclientv3001.click.RushToAnswerPresenter;
import com.lantemex.sharehubclientv3001.view.cutsomView.ReturnToolbar;

public abstract class EditToolbarBinding extends ViewDataBinding {

    @NonNull
    public final EditText input;
    @NonNull
    public final ImageView clearButton;
    @NonNull
    public final ImageView searchIcon;
    @NonNull
    public final ReturnToolbar toolbar;
    protected Option mViewModel;
    protected RushToAnswerPresenter mPresenter;

    /**
     * Parameter order is the contract with subclasses, which pass views positionally from their
     * bindings array. Swapping the two ImageView parameters would still compile but would wire
     * clearButton and searchIcon to each other's views.
     */
    protected EditToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 EditText input, ImageView clearButton, ImageView searchIcon,
                                 ReturnToolbar toolbar,
                                 TextView advisorySubtitle, View divider, View updateButton, View updateDivider, View guideline) {
        super(_bindingComponent, _root, _localFieldCount);
        this.input = input;
        this.clearButton = clearButton;
        this.searchIcon = searchIcon;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(@Nullable Option ViewModel);

    public Option getViewModel() {
        return mViewModel;
    }

    public abstract void setPresenter(@Nullable RushToAnswerPresenter Presenter);

    public RushToAnswerPresenter getPresenter() {
        return mPresenter;
    }

}
