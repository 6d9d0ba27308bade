/*
 * Abstract binding base for a list panel with a button, an edit text, a RecyclerView, two text
 * views, two dividers and an XRefreshView. It is bound to a LibraryState panel model and a
 * StartLibraryDataClickHandler presenter. The constructor passes the root and local field count to
 * ViewDataBinding and stores those views. Subclasses implement both setters, and the getters
 * return the protected fields, which stay null until those setters run.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.XRefreshView;
import com.lantemex.sharehubclientv3001.model.LibraryState;
import com.lantemex.sharehubclientv3001.click.StartLibraryDataClickHandler;
import com.lantemex.sharehubclientv3001.view.cutsomView.ReturnToolbar;

public abstract class ListPanelBinding extends ViewDataBinding {

    @NonNull
    public final Button button;
    @NonNull
    public final EditText editText;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final View topDivider;
    @NonNull
    public final View bottomDivider;
    @NonNull
    public final XRefreshView refreshView;
    protected StartLibraryDataClickHandler mPresenter;
    protected LibraryState mPanelModel;

    /**
     * Parameter order is the contract with subclasses, which pass views positionally from their
     * bindings array. Swapping same-typed parameters such as titleView and subtitleView, or
     * topDivider and bottomDivider, would compile but bind the wrong view.
     */
    protected ListPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               Button button, EditText editText,
                               RecyclerView recyclerView, ReturnToolbar toolbar, TextView titleView,
                               TextView subtitleView, View editText2,
                               View topDivider, View bottomDivider, View headerInject,
                               XRefreshView refreshView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.editText = editText;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.refreshView = refreshView;
    }

    public abstract void setPresenter(@Nullable StartLibraryDataClickHandler Presenter);

    public StartLibraryDataClickHandler getPresenter() {
        return mPresenter;
    }

    public abstract void setPanelModel(@Nullable LibraryState PanelModel);

    public LibraryState getPanelModel() {
        return mPanelModel;
    }

}
