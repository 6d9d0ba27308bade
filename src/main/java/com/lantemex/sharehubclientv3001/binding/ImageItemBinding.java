package com.lantemex.sharehubclientv3001.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lantemex.sharehubclientv3001.model.AttachItem;
import com.lantemex.sharehubclientv3001.model.ViewBindings;

/**
 * Binds one attachment row: the icon loads the attachment from its saved path and the text shows
 * the file name, the part of the path after the last slash.
 */
public class ImageItemBinding extends ItemHolderBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final ConstraintLayout mRoot;
    private final ImageView mIcon;
    private final TextView mFileName;

    private long mDirtyFlags = -1L;

    public ImageItemBinding(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root, slot 1 the icon and slot 2 the file name.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ImageItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observed local field, the item, in slot 0.
        super(bindingComponent, root, 1);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mIcon = (ImageView) bindings[1];
        this.mIcon.setTag(null);
        this.mFileName = (TextView) bindings[2];
        this.mFileName.setTag(null);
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
    public void setItemViewModel(@Nullable AttachItem ItemViewModel) {
        // Slot 0 is registered to the new item, so a whole-object change of it reruns the
        // bindings.
        updateRegistration(0, ItemViewModel);
        this.mItemViewModel = ItemViewModel;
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
                return onChangeItemViewModel((AttachItem) object, fieldId);
        }
        return false;
    }

    /**
     * The saved path never changes, so only a whole-object change (field 0) rebinds.
     */
    private boolean onChangeItemViewModel(AttachItem ItemViewModel, int fieldId) {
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
        AttachItem itemViewModel = this.mItemViewModel;
        String savePath = null;
        String fileName = null;
        // 0x3 is the item bit plus full rebind; a null item clears both views.
        if ((dirtyFlags & 0x3L) != 0) {
            if (itemViewModel != null) {
                // read itemViewModel.savePath
                savePath = itemViewModel.getSavePath();
                // For example "/data/files/b.png" gives "b.png". With no slash, lastIndexOf
                // returns -1 and the whole path is kept. A non-null item must have a non-null
                // savePath.
                fileName = savePath.substring(savePath.lastIndexOf('/') + 1);
            }
            // This also runs for a null item, passing a null path and a null text.
            ViewBindings.loadImage(this.mIcon, savePath);
            TextViewBindingAdapter.setText(this.mFileName, fileName);
        }
    }
}
