/*
 * Connects a RecordViewModel to a RecyclerView and an XRefreshView. The bits in dirtyFlags say
 * what is stale: 0x1 for a new or wholly changed model, 0x2 for field id 130, 0x4 for field id 17
 * and 0x8 for a full invalidation. setViewModel and the model's change callbacks set these bits
 * and request a rebind. executeBindings takes and clears them, then reruns only the updates whose
 * masks they hit.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lantemex.sharehubclientv3001.model.RecordViewModel;
import com.lantemex.sharehubclientv3001.view.record.RecordAdapter;

public class RecordListBinding extends RefreshListBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null, so views are located through their binding tags and none by id.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private final android.widget.LinearLayout root;
    // bits of the bindings that still have to be refreshed
    private long dirtyFlags = -1L;

    public RecordListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Asks for three slots: 0 is the root layout, 1 the XRefreshView and 2 the RecyclerView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private RecordListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (com.andview.refreshview.XRefreshView) bindings[1]
        );
        this.root = (android.widget.LinearLayout) bindings[0];
        this.root.setTag(null);
        this.list.setTag(null);
        this.refreshView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 lies in all three masks, so the adapter, the loading state and the refresh
            // listener are all set on the next bind.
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
    public void setViewModel(RecordViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(127);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((RecordViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(RecordViewModel ViewModel, int fieldId) {
        // Field 130 maps to 0x2 and field 17 to 0x4; other ids return false and cause no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 130) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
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
        // Copying and clearing the flags under the lock keeps a change made during binding for the
        // next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        RecordAdapter viewModelItem = null;
        RecordViewModel viewModel = this.mViewModel;
        com.andview.refreshview.XRefreshView.XRefreshViewListener viewModelRefreshListener = null;
        boolean viewModelIsLoading = false;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1, 0x4 and 0x8, so a change of field id 17 rereads and resets only the
            // adapter.
            if (((dirtyFlags & 0xdL) != 0)) {
                if (viewModel != null) {
                    // read viewModel.item
                    viewModelItem = viewModel.getItem();
                }
            }
            // 0xb is 0x1, 0x2 and 0x8. For example, field id 130 sets 0x2, which passes this test
            // and fails 0xd and 0x9, so only setLoadComplete runs.
            if (((dirtyFlags & 0xbL) != 0)) {
                if (viewModel != null) {
                    // read viewModel.isLoading
                    viewModelIsLoading = viewModel.isLoading();
                }
            }
            // The refresh listener has no field bit of its own, so it is replaced only with a new
            // model or on a full invalidation.
            if (((dirtyFlags & 0x9L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.refreshListener
                    viewModelRefreshListener = viewModel.getRefreshListener();
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.list.setAdapter(viewModelItem);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            this.refreshView.setLoadComplete(viewModelIsLoading);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            this.refreshView.setXRefreshViewListener(viewModelRefreshListener);
        }
    }
}
