/*
 * Shows a FlagItem's title in a text view and shows or hides an image by the item's selected
 * state. setViewModel and change callbacks set bits in mDirtyFlags under the object lock.
 * executeBindings takes and clears them, and updates both views together whenever bit 0 or bit 1
 * is set.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lantemex.sharehubclientv3001.model.FlagItem;

public class ItemTextBinding extends ImageBinding2 {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    public ItemTextBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, ItemTextBinding.sIncludes, ItemTextBinding.sViewsWithIds));
    }

    private final TextView titleText;
    private final LinearLayout contentLayout;

    // bit 0: view model changed, bit 1: full rebind requested
    private long mDirtyFlags = -1l;

    /**
     * Slot 0 is the outer layout, slot 1 the title and slot 2 the image. The image goes to the
     * superclass, which exposes it as image; the other two are kept here.
     */
    private ItemTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (ImageView) bindings[2]
        );
        this.image.setTag((Object) null);
        this.contentLayout = (LinearLayout) bindings[0];
        this.contentLayout.setTag((Object) null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag((Object) null);
        setRootTag(root);
        // Sets the flags to 2, inside mask 3, so the first pass fills the title and the image
        // visibility.
        invalidateAll();
    }

    @Override
    public void setViewModel(FlagItem viewModel) {
        // Observes the new item as local field 0 in place of any earlier one, so its notifications
        // arrive at onFieldChange.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1l;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlags = 0;
        int ItemModelImageVISIBLE = 0;
        String ItemModelTitle = null;
        boolean ItemModelImage = false;
        synchronized (ItemTextBinding.this) {
            // Take the pending dirty flags and clear them
            mDirtyFlags = ItemTextBinding.this.mDirtyFlags;
            ItemTextBinding.this.mDirtyFlags = 0;
        }
        FlagItem viewModel = ItemTextBinding.this.viewModel;
        if ((mDirtyFlags & 3l) != 0) {
            // Read the view model values, defaults when it is missing
            if (viewModel != null) {
                ItemModelTitle = viewModel.getTitle();
                // A null view model leaves the title null and the selected flag false, which hides
                // the image.
                ItemModelImage = viewModel.isSelected();
            }
        }
        if ((mDirtyFlags & 3l) != 0) {
            if ((mDirtyFlags & 3l) != 0) {
                mDirtyFlags = ItemModelImage ? mDirtyFlags | 8l : mDirtyFlags | 4l;
            }
            // Selected true gives 0, View.VISIBLE; false gives 8, View.GONE, so an unselected
            // item's image takes no space.
            ItemModelImageVISIBLE = ItemModelImage ? 0 : 8;
        }
        if ((mDirtyFlags & 3l) != 0) {
            // Push the values into the views
            ItemTextBinding.this.image.setVisibility(ItemModelImageVISIBLE);
            TextViewBindingAdapter.setText(ItemTextBinding.this.titleText, ItemModelTitle);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (ItemTextBinding.this) {
            return ItemTextBinding.this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (ItemTextBinding.this) {
            ItemTextBinding.this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItem((FlagItem) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItem(FlagItem ItemModel, int fieldId) {
        // Only a field id 0 notification marks the item dirty; any other field id returns false
        // and leaves the views as they are.
        if (fieldId == 0) {
            synchronized (ItemTextBinding.this) {
                mDirtyFlags |= 1l;
            }
            return true;
        }
        return false;
    }

}
