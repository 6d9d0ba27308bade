/*
 * Binds one selectable person row from a UserBinding item that is observed as local field 0. A
 * whole-object change sets bit 0x1 and a change of field 77 sets bit 0x2. executeBindings takes
 * and clears those bits under the lock, then rewrites only the views that depend on them. The name
 * depends on the item and full-rebind bits, while the icon's visibility depends on all three, so a
 * field-77 change alone touches only the icon.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lantemex.sharehubclientv3001.model.UserBinding;

/**
 * Binds one person of the manual selection list: the name, and the mark icon, shown only while
 * the person's online flag (the selection) is set. Dirty bits: 0x1 item, 0x2 field 77 (online),
 * 0x4 full rebind.
 */
public class ItemManualSelectPersonBinding extends IconTextBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final ConstraintLayout mRoot;
    /**
     * The same view as bindings[1], the slot the base also receives as its icon argument.
     */
    private final ImageView mIconView;

    /**
     * Starts with every bit set until the constructor's invalidateAll narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;

    public ItemManualSelectPersonBinding(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root, slot 1 the icon and slot 2 the name.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemManualSelectPersonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            );
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        // The base does not keep the icon, so this class does.
        this.mIconView = (ImageView) bindings[1];
        this.mIconView.setTag(null);
        this.textView.setTag(null);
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
    public void setItem(UserBinding Item) {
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
                return onChangeItem((UserBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItem(UserBinding Item, int fieldId) {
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
        // Other field ids of the item leave the bits alone and cause no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserBinding item = this.item;
        String itemName = null;
        boolean itemOnline = false;
        // 0x5 is the item bit plus full rebind. For example, after a field-77 event alone the
        // flags are 0x2, and 0x2 & 0x5 is 0, so the name is neither read nor rewritten.
        if ((dirtyFlags & 0x5L) != 0 && item != null) {
            // read item.name
            itemName = item.getName();
        }
        // 0x7 adds the field-77 bit, so that same 0x2 event passes here and rereads the online
        // flag.
        if ((dirtyFlags & 0x7L) != 0 && item != null) {
            // read item.online
            itemOnline = item.getOnline();
        }

        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.textView, itemName);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // A null item leaves itemOnline false and hides the icon; INVISIBLE rather than GONE
            // keeps the icon's space in the layout, so the name does not move when the mark
            // toggles.
            this.mIconView.setVisibility(itemOnline ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
