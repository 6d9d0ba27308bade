/*
 * Binds a toolbar, a pull-to-refresh view and a recycler list to a SettingsModel. setModel and
 * observed property changes set bits in dirtyFlags and request a rebind. executeBindings takes a
 * snapshot of the bits, reads the matching model values and applies them. As a result, the title
 * and refresh listener change only when the model object changes, while the load state and adapter
 * also follow single property changes. The model is the one observed field, in slot 0.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.XRefreshView;
import com.lantemex.sharehubclientv3001.R;
import com.lantemex.sharehubclientv3001.model.SettingsModel;
import com.lantemex.sharehubclientv3001.model.ViewBindings;
import com.lantemex.sharehubclientv3001.view.cutsomView.ReturnToolbar;
import com.lantemex.sharehubclientv3001.view.data.LibraryItemAdapter;

public class FrameRefreshBinding extends ToolbarRefreshBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The title view has no binding expression, so it is found by id and placed in slot 4 of
        // the five-slot array.
        sViewsWithIds.put(R.id.title_view, 4);
    }
    // views
    private final FrameLayout rootLayout;
    // runtime
    private long dirtyFlags = -1L;

    public FrameRefreshBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FrameRefreshBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (RecyclerView) bindings[3]
            , (ReturnToolbar) bindings[1]
            , (View) bindings[4]
            , (XRefreshView) bindings[2]
            );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.toolbar.setTag(null);
        this.refreshView.setTag(null);
        setRootTag(root);
        // Schedules the first full bind once all view references are in place.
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
            // 0x8 matches every mask in executeBindings(), so the constructor's pass applies all bindings.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public void setModel(SettingsModel model) {
        // Registers the model in observed slot 0, so its property changes come back through
        // onFieldChange.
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
                return onChangeViewModel((SettingsModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps property id 0 (all properties) to 0x1, the same bit as a new model, id 130 to 0x2 for
     * the load state and id 17 to 0x4 for the adapter. These are the same ids DeviceDetailBinding
     * uses for those two views. Other ids return false and trigger nothing.
     */
    private boolean onChangeViewModel(SettingsModel ViewModel, int fieldId) {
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
        // Snapshot and clear under the lock, so bits set during this pass are kept for the next
        // one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String modelTitle = null;
        SettingsModel model = this.model;
        XRefreshView.XRefreshViewListener modelRefreshListener = null;
        LibraryItemAdapter modelItemsAdapter = null;
        boolean xRefreshViewLoadCompletely = false;
        if ((dirtyFlags & 0xfL) != 0) {
            // 0x9 is 0x8 plus 0x1, so the title and refresh listener are read only on a new model,
            // property id 0, or the full pass.
            if ((dirtyFlags & 0x9L) != 0) {
                if (model != null) {
                    modelTitle = model.getTitle();
                    modelRefreshListener = model.getRefreshListener();
                }
            }
            // 0xb covers 0x1, 0x2 and 0x8; for example, id 130 alone sets 0x2 and rebinds only the
            // load state.
            if ((dirtyFlags & 0xbL) != 0) {
                if (model != null) {
                    xRefreshViewLoadCompletely = model.getRefreshing();
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {
                if (model != null) {
                    modelItemsAdapter = model.getAdapter();
                }
            }
        }

        // A null model or a null adapter leaves the list without an adapter.
        if ((dirtyFlags & 0xdL) != 0) {
            this.recyclerView.setAdapter(modelItemsAdapter);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.toolbar.setTitle(modelTitle);
            ViewBindings.setRefreshListener(this.refreshView, modelRefreshListener);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // With no model, setLoadComplete receives false.
            this.refreshView.setLoadComplete(xRefreshViewLoadCompletely);
        }
    }

}
