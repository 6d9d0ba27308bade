/*
 * Base binding for a searchable, refreshable list. It exposes the search EditText, the
 * RecyclerView and the XRefreshView, and keeps a LibrarySearchBinding model that subclasses assign
 * through setModel and getModel returns.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.XRefreshView;
import com.lantemex.sharehubclientv3001.model.LibrarySearchBinding;

public abstract class SearchListBinding3 extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final EditText searchInput;
    @NonNull
    public final XRefreshView refreshView;
    @Nullable
    protected LibrarySearchBinding model;

    /**
     * The EditText comes first in the argument list, ahead of the list and refresh view, so
     * callers must follow this order rather than the field declaration order.
     */
    protected SearchListBinding3(Object obj, View view, int i, EditText editText,
                                 RecyclerView recyclerView, XRefreshView refreshView
    ) {
        super(obj, view, i);

        this.searchInput = editText;
        this.recyclerView = recyclerView;


        this.refreshView = refreshView;
    }

    public abstract void setModel(@Nullable LibrarySearchBinding model);

    public LibrarySearchBinding getModel() {
        return model;
    }

}
