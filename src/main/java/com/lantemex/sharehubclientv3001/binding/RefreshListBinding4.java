/*
 * Binds a LibrarySearchBinding to a search EditText, an XRefreshView and a RecyclerView. The dirty
 * bits are 0x1 for a replaced model, 0x2 for the refreshing property (field id 130), 0x4 for the
 * adapter property (field id 17) and 0x8 for invalidateAll. Listeners are rewritten under 0x9, the
 * adapter under 0xd and the load-complete state under 0xb. So a property change touches only its
 * own view.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.XRefreshView;
import com.lantemex.sharehubclientv3001.model.LibrarySearchBinding;
import com.lantemex.sharehubclientv3001.view.data.LibraryItemAdapter;

public class RefreshListBinding4 extends SearchListBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * A null table means each view is found through its binding tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final ConstraintLayout mRootLayout;
    private long mDirtyFlags = -1;

    public RefreshListBinding4(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    public void setItem(@Nullable LibrarySearchBinding Item) {
        updateRegistration(0, Item);
        this.item = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding itself, under field id 127, that the item was
        // replaced.
        notifyPropertyChanged(127);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Field
        long dirtyFlags;
        // Variable
        LibrarySearchBinding Item;
        // Calculated
        boolean item2 = false;
        LibraryItemAdapter item4 = null;
        XRefreshView.XRefreshViewListener boxed0 = null;
        TextView.OnEditorActionListener itemSearchListenerRefreshListener1 = null;

        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        Item = this.item;


        // 0xf covers every bit, so at least one model read below runs for any change.
        if ((dirtyFlags & 0xfL) != 0) {

            // The two listeners have no property bit of their own. They are refreshed only when
            // the model is replaced or all of it changes.
            if ((dirtyFlags & 0x9L) != 0) {
                if (Item != null) {
                    boxed0 = Item.getRefreshListener();
                    itemSearchListenerRefreshListener1 = Item.getSearchListener();
                }
            }

            if ((dirtyFlags & 0xdL) != 0) {
                if (Item != null) {
                    item4 = Item.getAdapter();
                }
            }

            if ((dirtyFlags & 0xbL) != 0) {
                if (Item != null) {
                    item2 = Item.getRefreshing();
                }
            }
        }


        // With no model, both listeners are written as null.
        if ((dirtyFlags & 0x9L) != 0) {

            this.searchInput.setOnEditorActionListener(itemSearchListenerRefreshListener1);
            com.lantemex.sharehubclientv3001.model.ViewBindings.setRefreshListener(this.refreshView, boxed0);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The adapter is set only when it changes, so toggling the refreshing flag does not
            // swap the RecyclerView's adapter.
            this.resultList.setAdapter(item4);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // The refreshing flag is passed to setLoadComplete, and it is false whenever there is
            // no model.
            this.refreshView.setLoadComplete(item2);
        }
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
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModel((LibrarySearchBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModel(LibrarySearchBinding Model, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // Field id 130 marks the refreshing bit and field id 17 the adapter bit. Any other id
            // returns false.
            case 130: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 17: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private RefreshListBinding4(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // There is one observed field. Slot 1 is the search input, slot 3 the RecyclerView and
        // slot 2 the XRefreshView, with slot 0 the root layout.
        super(bindingComponent, root, 1
                , (EditText) bindings[1]
                , (RecyclerView) bindings[3]
                , (XRefreshView) bindings[2]);
        this.searchInput.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.resultList.setTag(null);
        this.refreshView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
