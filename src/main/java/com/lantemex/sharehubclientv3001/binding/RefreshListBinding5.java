/*
 * Abstract data-binding base for a list screen built from a DropDownView, a loading FrameLayout, a
 * RecyclerView, a bottom view and an XRefreshView, with a ClassroomMeetingClickHandler presenter
 * and a ClassroomMeetingViewModel as variables. Subclasses implement the two setters, and the
 * getters read back the protected fields.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.XRefreshView;
import com.lantemex.sharehubclientv3001.model.ClassroomMeetingViewModel;
import com.lantemex.sharehubclientv3001.click.ClassroomMeetingClickHandler;
import com.lantemex.sharehubclientv3001.view.cutsomView.DropDownView;

public abstract class RefreshListBinding5 extends ViewDataBinding {

    public final DropDownView dropDownView;
    public final FrameLayout frameLayout;
    public final RecyclerView recyclerView;
    public final View bottomView;
    public final XRefreshView refreshView;
    // variables
    protected ClassroomMeetingClickHandler presenter;
    protected ClassroomMeetingViewModel viewModel;
    /**
     * Two views are renamed: loadingContainer is kept as frameLayout and dataContainer as
     * refreshView, while the others keep their parameter names.
     */
    protected RefreshListBinding5(Object _bindingComponent, View _root, int _localFieldCount
        , com.lantemex.sharehubclientv3001.view.cutsomView.DropDownView dropDownView, android.widget.FrameLayout loadingContainer, androidx.recyclerview.widget.RecyclerView recyclerView, android.view.View bottomView, com.andview.refreshview.XRefreshView dataContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dropDownView = dropDownView;
        frameLayout = loadingContainer;
        this.recyclerView = recyclerView;
        this.bottomView = bottomView;
        refreshView = dataContainer;
    }
    public abstract void setPresenter(ClassroomMeetingClickHandler Presenter);

    /**
     * Both getters return null until a subclass setter stores a value.
     */
    public ClassroomMeetingClickHandler getPresenter() {
        return presenter;
    }

    public abstract void setViewModel(ClassroomMeetingViewModel ViewModel);

    public ClassroomMeetingViewModel getViewModel() {
        return viewModel;
    }

}
