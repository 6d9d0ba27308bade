/*
 * Binds one task row from a MeetingItemViewModel that is observed as local field 0. A whole-object
 * change sets bit 0x1, a change of field 77 sets bit 0x2, and invalidateAll sets the full-rebind
 * bit 0x4. executeBindings takes and clears these bits under the lock. The texts and the
 * visibility of the icon and action view are refreshed only for the item or full-rebind bits,
 * while the check box's state is refreshed for any of the three, so a selection change leaves the
 * rest of the row untouched.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lantemex.sharehubclientv3001.model.MeetingItemViewModel;

/**
 * Binds one task row: name, start time, group and the stop action, which is hidden once the task
 * is archived. The icon marks tasks received from others, and the check box follows the row's
 * expanded (selected) state. Dirty bits: 0x1 item, 0x2 field 77 (selected), 0x4 full rebind.
 */
public class ItemTaskTitleBinding extends CheckableItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final ConstraintLayout mRoot;

    /**
     * Starts with every bit set until the constructor's invalidateAll narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;

    public ItemTaskTitleBinding(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root, then the icon, the check box and the four texts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    /**
     * The slots must follow the base's order: icon, check box, then the title, subtitle, detail
     * and action texts. A view of another type in a slot fails its cast with a ClassCastException.
     */
    private ItemTaskTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (ImageView) bindings[1]
            , (CheckBox) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            );
        this.mRoot = (ConstraintLayout) bindings[0];
        // The tags were needed only to find the views in mapBindings, so each mapped view's tag is
        // cleared here.
        this.mRoot.setTag(null);
        this.iconView.setTag(null);
        this.checkBox.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.detailView.setTag(null);
        this.actionView.setTag(null);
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
    public void setItem(MeetingItemViewModel Item) {
        // Observes the item under local field 0, so its field-77 changes reach onChangeItem.
        updateRegistration(0, Item);
        this.item = Item;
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
                return onChangeItem((MeetingItemViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItem(MeetingItemViewModel Item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 77) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // Other field ids leave the bits unchanged and return false, so no rebind follows.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MeetingItemViewModel item = this.item;
        String itemName = null;
        String itemTimeText = null;
        String itemFrom = null;
        boolean itemIsImportant = false;
        boolean itemIsArchived = false;
        boolean itemIsSelected = false;
        // For example, after only a field-77 event the flags are 0x2, and 0x2 & 0x5 is 0, so none
        // of these five values is reread.
        if ((dirtyFlags & 0x5L) != 0 && item != null) {
            itemName = item.getName();
            itemTimeText = item.getTimeText();
            itemFrom = item.getFrom();
            itemIsImportant = item.isImportant();
            itemIsArchived = item.isArchived();
        }
        // 0x7 covers the selection bit too, so selection changes still reach the check box.
        if ((dirtyFlags & 0x7L) != 0 && item != null) {
            itemIsSelected = item.isSelected();
        }

        if ((dirtyFlags & 0x5L) != 0) {
            // The icon follows isImportant and the action view follows the inverse of isArchived.
            // A null item gives false for both, so the icon is hidden and the action is shown
            // beside empty texts.
            this.iconView.setVisibility(itemIsImportant ? View.VISIBLE : View.GONE);
            TextViewBindingAdapter.setText(this.titleView, itemName);
            TextViewBindingAdapter.setText(this.subtitleView, itemTimeText);
            TextViewBindingAdapter.setText(this.detailView, itemFrom);
            this.actionView.setVisibility(itemIsArchived ? View.GONE : View.VISIBLE);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.checkBox, itemIsSelected);
        }
    }
}
