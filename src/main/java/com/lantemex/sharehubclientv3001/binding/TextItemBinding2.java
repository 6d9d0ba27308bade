/*
 * Shows a TimeItem's time string in a single TextView inside a linear layout. setItem registers
 * the item for change notifications, sets bit 0x1 and requests a rebind, and a notification with
 * id 0 sets the same bit. executeBindings reads getTime and sets the text whenever bit 0x1 or the
 * full-refresh bit 0x2 is set, using null text when no item is bound.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lantemex.sharehubclientv3001.model.TimeItem;

public class TextItemBinding2 extends ItemBindingBase {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    
    private final LinearLayout mRoot;
    private final TextView mTitleView;
    
    /**
     * Pending-work bits: 0x1 item replaced or signalled with id 0, 0x2 full refresh; -1 marks
     * everything as pending at start.
     */
    private long mDirtyFlags = -1L;

    public TextItemBinding2(DataBindingComponent bindingComponent, View root) {
        // 2 slots: the root layout in 0 and the title TextView in 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    
    private TextItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            );
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mTitleView = (TextView) bindings[1];
        this.mTitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
    public void setItem(TimeItem Item) {
        // Registers the item as observed field 0, so its notifications reach onFieldChange.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((TimeItem) object, fieldId);
        }
        return false;
    }
    /**
     * Only id 0 sets a bit; a notification for any single property returns false, so the text
     * updates only when the item signals id 0 or is set again.
     */
    private boolean onChangeItem(TimeItem Item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
        TimeItem item = mItem;
        java.lang.String itemTime = null;
        // 0x3 covers both bits. Example: setItem(null) sets 0x1, the read is skipped, and the view
        // receives null text.
        if ((dirtyFlags & 0x3L) != 0) {
                if (item != null) {
                    // read item.time
                    itemTime = item.getTime();
                }
            // The adapter compares the new text with the current text and leaves the view
            // untouched when they match, so repeated passes do not reset it.
            TextViewBindingAdapter.setText(this.mTitleView, itemTime);
        }
    }
}
