/*
 * Base for a list layout binding. It keeps a handle to the RecyclerView and declares a
 * SelectPersonJoinClickHandler variable and a ResourceBinding variable, whose setters a concrete
 * subclass provides. The getters return the protected fields, which are null until a subclass
 * assigns them.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lantemex.sharehubclientv3001.model.ResourceBinding;
import com.lantemex.sharehubclientv3001.click.SelectPersonJoinClickHandler;
import com.lantemex.sharehubclientv3001.view.cutsomView.ReturnToolbar;

public abstract class RecyclerListBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;

    /**
     * The toolbar and line are accepted in slot order but not kept.
     */
    protected RecyclerListBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView
            , ReturnToolbar toolbar
            , View line
    ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }

    protected SelectPersonJoinClickHandler mPresenter;

    public abstract void setPresenter(SelectPersonJoinClickHandler presenter);

    public SelectPersonJoinClickHandler getPresenter() {
        return mPresenter;
    }

    protected ResourceBinding mUserModel;

    public abstract void setUser(ResourceBinding userModel);

    public ResourceBinding getUser() {
        return mUserModel;
    }

}
