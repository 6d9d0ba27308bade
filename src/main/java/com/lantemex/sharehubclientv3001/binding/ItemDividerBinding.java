/*
 * Binds an ItemModel2 to a row that shows a number with an optional divider above it. The item's
 * index becomes the text of messageText, and its hasPrevious flag shows or hides the divider. Its
 * selected flag picks one of two background drawables and one of two text colours. setViewModel
 * and onItemChanged OR bits into dirtyFlags under lock and request a rebind; executeBindings swaps
 * the bits out to zero in one locked step and writes only the views whose mask matches. Bit 0x1
 * stands for the model itself, 0x2 for field 77, and 0x4 for invalidateAll.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.lantemex.sharehubclientv3001.model.ItemModel2;

public class ItemDividerBinding extends AbstractMessageTextBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final ConstraintLayout rootLayout;
    private final View divider;

    /**
     * Every bit is set at first; the constructor's invalidateAll call resets it to 0x4.
     */
    private long dirtyFlags = -1L;

    public ItemDividerBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3,
            sIncludes, sViewsWithIds));

    }

    @Override
    public void setViewModel(ItemModel2 viewModel) {
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long localDirtyFlags;
        synchronized (this) {
            localDirtyFlags = dirtyFlags;
            dirtyFlags = 0;
        }
        ItemModel2 viewModel = this.viewModel;
        String viewModelCountText = null;
        int textColor = 0;
        int viewModelDividerViewVisibleGONE;
        Drawable background;

        if ((localDirtyFlags & 0x7L) != 0) {
            // The text and the divider depend only on bits 0x1 and 0x4. A field-77 change (flags
            // 0x2) skips this block and leaves them as they were. A null model gives a count of 0
            // and no divider.
            if ((localDirtyFlags & 0x5L) != 0) {
                int viewModelCount;
                boolean viewModelDividerVisible;
                if (viewModel != null) {
                    viewModelCount = viewModel.getIndex();
                    viewModelDividerVisible = viewModel.getHasPrevious();
                } else {
                    viewModelCount = 0;
                    viewModelDividerVisible = false;
                }
                if ((localDirtyFlags & 0x5L) != 0) {
                    // Bits 0x8 and above are set only in the local copy to record which branch was
                    // taken; no later test here reads them.
                    localDirtyFlags |= viewModelDividerVisible ? 0x10L : 0x8L;
                }
                // For example, an index of 3 becomes the text "3". hasPrevious true makes the
                // divider VISIBLE, and false makes it GONE, so it takes up no space.
                viewModelCountText = String.valueOf(viewModelCount);
                viewModelDividerViewVisibleGONE = viewModelDividerVisible ? View.VISIBLE : View.GONE;
            } else {
                // This value is applied only under mask 0x5, which this branch excludes, so the 0
                // here never reaches the divider.
                viewModelDividerViewVisibleGONE = 0;
            }
            // The selection is read for any of the three bits, so a field-77 change still
            // refreshes the background and colour; a null model counts as not selected.
            boolean viewModelSelected = false;
            if (viewModel != null) {
                viewModelSelected = viewModel.getSelected();
            }
            if ((localDirtyFlags & 0x7L) != 0) {
                if (viewModelSelected) {
                    localDirtyFlags |= 0x40L | 0x100L;
                } else {
                    localDirtyFlags |= 0x20L | 0x80L;
                }
            }
            // Each resource id pair is resolved through messageText; the first id of a pair is
            // used when the item is selected and the second otherwise.
            background = ViewDataBinding.getDrawableFromResource(this.messageText, viewModelSelected ? 2131230832 : 2131230835);
            textColor = ViewDataBinding.getColorFromResource(this.messageText, viewModelSelected ? 2131099871 : 2131099717);
        } else {
            background = null;
            viewModelDividerViewVisibleGONE = 0;
        }
        // Background and text colour are written together so they always come from the same
        // selection state; when this mask is clear, neither computed value is used.
        if ((localDirtyFlags & 0x7L) != 0) {
            ViewBindingAdapter.setBackground(this.messageText, background);
            this.messageText.setTextColor(textColor);
        }
        if ((localDirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.messageText, viewModelCountText);
            this.divider.setVisibility(viewModelDividerViewVisibleGONE);
        }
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
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    private ItemDividerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
        , (android.widget.TextView) bindings[2])
        ;
       // messageText is assigned by the superclass constructor, so its tag can only be cleared
       // after super returns.
       this.messageText.setTag(null);
        this.rootLayout = (ConstraintLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.divider = (View)bindings[1];
        this.divider.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int objectFieldId, Object object, int fieldId) {
        switch (objectFieldId) {
            case 0 : {
                return onItemChanged((ItemModel2) object, fieldId);
            }
        }
        return false;
    }

    /**
     * Field 0 marks the whole model dirty (0x1). Field 77 sets 0x2, which refreshes only the
     * background and colour. Other ids return false and schedule nothing.
     */
    private boolean onItemChanged(ItemModel2 viewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
            case 77: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
}
