/*
 * Abstract binding base for a layout with an EditText, a RecyclerView and an XRefreshView, each
 * stored once in the constructor as a public final field, plus a LibrarySearchBinding model slot.
 * Subclasses implement setViewModel, and getViewModel returns the protected field. The local field
 * count passes straight to ViewDataBinding, which sizes its observable slots from it.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.XRefreshView;
import com.lantemex.sharehubclientv3001.model.LibrarySearchBinding;

public abstract class SearchRefreshBinding extends ViewDataBinding {
    protected LibrarySearchBinding viewModel;
    public final EditText searchInput;
    public final RecyclerView recyclerView;
    public final XRefreshView refreshView;

    protected SearchRefreshBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText searchInput2, RecyclerView recyclerView2, XRefreshView refreshView2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchInput = searchInput2;
        this.recyclerView = recyclerView2;
        this.refreshView = refreshView2;
    }

    public abstract void setViewModel(LibrarySearchBinding viewModel2);

    public LibrarySearchBinding getViewModel() {
        return viewModel;
    }

}
