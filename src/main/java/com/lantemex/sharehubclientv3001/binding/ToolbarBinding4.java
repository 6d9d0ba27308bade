/*
 * Base binding for a toolbar layout. It exposes the ReturnToolbar and holds an EditableText view
 * model and a CreateSelectPersonPresenter. Subclasses implement both setters, while the getters
 * only return the protected fields.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lantemex.sharehubclientv3001.model.EditableText;
import com.lantemex.sharehubclientv3001.click.CreateSelectPersonPresenter;
import com.lantemex.sharehubclientv3001.view.cutsomView.ReturnToolbar;

public abstract class ToolbarBinding4 extends ViewDataBinding {

    public final ReturnToolbar toolbar;

    protected EditableText viewModel;

    protected CreateSelectPersonPresenter presenter;

    protected ToolbarBinding4(Object bindingComponent, View root, int localFieldCount
            , ReturnToolbar toolbar
            , TextView titleText
            , View v1
            , View v3
            , View actionButton
    ) {
        // localFieldCount tells ViewDataBinding how many observable slots the subclass will
        // register.
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(EditableText viewModel);

    public EditableText getViewModel() {
        return viewModel;
    }

    public abstract void setPresenter(CreateSelectPersonPresenter presenter);

    public CreateSelectPersonPresenter getPresenter() {
        return presenter;
    }

}
