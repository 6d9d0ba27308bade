/*
 * Abstract data-binding base for a pull-to-refresh list with three text views, a RecyclerView and
 * an XRefreshView, bound to an AppDatabase3 model and an InteractionPresenter handler. Both
 * setters are abstract, so the subclass decides how each value triggers a rebind. The getters
 * return the stored fields, which are null until set.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.XRefreshView;
import com.lantemex.sharehubclientv3001.model.AppDatabase3;
import com.lantemex.sharehubclientv3001.click.InteractionPresenter;

public abstract class RefreshListBinding7 extends ViewDataBinding {

    @NonNull
    public final TextView countText;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final XRefreshView refreshView;
    @Bindable
    protected AppDatabase3 mListViewModel;
    @Bindable
    protected InteractionPresenter mListHandler;

    /**
     * lineOne is accepted but not stored. The RecyclerView comes first here although it is
     * declared fourth, so subclasses must pass views in this positional order.
     */
    protected RefreshListBinding7(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, TextView countText, TextView emptyText, TextView hintText, View lineOne, XRefreshView refreshView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.countText = countText;
        this.emptyText = emptyText;
        this.hintText = hintText;
        this.recyclerView = recyclerView;
        this.refreshView = refreshView;
    }

    public abstract void setListViewModel(@Nullable AppDatabase3 listViewModel);

    public AppDatabase3 getListViewModel() {
        return mListViewModel;
    }

    public abstract void setListHandler(@Nullable InteractionPresenter listHandler);

    public InteractionPresenter getListHandler() {
        return mListHandler;
    }

}
