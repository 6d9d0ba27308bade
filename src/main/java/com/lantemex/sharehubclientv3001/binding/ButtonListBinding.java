/*
 * Base binding for a layout with a button, a RecyclerView, a ReturnToolbar and a title TextView,
 * which are exposed as final fields. It also carries an AddMembersClickHandler presenter and a
 * ClassMeetingBinding view model. Subclasses implement the two setters, and the getters only read
 * back the protected fields.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lantemex.sharehubclientv3001.model.ClassMeetingBinding;
import com.lantemex.sharehubclientv3001.click.AddMembersClickHandler;
import com.lantemex.sharehubclientv3001.view.cutsomView.ReturnToolbar;

public abstract class ButtonListBinding extends ViewDataBinding {
    public final Button button;

    public final RecyclerView list;

    public final ReturnToolbar toolbar;

    public final TextView title;

    protected AddMembersClickHandler mPresenter;

    protected ClassMeetingBinding mViewModel;

    /**
     * The first three arguments go straight to ViewDataBinding, where _localFieldCount sizes the
     * observable slots a subclass can later fill with updateRegistration.
     */
    protected ButtonListBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                Button button, RecyclerView list, ReturnToolbar toolbar, TextView text, TextView title, View view2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.list = list;
        this.toolbar = toolbar;
        this.title = title;
    }

    public abstract void setPresenter(AddMembersClickHandler presenter);

    public AddMembersClickHandler getPresenter() {
        return mPresenter;
    }

    public abstract void setViewModel(ClassMeetingBinding viewModel);

    public ClassMeetingBinding getViewModel() {
        return mViewModel;
    }

}
