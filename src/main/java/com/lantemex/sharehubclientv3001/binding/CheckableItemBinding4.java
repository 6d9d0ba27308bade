/*
 * Binds one file entry to a row that holds an image and a checkbox, and keeps the checkbox and the
 * item's selected flag in step in both directions. setItem and setListener record dirty bits and
 * request a rebind, and observed changes to the item arrive through onFieldChange and set further
 * bits. executeBindings takes and clears the bits once, then applies only the view updates whose
 * bits are set. Checkbox toggles flow back through the inverse listener into item.setSelected,
 * while image taps go through PositionClickListener to onItemClick and then to the
 * SelectionHandler.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.lantemex.sharehubclientv3001.model.FileItem;
import com.lantemex.sharehubclientv3001.model.PlainFileItem;
import com.lantemex.sharehubclientv3001.model.ViewBindings;
import com.lantemex.sharehubclientv3001.click.SelectionHandler;
import com.lantemex.sharehubclientv3001.ui.listener.PositionClickListener;

import java.io.File;

public class CheckableItemBinding4 extends ImageBindingBase
        implements PositionClickListener.PositionClickCallback {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    
    private final ConstraintLayout mRoot;
    private final CheckBox mCheckBox;
    private final View.OnClickListener mClickListener;
    /**
     * Runs when the checkbox's checked state changes and copies that state into the bound item; if
     * no item is bound, the change is dropped.
     */
    private InverseBindingListener mboundView2androidCheckedAttrChanged  = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of item.selected
            boolean selected = mCheckBox.isChecked();
            // item != null
            boolean itemJavaLangObjectNull = false;
            // item
            FileItem item = mItem;

            itemJavaLangObjectNull = (item) != (null);
            if (itemJavaLangObjectNull) {
                item.setSelected(selected);
            }
        }
    };
    
    /**
     * Pending-work bits: 0x1 item replaced or signalled with id 0, 0x2 listener replaced, 0x4 item
     * property id 40, 0x8 item property id 77, 0x10 full refresh. Starting at -1 marks everything
     * as pending.
     */
    private long mDirtyFlags = -1L;

    public CheckableItemBinding4(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects 3 views by slot: the root layout in 0, the image in 1 and the
        // checkbox in 2, matching the casts in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    
    private CheckableItemBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (ImageView) bindings[1]
            );
        // Clears the tag once the view has been located, so the view keeps no binding tag.
        this.imageView.setTag(null);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mCheckBox = (CheckBox) bindings[2];
        this.mCheckBox.setTag(null);
        setRootTag(root);
        // listeners
        mClickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning replaces any other bits, but 0x10 alone is enough, because every mask
                // tested in executeBindings (0x1d, 0x19, 0x15, 0x10) contains it.
                mDirtyFlags = 0x10L;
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
    public void setItem(PlainFileItem Item) {
        // Registers the item as observed field 0, so its property notifications reach
        // onFieldChange with localFieldId 0.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setListener(SelectionHandler Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((PlainFileItem) object, fieldId);
        }
        return false;
    }
    /**
     * Converts an item property id into a dirty bit: id 0 is treated like a new item (0x1), id 40
     * sets 0x4 and id 77 sets 0x8. Any other id returns false, so no rebind is scheduled.
     */
    private boolean onChangeItem(PlainFileItem Item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 40) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 77) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot of the bits and clears them under the lock, so a change that
            // arrives while this pass runs is queued for the next pass and not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FileItem item = mItem;
        boolean itemSelected = false;
        java.io.File itemFile = null;

        if ((dirtyFlags & 0x1dL) != 0) {

                // Example: an id-77 change sets 0x8. That matches 0x19 but not 0x15, so only
                // selected is re-read and the checkbox updated, while the image is not reloaded.
                if ((dirtyFlags & 0x19L) != 0 && item != null) {
                    // read item.selected
                    itemSelected = item.isSelected();
                }
                if ((dirtyFlags & 0x15L) != 0 && item != null) {
                    // read item.file
                    itemFile = item.getFile();
                }
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // With no item bound, itemFile stays null and loadImageOrFile receives null.
            ViewBindings.loadImageOrFile(this.imageView, itemFile);
        }
        // Listeners never change, so they are attached only on a full refresh.
        if ((dirtyFlags & 0x10L) != 0) {
            this.imageView.setOnClickListener(mClickListener);
            // No plain checked-change listener is passed; the inverse listener is what carries
            // user toggles back into the item.
            CompoundButtonBindingAdapter.setListeners(this.mCheckBox, null, mboundView2androidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.mCheckBox, itemSelected);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int position, android.view.View callbackArg_0) {
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // listener
        SelectionHandler listener = mListener;
        // item
        PlainFileItem item = mItem;

        // With no listener the tap is ignored; the item handed on can be null when none is bound.
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {
            listener.toggleSelection(callbackArg_0, item);
        }
    }
}
