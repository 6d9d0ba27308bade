/*
 * Binds a search screen, made of a text input, a pull-to-refresh view and a result list, to a
 * LibrarySearchBinding model. setModel and observed property changes set bits in dirtyFlags.
 * executeBindings then takes a snapshot of the bits and applies the matching groups. The editor
 * action listener and refresh listener are rebound only when the model changes, while the adapter
 * and load state also follow single property ids 17 and 130.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.XRefreshView;
import com.lantemex.sharehubclientv3001.model.LibrarySearchBinding;
import com.lantemex.sharehubclientv3001.model.ViewBindings;
import com.lantemex.sharehubclientv3001.view.data.LibraryItemAdapter;

public class SearchRefreshBinding2 extends SearchListBinding3 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because every view here has a binding expression and is found by its tag, filling slots
     * 0 to 3.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final ConstraintLayout rootLayout;
    // runtime
    private long dirtyFlags = -1L;

    public SearchRefreshBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SearchRefreshBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (EditText) bindings[1]
            , (RecyclerView) bindings[3]
            , (XRefreshView) bindings[2]
            );
        // Clears the tags mapBindings used to find the input, root, list and refresh view.
        this.searchInput.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.refreshView.setTag(null);
        setRootTag(root);
        // Schedules the first full bind once the views are set up.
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
            // 0x8 is included in every mask in executeBindings(), forcing a full first bind.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public void setModel(LibrarySearchBinding model) {
        // Registers the model as observed slot 0, the only slot onFieldChange handles.
        updateRegistration(0, model);
        this.model = model;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(127);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((LibrarySearchBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Property id 0 maps to 0x1, like a new model, id 130 to 0x2 for the load state and id 17 to
     * 0x4 for the adapter. Unknown ids return false.
     */
    private boolean onChangeViewModel(LibrarySearchBinding ViewModel, int fieldId) {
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
        // Snapshot and clear under the lock, so bits raised during this pass are kept for the next
        // one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LibrarySearchBinding model = this.model;
        TextView.OnEditorActionListener modelCallback = null;
        XRefreshView.XRefreshViewListener modelRefreshListener = null;
        LibraryItemAdapter modelItemsAdapter = null;
        boolean xRefreshViewLoadCompletely = false;
        if ((dirtyFlags & 0xfL) != 0) {
            // Both listeners are fetched together under mask 0x9, so they change only with a new
            // model, property id 0, or the full pass.
            if ((dirtyFlags & 0x9L) != 0) {
                if (model != null) {
                    modelRefreshListener = model.getRefreshListener();
                    modelCallback = model.getSearchListener();
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {
                if (model != null) {
                    modelItemsAdapter = model.getAdapter();
                }
            }
            if ((dirtyFlags & 0xbL) != 0) {
                if (model != null) {
                    xRefreshViewLoadCompletely = model.getRefreshing();
                }
            }
        }

        if ((dirtyFlags & 0x9L) != 0) {
            // A null model clears the editor action listener on the search input.
            this.searchInput.setOnEditorActionListener(modelCallback);
            ViewBindings.setRefreshListener(this.refreshView, modelRefreshListener);
        }
        // A null model or a null adapter leaves the result list without an adapter.
        if ((dirtyFlags & 0xdL) != 0) {
            this.recyclerView.setAdapter(modelItemsAdapter);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // For example, id 130 sets 0x2, which reaches only this step; with no model it
            // receives false.
            this.refreshView.setLoadComplete(xRefreshViewLoadCompletely);
        }
    }

}
