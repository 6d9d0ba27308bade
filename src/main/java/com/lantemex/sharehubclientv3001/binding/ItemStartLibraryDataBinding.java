/*
 * Binds one start-from-library row from an InteractionItem that is observed as local field 0.
 * Whole-object changes set bit 0x1 and field-77 changes set bit 0x2. executeBindings takes and
 * clears the bits under the lock and then does two groups of work. The type, name and formatted
 * creation time are read and written only for the item or full-rebind bits, while the selection is
 * reread for any bit and written to the check box. The check box and the folder image always get
 * opposite visibility, so exactly one of them takes up room.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lantemex.sharehubclientv3001.model.InteractionItem;
import com.lantemex.sharehubclientv3001.util.CommonUtils2;

/**
 * Binds one row of the start-from-library list. A folder (type 0) shows its folder image and no
 * check box; an interaction shows a check box that follows the item's selection. The title is the
 * name and the subtitle the creation time. Dirty bits: 0x1 model, 0x2 field 77 (selected), 0x4
 * full rebind.
 */
public class ItemStartLibraryDataBinding extends CheckableItemBinding5 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final ConstraintLayout mRoot;

    /**
     * Starts with every bit set until the constructor's invalidateAll narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;

    public ItemStartLibraryDataBinding(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root, then the check box, the image and the two texts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemStartLibraryDataBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (CheckBox) bindings[1]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.checkBox.setTag(null);
        this.imageView.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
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
    public void setModel(@Nullable InteractionItem Model) {
        // Registers the model as local field 0; without it, onChangeModel would never see field-77
        // selection changes.
        updateRegistration(0, Model);
        this.model = Model;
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
                return onChangeModel((InteractionItem) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModel(InteractionItem Model, int fieldId) {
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
        // Field ids other than 0 and 77 return false, so the framework skips the rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The locked read-and-clear keeps a change that arrives during binding as fresh bits
            // for the next pass.
            mDirtyFlags = 0;
        }
        InteractionItem model = this.model;
        boolean modelIsFolder = false;
        String modelName = null;
        String modelCreateTime = null;
        boolean modelSelected = false;
        // For example, getType() 0 gives modelIsFolder true, so the check box goes GONE and the
        // image VISIBLE; any other type does the reverse. A null model leaves every value at its
        // default, which gives the non-folder layout with empty texts.
        if ((dirtyFlags & 0x5L) != 0 && model != null) {
            modelIsFolder = model.getType() == 0;
            modelName = model.getName();
            // The creation time is formatted by the helper with a minute-precision pattern, so no
            // seconds appear in the subtitle.
            modelCreateTime = CommonUtils2.formatTime(model.getCreateTime(), "yyyy-MM-dd HH:mm");
        }
        // 0x7 includes bit 0x2, so a selection change alone skips the block above and only
        // refreshes the check box here.
        if ((dirtyFlags & 0x7L) != 0 && model != null) {
            modelSelected = model.getSelected();
        }

        if ((dirtyFlags & 0x5L) != 0) {
            this.checkBox.setVisibility(modelIsFolder ? View.GONE : View.VISIBLE);
            this.imageView.setVisibility(modelIsFolder ? View.VISIBLE : View.GONE);
            TextViewBindingAdapter.setText(this.titleView, modelName);
            TextViewBindingAdapter.setText(this.subtitleView, modelCreateTime);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // This also runs for folders, so the hidden check box still carries the item's
            // selection.
            CompoundButtonBindingAdapter.setChecked(this.checkBox, modelSelected);
        }
    }
}
