/*
 * Binds a LibrarySearchBinding to a search screen made of an EditText, a RecyclerView inside an
 * XRefreshView, and a ConstraintLayout root. The model supplies the editor-action listener for the
 * search field, the refresh listener, the list adapter and a refreshing flag. It is registered as
 * observed field 0, and each kind of change sets its own dirty bit. executeBindings therefore
 * reapplies only the parts affected: replacing the model refreshes everything, while single
 * property changes refresh just the adapter or the load state.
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
import com.lantemex.sharehubclientv3001.BR;
import com.lantemex.sharehubclientv3001.model.LibrarySearchBinding;
import com.lantemex.sharehubclientv3001.model.ViewBindings;
import com.lantemex.sharehubclientv3001.view.data.LibraryItemAdapter;

public class RefreshListBinding6 extends SearchRefreshBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bits: 0x1 model replaced or all-properties change, 0x2 property id 130, 0x4 property id 17,
     * 0x8 full invalidation.
     */
    private long mDirtyFlags = -1L;
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;


    public RefreshListBinding6(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RefreshListBinding6(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 1 is the search field, 2 the refresh view and 3 the list; index 0, the root, is
        // kept locally.
        super(bindingComponent, root, 1, (EditText) bindings[1], (RecyclerView) bindings[3], (XRefreshView) bindings[2]);
        this.searchInput.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.refreshView.setTag(null);

        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 0x8L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object var2, int fieldId) {
        switch(localFieldId) {
            case 0:
                return this.onChangeRefreshState((LibrarySearchBinding)var2, fieldId);
            default:
                return false;
        }
    }
    private boolean onChangeRefreshState(LibrarySearchBinding refreshState, int fieldId) {
        switch(fieldId) {
            case BR._all:
                synchronized(this) {
                    this.mDirtyFlags |= 0x1L;
                }

                return true;
            case 130:
                synchronized(this) {
                    this.mDirtyFlags |= 0x2L;
                }

                return true;
            case 17:
                synchronized(this) {
                    this.mDirtyFlags |= 0x4L;
                }

                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized(this) {
            flags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        boolean loadComplete = false;
        XRefreshView.XRefreshViewListener refreshListener = null;
        LibraryItemAdapter itemListAdapter = null;
        LibrarySearchBinding viewState = this.viewModel;

        TextView.OnEditorActionListener inputCallback = null;
        if((flags & 0xfL) != 0L) {
            // Mask 0x9: the listeners are re-read only when the model is replaced or everything is
            // invalidated, because no single property id leads to them.
            if((flags & 0x9L) != 0L && viewState != null) {
                refreshListener = viewState.getRefreshListener();
                inputCallback = viewState.getSearchListener();
            }

            // Mask 0xd adds bit 0x4, so a change to property 17 swaps the adapter.
            if((flags & 0xdL) != 0L && viewState != null) {
                itemListAdapter = viewState.getAdapter();
            }

            // Mask 0xb adds bit 0x2. For example, a change to property 130 sets only 0x2, so only
            // setLoadComplete runs, with the model's getRefreshing value.
            if((flags & 0xbL) != 0L && viewState != null) {
                loadComplete = viewState.getRefreshing();
            }
        }

        if((0x9L & flags) != 0L) {
            this.searchInput.setOnEditorActionListener(inputCallback);
            // Both listeners are applied as a pair, and a null model clears both.
            ViewBindings.setRefreshListener(this.refreshView, refreshListener);
        }

        if((flags & 0xdL) != 0L) {
            // A null model passes a null adapter, which detaches the list from any earlier
            // adapter.
            this.recyclerView.setAdapter(itemListAdapter);
        }

        if((flags & 0xbL) != 0L) {
            this.refreshView.setLoadComplete(loadComplete);
        }

    }

    @Override
    public void setViewModel(LibrarySearchBinding viewModel) {
        // Registers the model in slot 0 so its notifications reach onChangeRefreshState, and stops
        // observing the previous model.
        this.updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            this.mDirtyFlags |= 0x1L;
        }

        this.notifyPropertyChanged(127);
        super.requestRebind();
    }
}
