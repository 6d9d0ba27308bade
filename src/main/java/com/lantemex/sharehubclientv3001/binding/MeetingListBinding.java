/*
 * Binds a LinearLayout holding a RecyclerView to a model.MeetingListBinding object, which supplies
 * the list's adapter and layout manager. That object is observed in slot 0. setMeetingList and its
 * change callbacks mark bits in mDirtyFlags and request a rebind. executeBindings snapshots and
 * clears the bits, then reads and applies only the dirty parts.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lantemex.sharehubclientv3001.view.meeting.VerifyListAdapter;

public class MeetingListBinding extends ItemHolderBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout mRootLayout;
    private final RecyclerView mRecyclerView;
    /**
     * Bits: 0x1 object replaced, 0x2 field 17, 0x4 field 129, 0x8 full invalidation; -1 makes
     * everything pending at first.
     */
    private long mDirtyFlags = -1L;

    public MeetingListBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root layout and the recycler view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private MeetingListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
        );
        // Both views are kept privately here, since the superclass constructor receives no views.
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mRecyclerView = (RecyclerView) bindings[1];
        this.mRecyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setMeetingList(com.lantemex.sharehubclientv3001.model.MeetingListBinding viewModel) {
        // Moves slot 0's observation to the new object, so its property changes reach
        // onFieldChange.
        updateRegistration(0, viewModel);
        this.meetingList = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(127);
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
            // 0x8 is in both 0xb and 0xd, so the adapter and the layout manager are both
            // reapplied.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((com.lantemex.sharehubclientv3001.model.MeetingListBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Field 0 counts as the whole object changing. Field 17 (0x2) feeds the adapter mask 0xb, and
     * field 129 (0x4) feeds the layout manager mask 0xd.
     */
    private boolean onChangeViewModel(com.lantemex.sharehubclientv3001.model.MeetingListBinding viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 17) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 129) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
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
        VerifyListAdapter viewModelMeetingView = null;
        GridLayoutManager viewModelLayoutManager = null;
        com.lantemex.sharehubclientv3001.model.MeetingListBinding viewModel = this.meetingList;
        // With a null object both values stay null, so the recycler view has its adapter and
        // layout manager cleared.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xbL) != 0) {
                if (viewModel != null) {
                    viewModelMeetingView = viewModel.getMeetingView();
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    viewModelLayoutManager = viewModel.getLayoutManager();
                }
            }
        }
        // When both parts are dirty, the adapter is set before the layout manager.
        if ((dirtyFlags & 0xbL) != 0) {
            this.mRecyclerView.setAdapter(viewModelMeetingView);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.mRecyclerView.setLayoutManager(viewModelLayoutManager);
        }
    }
}
