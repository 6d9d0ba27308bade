/*
 * Abstract binding base that keeps a RecyclerView and an InteractionBinding list model.
 * RecyclerListBinding2 in this document implements setListModel and fills mListModel, and
 * getListModel returns it, null until set.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lantemex.sharehubclientv3001.model.InteractionBinding;
import com.lantemex.sharehubclientv3001.view.cutsomView.ReturnToolbar;

public abstract class RecyclerToolbarBinding2 extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;
    /**
     * The subclass setter writes this before requesting a rebind, and the subclass's
     * executeBindings reads it to pick the adapter.
     */
    protected InteractionBinding mListModel;

    protected RecyclerToolbarBinding2(Object _bindingComponent, View _root, int _localFieldCount,
                                      RecyclerView recyclerView, ReturnToolbar toolbar,
                                      View guideline) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setListModel(@Nullable InteractionBinding ListModel);

    public InteractionBinding getListModel() {
        return mListModel;
    }

}
