/*
 * Base for a list screen binding. It exposes the screen's buttons, images, recycler view and label
 * as public final fields, and keeps an InteractionDatabase view model and a
 * StartRushToAnswerPresenter. Subclasses implement both setters, which decide how a change reaches
 * the views; the getters return what was last stored.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lantemex.sharehubclientv3001.model.InteractionDatabase;
import com.lantemex.sharehubclientv3001.click.StartRushToAnswerPresenter;
import com.lantemex.sharehubclientv3001.view.cutsomView.ReturnToolbar;

public abstract class ListScreenBinding
        extends ViewDataBinding {

    public final Button newSearchButton;
    public final ImageButton refreshButton;
    public final ImageView searchButton;
    public final ImageView titleBackButton;
    public final ImageView titleShareButton;
    public final RecyclerView recyclerView;
    public final TextView rushListText;
    protected InteractionDatabase viewModel;
    protected StartRushToAnswerPresenter presenter;

    protected ListScreenBinding(Object bindingComponent, View root, int localFieldCount
            , Button newSearchButton
            , ImageButton refreshButton
            , ImageView searchButton
            , ImageView titleBackButton
            , ImageView titleShareButton
            , RecyclerView recyclerView
            , ReturnToolbar toolbar
            , TextView rushListText
            , View v6
    ) {
        // localFieldCount tells ViewDataBinding how many observable slots the subclass will
        // register.
        super(bindingComponent, root, localFieldCount);
        this.newSearchButton = newSearchButton;
        this.refreshButton = refreshButton;
        this.searchButton = searchButton;
        this.titleBackButton = titleBackButton;
        this.titleShareButton = titleShareButton;
        this.recyclerView = recyclerView;
        this.rushListText = rushListText;
    }


    /**
     * Implementations are expected to store the presenter in the protected field, since
     * getPresenter only reads that field.
     */
    public abstract void setPresenter(StartRushToAnswerPresenter presenter);

    public StartRushToAnswerPresenter getPresenter() {
        return presenter;
    }

    /**
     * getViewModel returns the protected field, so an implementation must assign it for the getter
     * to see the value.
     */
    public abstract void setViewModel(InteractionDatabase viewModel);

    public InteractionDatabase getViewModel() {
        return viewModel;
    }

}
