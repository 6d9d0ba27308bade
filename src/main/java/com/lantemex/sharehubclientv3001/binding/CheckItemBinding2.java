/*
 * Binds a UserListItem to a check-item row: the item's userName goes into a text view and its
 * selected flag into the check box, and ticking the box writes the new state back through
 * setSelected. Changes are tracked as bits in mDirtyFlags. setItem and item notifications set
 * bits, requestRebind schedules executeBindings, and executeBindings takes and clears the bits
 * under the lock before updating only the views those bits affect. The constructor ends with
 * invalidateAll, so the first pass updates every view and attaches the two-way listener.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lantemex.sharehubclientv3001.model.UserListItem;

public class CheckItemBinding2 extends CheckableItemBinding3 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id map, mapBindings fills the three slots (root, check box, text) only from views
     * that carry binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final TextView mboundView2;
    /**
     * Runs when the check box's checked state changes and copies the new state into the current
     * item; it does nothing if no item is set.
     */
    private InverseBindingListener checkBoxandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of: item.selected
            boolean item = checkBox.isChecked();
            UserListItem item1 = CheckItemBinding2.this.item;
            if (item1 != null) {
                item1.setSelected(item);
            }
        }
    };
    /**
     * Starts with every bit set, and the constructor's invalidateAll immediately narrows it to
     * 0x8. Bit 0x1 means the item was replaced or wholly changed, 0x2 and 0x4 are single-property
     * changes, and 0x8 is a full refresh.
     */
    private long mDirtyFlags = -1L;

    public CheckItemBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    public void setItem(@Nullable UserListItem item) {
        // Registers the item as observed local field 0 so its property notifications reach
        // onFieldChange; passing null drops the old registration.
        updateRegistration(0, item);
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean javaLangBooleanMItemSelectedGetMItemGetSelected = false;
        String mItemUserName = null;
        UserListItem item = this.item;

        // 0xd = 0x8|0x4|0x1 covers the name and 0xb = 0x8|0x2|0x1 covers the selected flag. For
        // example, a notification that sets only 0x4 gives 0x4 & 0xb == 0, so the check box is
        // left alone and only the text is refreshed.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                // read item.userName
                mItemUserName = ((item) != null) ? item.getUserName() : null;
            }
            // With a null item the box ends up unchecked, and the 0xd branch clears the text to
            // null.
            if ((dirtyFlags & 0xbL) != 0) {
                // read item.selected
                javaLangBooleanMItemSelectedGetMItemGetSelected = (item != null) && item.getSelected();
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.checkBox, javaLangBooleanMItemSelectedGetMItemGetSelected);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // the two-way listener is only attached on a full invalidation
            CompoundButtonBindingAdapter.setListeners(this.checkBox, null, checkBoxandroidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, mItemUserName);
        }
    }

    /**
     * Reports true while any dirty bit is set, which is between a change and the next
     * executeBindings.
     */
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

    /**
     * Receives the three-element array from mapBindings; a localFieldCount of 1 reserves the
     * single observed slot that setItem uses. Tags are cleared once the views have been taken.
     */
    private CheckItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (CheckBox) bindings[1]
                , (ConstraintLayout) bindings[0]
        );
        this.checkBox.setTag(null);
        this.rootLayout.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onModelChanged((UserListItem) object, fieldId);
        }
        return false;
    }

    // maps the item's property ids to dirty flag bits
    private boolean onModelChanged(UserListItem Model, int fieldId) {
        // Id 0 marks the whole object as changed (bit 0x1, which refreshes both views). Id 77 sets
        // 0x2, which only the check-box mask reads, and id 123 sets 0x4, which only the text mask
        // reads. Any other id is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 77) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 123) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

}
