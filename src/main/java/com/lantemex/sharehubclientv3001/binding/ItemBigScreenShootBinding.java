/*
 * Shows the image file named by one item's path. Setting an item registers it as observed field 0,
 * sets dirty bit 0x1 and requests a rebind. executeBindings then takes and clears the pending bits
 * under the lock and reloads the image when the item bit or the full-rebind bit is set. The path
 * is read only at bind time, so a new path on the same object shows only after a whole-object
 * change or another setItem.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lantemex.sharehubclientv3001.model.ImageItemModel;
import com.lantemex.sharehubclientv3001.model.ViewBindings;

/**
 * Binds one saved big-screen shot: the image view shows the file at the item's path.
 */
public class ItemBigScreenShootBinding extends ImageBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final ConstraintLayout mRoot;

    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to the
     * full-rebind bit.
     */
    private long mDirtyFlags = -1L;

    public ItemBigScreenShootBinding(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root, slot 1 the image.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ItemBigScreenShootBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (ImageView) bindings[1]
            );
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.imageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the full-rebind bit.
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
    public void setItem(ImageItemModel Item) {
        // Observes the new item under local field 0 so its change events reach onFieldChange;
        // registering another item there replaces the observed one.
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
                return onChangeItem((ImageItemModel) object, fieldId);
        }
        // No other local field is observed here, so false tells the framework that no rebind is
        // needed.
        return false;
    }

    /**
     * The item has no changing properties, so only a whole-object change (field 0) rebinds.
     */
    private boolean onChangeItem(ImageItemModel Item, int fieldId) {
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
        // Reading and zeroing the bits in one locked step means a change that arrives during this
        // pass sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ImageItemModel item = this.item;
        String itemPath = null;
        // 0x3 is the item bit plus full rebind.
        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                // read item.path
                itemPath = item.getPath();
            }
            // This also runs for a null item, and then passes a null path on as is.
            ViewBindings.loadImageOrFile(this.imageView, itemPath);
        }
    }
}
