/*
 * Abstract data-binding base that exposes a ConstraintLayout container, an ImageView and a
 * RecyclerView as public final fields, and holds two bound variables, a GridViewModel and a
 * ShareActionHandler. Concrete subclasses implement the two setters, and the getters here only
 * return the protected fields those setters fill.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lantemex.sharehubclientv3001.model.GridViewModel;
import com.lantemex.sharehubclientv3001.click.ShareActionHandler;

public abstract class ConstraintListBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Stays null until a subclass's setViewModel stores a value, and getViewModel returns it
     * unchanged, so callers must handle null.
     */
    protected GridViewModel mViewModel;
    protected ShareActionHandler mPresenter;

    protected ConstraintListBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    ConstraintLayout container, ImageView imageView,
                                    RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
    }

    /**
     * The subclass decides how storing the presenter schedules a rebind, because this class never
     * writes mPresenter itself.
     */
    public abstract void setPresenter(@Nullable ShareActionHandler Presenter);

    public ShareActionHandler getPresenter() {
        return mPresenter;
    }

    public abstract void setViewModel(@Nullable GridViewModel ViewModel);

    public GridViewModel getViewModel() {
        return mViewModel;
    }

}
