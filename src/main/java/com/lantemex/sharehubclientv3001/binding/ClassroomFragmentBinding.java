/*
 * Binds a classroom list screen, whose views live in RefreshListBinding5, to a
 * ClassroomMeetingViewModel and a ClassroomMeetingClickHandler. The view model is observed in slot
 * 0. Its change callbacks, like the two setters and invalidateAll, only set bits in mDirtyFlags
 * and request a rebind. executeBindings snapshots and clears those bits and reads only the view
 * model values whose bits are set. It then pushes them into the drop-down view, refresh view,
 * recycler view and bottom view, and routes clicks on the bottom view through a cached
 * ClickListener to refreshClassroomMeeting.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.XRefreshView;
import com.lantemex.sharehubclientv3001.R;
import com.lantemex.sharehubclientv3001.view.cutsomView.DropDownView;
import com.lantemex.sharehubclientv3001.view.main.classroom.ClassroomAdapter;

public class ClassroomFragmentBinding
        extends RefreshListBinding5 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        // The footer has an id but no expressions; mapBindings places it in slot 5 so the
        // constructor can hand it to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.footer_view, 5);
    }

    private final ConstraintLayout mboundView0;
    /**
     * Created the first time a non-null handler is bound and reused afterwards; later handler
     * changes only retarget it.
     */
    private ClickListener mClickListener;
    /**
     * Bits: 0x1 view model replaced, 0x2 handler, 0x4/0x8/0x10 single view model fields, 0x20 full
     * invalidation; -1 makes everything pending at first.
     */
    private long mDirtyFlags = -1L;

    public ClassroomFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: root, drop-down view, refresh view, recycler view, bottom view and footer.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ClassroomFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed slots; slot 0 is the view model registered in
        // setViewModel.
        super(bindingComponent, root, 1
                , (DropDownView) bindings[1]
                , (FrameLayout) bindings[5]
                , (RecyclerView) bindings[3]
                , (View) bindings[4]
                , (XRefreshView) bindings[2]
        );
        this.dropDownView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        this.bottomView.setTag(null);
        this.refreshView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(com.lantemex.sharehubclientv3001.model.ClassroomMeetingViewModel viewModel) {
        // Moves slot 0's observation to this view model, so its property changes arrive in
        // onFieldChange with localFieldId 0.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(127);
        super.requestRebind();
    }

    @Override
    public void setPresenter(com.lantemex.sharehubclientv3001.click.ClassroomMeetingClickHandler presenter) {
        this.presenter = presenter;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every mask tested in executeBindings (0x3d, 0x25, 0x21, 0x31, 0x29, 0x22) contains
            // 0x20, so this single bit rebinds all views.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered; any other slot reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((com.lantemex.sharehubclientv3001.model.ClassroomMeetingViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Field 0 means the whole object changed and sets the same bit as replacing it. Field 130 sets
     * 0x4, which feeds the refresh-complete state; 5 sets 0x8, which feeds the adapter; 59 sets
     * 0x10, which feeds the loading visibility.
     */
    private boolean onChangeViewModel(com.lantemex.sharehubclientv3001.model.ClassroomMeetingViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 130) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 5) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 59) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelIsLoadingViewVISIBLEViewGONE = 0;
        ClickListener presenterInteractionV2ClickHandlerTttAndroidViewViewNavigateToMyFilesAndroidViewViewAndroidSviewcheckboxEtmstapStapis = null;
        boolean viewModelIsLoading = false;
        com.lantemex.sharehubclientv3001.click.ClassroomMeetingClickHandler presenter = this.presenter;
        ClassroomAdapter viewModelItem = null;
        ClickListener presenterNavigateToMyFiles = null;
        XRefreshView.XRefreshViewListener viewModelRefreshListener = null;
        boolean viewModelIsRefreshing = false;
        com.lantemex.sharehubclientv3001.view.cutsomView.DropDownView.DropDownCallback viewModelDropDownListener = null;
        com.lantemex.sharehubclientv3001.model.ClassroomMeetingViewModel viewModel = this.viewModel;
        // 0x3d covers every view model bit, so a handler-only change reads nothing from the view
        // model. Each inner mask pairs 0x1 and 0x20 with one field bit.
        if ((dirtyFlags & 0x3dL) != 0) {
            if ((dirtyFlags & 0x25L) != 0) {
                if (viewModel != null) {
                    viewModelIsRefreshing = viewModel.isRefreshing();
                }
            }
            // 0x21 has no field bit, so the two listeners are re-read only when the view model is
            // replaced or everything is invalidated.
            if ((dirtyFlags & 0x21L) != 0) {
                if (viewModel != null) {
                    viewModelRefreshListener = viewModel.getRefreshListener();
                }
                if (viewModel != null) {
                    viewModelDropDownListener = viewModel.getDropDownListener();
                }
            }
            if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    viewModelIsLoading = viewModel.isLoading();
                }
                if ((dirtyFlags & 0x31L) != 0) {
                    if (viewModelIsLoading) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }

                // Example: isLoading true gives VISIBLE; with a null view model isLoading stays
                // false and the bottom view becomes GONE.
                viewModelIsLoadingViewVISIBLEViewGONE = viewModelIsLoading ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x29L) != 0) {
                if (viewModel != null) {
                    viewModelItem = viewModel.getItem();
                }
            }
        }
        // Triggered by a handler change (0x2) or full invalidation; with a null handler
        // presenterNavigateToMyFiles stays null.
        if ((dirtyFlags & 0x22L) != 0) {
            if (presenter != null) {
                // read presenter.refreshClassroomMeeting()
                presenterInteractionV2ClickHandlerTttAndroidViewViewNavigateToMyFilesAndroidViewViewAndroidSviewcheckboxEtmstapStapis = mClickListener;
                if (presenterInteractionV2ClickHandlerTttAndroidViewViewNavigateToMyFilesAndroidViewViewAndroidSviewcheckboxEtmstapStapis == null) {
                    presenterInteractionV2ClickHandlerTttAndroidViewViewNavigateToMyFilesAndroidViewViewAndroidSviewcheckboxEtmstapStapis = new ClickListener();
                    mClickListener = presenterInteractionV2ClickHandlerTttAndroidViewViewNavigateToMyFilesAndroidViewViewAndroidSviewcheckboxEtmstapStapis;
                }
                presenterNavigateToMyFiles = presenterInteractionV2ClickHandlerTttAndroidViewViewNavigateToMyFilesAndroidViewViewAndroidSviewcheckboxEtmstapStapis.setPresenter(presenter);
            }
        }
        // With a null view model both values are null, which detaches the drop-down callback and
        // the refresh listener.
        if ((dirtyFlags & 0x21L) != 0) {
            this.dropDownView.setIDropDown(viewModelDropDownListener);
            this.refreshView.setXRefreshViewListener(viewModelRefreshListener);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            this.recyclerView.setAdapter(viewModelItem);
        }
        // Visibility and click handling of the bottom view use separate masks, so a loading change
        // does not reassign the listener.
        if ((dirtyFlags & 0x31L) != 0) {
            this.bottomView.setVisibility(viewModelIsLoadingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            this.bottomView.setOnClickListener(presenterNavigateToMyFiles);
        }
        // The refreshing flag is handed to setLoadComplete; it is false when there is no view
        // model.
        if ((dirtyFlags & 0x25L) != 0) {
            this.refreshView.setLoadComplete(viewModelIsRefreshing);
        }
    }

    /**
     * Forwards the clicked view to refreshClassroomMeeting of the last handler given; the binding
     * attaches it only for a non-null handler.
     */
    public static class ClickListener implements android.view.View.OnClickListener {
        private com.lantemex.sharehubclientv3001.click.ClassroomMeetingClickHandler presenter;

        public ClickListener setPresenter(com.lantemex.sharehubclientv3001.click.ClassroomMeetingClickHandler presenter) {
            this.presenter = presenter;
            return (presenter == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.presenter.refreshClassroomMeeting(arg0);
        }
    }
}
