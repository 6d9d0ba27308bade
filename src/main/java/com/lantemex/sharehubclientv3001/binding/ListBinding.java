/*
 * Base binding for a layout with two image views, two RecyclerViews and a ReturnToolbar, all kept
 * as public final fields. It also carries a DataSelection model and a MoveFolderHandler presenter.
 * Their setters are abstract, so a subclass assigns the protected fields that the two getters
 * return.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lantemex.sharehubclientv3001.model.DataSelection;
import com.lantemex.sharehubclientv3001.click.MoveFolderHandler;
import com.lantemex.sharehubclientv3001.view.cutsomView.ReturnToolbar;

public abstract class ListBinding extends ViewDataBinding {
    public final ImageView topImage;
    public final ImageView bottomImage;
    public final RecyclerView firstList;
    public final RecyclerView secondList;
    public final ReturnToolbar toolbar;
    /**
     * Stays null until a subclass's setViewModel runs, so callers of getViewModel must allow for
     * null.
     */
    protected DataSelection viewModel;
    /**
     * Likewise null until a subclass's setPresenter runs.
     */
    protected MoveFolderHandler presenter;

    protected ListBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.ImageView topImage
            , android.widget.ImageView bottomImage
            , androidx.recyclerview.widget.RecyclerView firstList
            , androidx.recyclerview.widget.RecyclerView secondList
            , com.lantemex.sharehubclientv3001.view.cutsomView.ReturnToolbar toolbar
            , android.view.View view
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topImage = topImage;
        this.bottomImage = bottomImage;
        this.firstList = firstList;
        this.secondList = secondList;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(DataSelection ViewModel);

    public DataSelection getViewModel() {
        return viewModel;
    }

    public abstract void setPresenter(MoveFolderHandler Presenter);

    public MoveFolderHandler getPresenter() {
        return presenter;
    }

}
