/*
 * Base binding for a stats layout. It exposes three text views and holds a SpacingBinding view
 * model and a DataPresenter. Subclasses implement both setters, and the getters return the
 * protected fields those setters are expected to assign.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lantemex.sharehubclientv3001.model.SpacingBinding;

public abstract class StatsBinding
        extends ViewDataBinding {

    public final TextView bookmarkText;
    public final TextView articleBookmarked;
    public final TextView articleViews;

    protected SpacingBinding viewModel;

    protected com.lantemex.sharehubclientv3001.click.DataPresenter presenter;

    protected StatsBinding(Object bindingComponent, View root, int localFieldCount
            , FrameLayout bioText
            , TextView bookmarkText
            , TextView articleBookmarked
            , TextView articleViews
            , View v3
    ) {
        // localFieldCount tells ViewDataBinding how many observable slots the subclass registers.
        super(bindingComponent, root, localFieldCount);
        this.bookmarkText = bookmarkText;
        this.articleBookmarked = articleBookmarked;
        this.articleViews = articleViews;
    }

    public abstract void setViewModel(SpacingBinding viewModel);

    public SpacingBinding getViewModel() {
        return viewModel;
    }

    public abstract void setPresenter(com.lantemex.sharehubclientv3001.click.DataPresenter presenter);

    public com.lantemex.sharehubclientv3001.click.DataPresenter getPresenter() {
        return presenter;
    }

}
