/*
 * Base binding for a pull-to-refresh list screen: an XRefreshView wrapping a RecyclerView,
 * together with title and subtitle text views. It holds a MemberHandler and an InviteBinding as
 * its two variables, each set through an abstract setter. setRefreshHandler pairs with
 * getRefreshHandler, which reads the field named listHandler, so a subclass must assign
 * listHandler for the getter to return the handler.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.XRefreshView;
import com.lantemex.sharehubclientv3001.model.InviteBinding;
import com.lantemex.sharehubclientv3001.click.MemberHandler;

@SuppressWarnings("unchecked")
public abstract class RefreshListBinding extends ViewDataBinding   {
    protected MemberHandler listHandler;
    protected InviteBinding listModel;
    public final RecyclerView recyclerView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final XRefreshView refreshView;

    protected RefreshListBinding(Object bindingComponent, View root, int localFieldCount
        , RecyclerView recyclerView
        , TextView titleView
        , TextView subtitleView
        , View spacerView
        , XRefreshView refreshView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.refreshView = refreshView;
    }
    public abstract void setRefreshHandler(MemberHandler model);

    public MemberHandler getRefreshHandler() {
        return listHandler;
    }

    /**
     * Subclasses are responsible for writing listModel; getListModel only returns that field.
     */
    public abstract void setListModel(InviteBinding listModel);

    public InviteBinding getListModel() {
        return listModel;
    }

}
