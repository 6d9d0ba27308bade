/*
 * Declares the binding contract for a search list screen with an EditText input, a RecyclerView of
 * results and an XRefreshView. It also declares one bindable LibrarySearchBinding. Subclasses pass
 * the three views in through the constructor and implement setItem; getItem returns the stored
 * value.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.XRefreshView;
import com.lantemex.sharehubclientv3001.model.LibrarySearchBinding;

public abstract class SearchListBinding2 extends ViewDataBinding {
    @NonNull
    public final EditText searchInput;
    @NonNull
    public final RecyclerView resultList;
    @NonNull
    public final XRefreshView refreshView;
    /**
     * Written by the subclass's setItem; getItem returns it as is, including null.
     */
    @Bindable
    protected LibrarySearchBinding item;

    /**
     * The first three arguments go to ViewDataBinding; the three view references stay fixed
     * afterwards.
     */
    protected SearchListBinding2(Object _bindingComponent, View _root, int _localFieldCount, EditText searchInput, RecyclerView resultList, XRefreshView refreshView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchInput = searchInput;
        this.resultList = resultList;
        this.refreshView = refreshView;
    }

    public abstract void setItem(@Nullable LibrarySearchBinding item);

    public LibrarySearchBinding getItem() {
        return item;
    }

}
