/*
 * Binds a list screen's RecyclerView to the adapter supplied by a MeetingViewBinding model.
 * setViewModel registers the model for change notifications, marks it dirty and requests a rebind,
 * and onFieldChange turns the model's notifications into dirty bits. executeBindings then reads
 * getMeetingView from the model and sets the result as the adapter whenever any bit is set, or
 * sets a null adapter when no model is bound.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lantemex.sharehubclientv3001.model.MeetingViewBinding;
import com.lantemex.sharehubclientv3001.view.meeting.MeetingView;

public class RecyclerListBinding3 extends RecyclerBinding2 {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    
    private final LinearLayout mRoot;
    
    /**
     * Pending-work bits: 0x1 model replaced or signalled with id 0, 0x2 model property id 17
     * changed, 0x4 full refresh; -1 marks everything as pending at start.
     */
    private long mDirtyFlags = -1L;

    public RecyclerListBinding3(DataBindingComponent bindingComponent, View root) {
        // 2 slots: the root layout in 0 and the RecyclerView in 1, matching the casts below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    
    private RecyclerListBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (RecyclerView) bindings[1]
            );
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(MeetingViewBinding ViewModel) {
        // Registers the model as observed field 0, which is how its later notifications reach
        // onFieldChange.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(127);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((MeetingViewBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Ids 0 and 17 set different bits, but both lead to the same adapter reset, because
     * executeBindings tests them together; any other id returns false and is ignored.
     */
    private boolean onChangeItem(MeetingViewBinding Item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 17) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MeetingViewBinding viewModel = this.viewModel;
        MeetingView viewModelRecyclerAdapter = null;
        // 0x7 covers all three bits, so any change, including a full refresh, sets the adapter
        // again. With no model the local stays null and the RecyclerView is left with no adapter.
        if ((dirtyFlags & 0x7L) != 0) {
                // read viewModel.recyclerAdapter
                if(viewModel != null) {viewModelRecyclerAdapter = viewModel.getMeetingView();}
            this.recyclerView.setAdapter(viewModelRecyclerAdapter);
        }
    }
}
