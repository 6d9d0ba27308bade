/*
 * Fills a button, a RecyclerView, a toolbar and a title text from a ClassMeetingBinding model and
 * an AddMembersClickHandler presenter. The setters and the model's change callbacks only OR bits
 * into dirtyFlags and request a rebind; executeBindings then takes and clears those bits and
 * reruns only the view updates whose masks they hit. Bit 0x1 is a new or wholly changed model, 0x2
 * a new presenter, 0x4 the model's field id 17 and 0x8 a full invalidation. The button's listener
 * is a reusable ClickListener that forwards clicks to the presenter.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lantemex.sharehubclientv3001.R;
import com.lantemex.sharehubclientv3001.model.ClassMeetingBinding;
import com.lantemex.sharehubclientv3001.click.AddMembersClickHandler;

public class MeetingDetailBinding extends ButtonListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the view and title_view ids to slots 5 and 6, which the constructor passes up as a
     * plain View and a TextView.
     */
    private static final SparseIntArray sViewsWithIds;
    private final androidx.constraintlayout.widget.ConstraintLayout root;
    /**
     * Created on the first bind that has a non-null presenter, then reused, with only its target
     * handler being swapped.
     */
    private MeetingDetailBinding.ClickListener clickListener;
    // bits of the bindings that still have to be refreshed
    private long dirtyFlags = -1L;

    public MeetingDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private MeetingDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (android.widget.Button) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
                , (com.lantemex.sharehubclientv3001.view.cutsomView.ReturnToolbar) bindings[1]
                , (android.widget.TextView) bindings[6]
                    , (android.widget.TextView) bindings[2]
                    , (android.view.View) bindings[5]
        );
        this.button.setTag(null);
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.list.setTag(null);
        this.toolbar.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is part of every mask executeBindings tests, so this forces the listener, the
            // adapter and both titles to be rebound.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setPresenter(AddMembersClickHandler Presenter) {
        // Unlike the model, the presenter is not registered for change events, so the button's
        // handler changes only when a presenter is set here.
        this.mPresenter = Presenter;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    public void setViewModel(ClassMeetingBinding ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((ClassMeetingBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(ClassMeetingBinding ViewModel, int fieldId) {
        // Field id 17 sets 0x4, and of the three masks only the adapter mask 0xd contains it, so
        // such a change swaps the list adapter and leaves the titles and the button untouched.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 17) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags under the lock means a change that lands mid-bind sets
        // new bits for the following pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean viewModelIsCreator = false;
        com.lantemex.sharehubclientv3001.view.classMeetingDetail.MemberListAdapter viewModelDetailView = null;
        com.lantemex.sharehubclientv3001.click.AddMembersClickHandler presenter = this.mPresenter;
        java.lang.String titleText = null;
        java.lang.String toolbarTitle = null;
        MeetingDetailBinding.ClickListener presenterOnAddMembersDoneClickAndroidViewViewMeetingDetailBindingClickListener = null;
        com.lantemex.sharehubclientv3001.model.ClassMeetingBinding viewModel = this.mViewModel;

        if ((dirtyFlags & 0xaL) != 0) {


            // When the presenter is null the local listener stays null, and the button's click
            // listener is set to null below.
            if (((dirtyFlags & 0xaL) != 0) && presenter != null) {
                // read presenter::onAddMembersDoneClick

                if (clickListener == null) {
                    clickListener = new MeetingDetailBinding.ClickListener();
                }
                presenterOnAddMembersDoneClickAndroidViewViewMeetingDetailBindingClickListener = clickListener.setValue(presenter);
            }
        }
        // 0xd is 0x1, 0x4 and 0x8, so the adapter is read again for a new model, for field id 17
        // or for a full invalidation; a null model yields a null adapter.
        if (((dirtyFlags & 0xdL) != 0)) {
            if (viewModel != null) {
                // read viewModel.detailView
                viewModelDetailView = viewModel.getDetailViewBinding();
            }
            if (((dirtyFlags & 0x9L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.isCreator
                    viewModelIsCreator = viewModel.isCreator();
                }
                if ((dirtyFlags & 0x9L) != 0) {
                    if (viewModelIsCreator) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }
                if ((dirtyFlags & 0x9L) != 0) {
                    if (viewModelIsCreator) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
                // Both titles depend only on isCreator, which stays false for a null model, so
                // that case gets the second resource in each choice.
                toolbarTitle = this.toolbar.getResources().getString(viewModelIsCreator ? 2131689519 : 2131689515);
                java.lang.String titleRole = viewModelIsCreator
                        ? this.title.getResources().getString(2131689936)
                        : this.title.getResources().getString(2131689762);
                // The chosen role string becomes the single argument to the format string read
                // from the resources.
                titleText = String.format(this.title.getResources().getString(2131689518), titleRole);
            }
        }
        // 0xa is 0x2 and 0x8: a new presenter or a full invalidation reattaches the listener,
        // while model changes leave it alone.
        if ((dirtyFlags & 0xaL) != 0) {

            this.button.setOnClickListener(presenterOnAddMembersDoneClickAndroidViewViewMeetingDetailBindingClickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.list.setAdapter(viewModelDetailView);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            this.toolbar.setTitle(toolbarTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, titleText);
        }
    }

    /**
     * One instance is kept per binding. setValue swaps its handler and returns itself, or null
     * when given null, and onClick forwards the clicked view to onAddMembersDoneClick.
     */
    public static class ClickListener implements android.view.View.OnClickListener {
        private com.lantemex.sharehubclientv3001.click.AddMembersClickHandler value;

        public MeetingDetailBinding.ClickListener setValue(com.lantemex.sharehubclientv3001.click.AddMembersClickHandler value) {
            this.value = value;
            return ((value) == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.value.onAddMembersDoneClick(view);
        }
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view, 5);
        sViewsWithIds.put(R.id.title_view, 6);
    }
}
