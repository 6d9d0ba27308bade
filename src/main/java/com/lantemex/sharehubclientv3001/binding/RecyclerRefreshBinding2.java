/*
 * Binds a pull-to-refresh recycler screen to a RecordDetailViewModel. The adapter comes from
 * getDetailItem, the load-complete state from isLoading and the refresh listener from
 * getRefreshListener. setModel and observed property changes set bits in dirtyFlags and request a
 * rebind, and executeBindings applies only the groups whose bits are set. The refresh listener is
 * set directly on the XRefreshView rather than through ViewBindings.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.XRefreshView;
import com.lantemex.sharehubclientv3001.R;
import com.lantemex.sharehubclientv3001.model.RecordDetailViewModel;
import com.lantemex.sharehubclientv3001.view.cutsomView.ReturnToolbar;
import com.lantemex.sharehubclientv3001.view.record.SimpleRecordAdapter;

public class RecyclerRefreshBinding2 extends RecyclerRefreshBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The toolbar has no binding expression and is found by id into slot 3.
        sViewsWithIds.put(R.id.custom_view, 3);
    }
    // views
    private final LinearLayout rootLayout;
    // runtime
    private long dirtyFlags = -1L;

    public RecyclerRefreshBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RecyclerRefreshBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 holds the list, slot 3 the toolbar and slot 1 the refresh view; the leading 1 is
        // the number of observed fields.
        super(bindingComponent, root, 1
            , (RecyclerView) bindings[2]
            , (ReturnToolbar) bindings[3]
            , (XRefreshView) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.refreshView.setTag(null);
        setRootTag(root);
        // Schedules the first full bind after all view references are set.
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 falls inside every mask in executeBindings(), so the first pass binds everything.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public void setModel(RecordDetailViewModel model) {
        // Observed slot 0 is the only slot, matching the single case in onFieldChange.
        updateRegistration(0, model);
        this.model = model;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((RecordDetailViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Property id 0 maps to 0x1, like a new model, id 130 to 0x2 for the load state and id 17 to
     * 0x4 for the adapter. Other ids return false and cause no rebind.
     */
    private boolean onChangeViewModel(RecordDetailViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 130) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 17) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so changes made during binding trigger a
        // later pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        RecordDetailViewModel model = this.model;
        XRefreshView.XRefreshViewListener modelRefreshListener = null;
        SimpleRecordAdapter modelItemsAdapter = null;
        boolean xRefreshViewLoadCompletely = false;
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xbL) != 0) {
                if (model != null) {
                    // The isLoading value is what setLoadComplete receives below; a null model
                    // gives false.
                    xRefreshViewLoadCompletely = model.isLoading();
                }
            }
            // Id 17 sets 0x4, which only mask 0xd contains among the leaf checks, so only the
            // adapter is swapped.
            if ((dirtyFlags & 0xdL) != 0) {
                if (model != null) {
                    modelItemsAdapter = model.getDetailItem();
                }
            }
            if ((dirtyFlags & 0x9L) != 0) {
                if (model != null) {
                    modelRefreshListener = model.getRefreshListener();
                }
            }
        }

        if ((dirtyFlags & 0xdL) != 0) {
            this.recyclerView.setAdapter(modelItemsAdapter);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            this.refreshView.setLoadComplete(xRefreshViewLoadCompletely);
        }
        // Only a new model, property id 0, or the full pass resets the listener; a null model sets
        // it to null.
        if ((dirtyFlags & 0x9L) != 0) {
            this.refreshView.setXRefreshViewListener(modelRefreshListener);
        }
    }

}
