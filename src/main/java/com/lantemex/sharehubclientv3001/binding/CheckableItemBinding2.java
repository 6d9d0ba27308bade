/*
 * Keeps a row's checkbox, label and thumbnail in step with a FileItem2 using dirty flags. Setters
 * and change callbacks set bits in mDirtyFlags under the object lock and request a rebind;
 * executeBindings later takes and clears those bits and pushes only the affected values into the
 * views. The view model is observed as local field 0, so its notifications come back through
 * onFieldChange and onChangeItem. The checkbox listener, attached on a full rebind, copies user
 * clicks back into the model.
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
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lantemex.sharehubclientv3001.model.FileItem2;
import com.lantemex.sharehubclientv3001.model.ViewBindings;

/**
 * Binds a FileItem2 to a row with a thumbnail and a checkbox named by the file. The checkbox state
 * flows both ways.
 */
public class CheckableItemBinding2 extends CheckItemBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    public CheckableItemBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills three slots, one per tagged view, with no included layouts and no
        // id-only views, which is why both static tables are null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, CheckableItemBinding2.sIncludes, CheckableItemBinding2.sViewsWithIds));
    }

    // bit 0: view model changed, bit 1: selection changed, bit 2: full rebind requested
    private long mDirtyFlags = -1l;

    private CheckableItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is the checkbox, slot 0 the root layout and slot 1 the thumbnail. The leading 1
        // is the count of observed local fields, matching the single view model registered at
        // index 0.
        super(bindingComponent, root, 1
                , (CheckBox) bindings[2]
                , (ConstraintLayout) bindings[0]
                , (ImageView) bindings[1]
        );
        this.checkBox.setTag((Object) null);
        this.root.setTag((Object) null);
        this.icon.setTag((Object) null);
        setRootTag(root);
        // Sets the flags to 4, the full-rebind bit, so the first executeBindings sets the text,
        // image and checked state and also attaches the checkbox listener.
        invalidateAll();
    }

    @Override
    public void setViewModel(FileItem2 viewModel) {
        // Registering at index 0 replaces any earlier observed model, so notifications from the
        // old item stop and changes of the new one reach onFieldChange with localFieldId 0.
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
        String ItemModelThumbnail = null;
        String ItemModelFileName = null;
        boolean ItemModelSelected = false;
        synchronized (CheckableItemBinding2.this) {
            // Take the pending dirty flags and clear them
            mDirtyFlags = CheckableItemBinding2.this.mDirtyFlags;
            CheckableItemBinding2.this.mDirtyFlags = 0;
        }
        FileItem2 viewModel = CheckableItemBinding2.this.viewModel;
        if ((mDirtyFlags & 7l) != 0) {
            // Read the view model values, defaults when it is missing
            if ((mDirtyFlags & 5l) != 0 && viewModel != null) {
                // A selection-only change (flags 2) fails mask 5, so thumbnail and name stay null
                // here. The same mask guards their setters below, so the image is not downloaded
                // again and the label is kept.
                ItemModelThumbnail = viewModel.getThumbnail();
                ItemModelFileName = viewModel.getFileName();
            }
            if (viewModel != null) {
                ItemModelSelected = viewModel.getSelected();
            }
        }
        if ((mDirtyFlags & 7l) != 0) {
            // With a null view model the checkbox is unchecked, because ItemModelSelected keeps
            // its false default.
            CompoundButtonBindingAdapter.setChecked(CheckableItemBinding2.this.checkBox, ItemModelSelected);
        }
        // Bit 2 comes from invalidateAll, so the listener is attached on the first pass and after
        // each full invalidate, not on ordinary model changes.
        if ((mDirtyFlags & 4l) != 0) {
            // Two-way binding: write the checkbox state back to the view model
            CompoundButtonBindingAdapter.setListeners(CheckableItemBinding2.this.checkBox, null, CheckableItemBinding2.this.checkedListener);
        }
        if ((mDirtyFlags & 5l) != 0) {
            // Thumbnail and name are set together under mask 5, so a new item or a full rebind
            // refreshes both; with a null view model both receive null.
            ViewBindings.downloadImage(CheckableItemBinding2.this.icon, ItemModelThumbnail);
            TextViewBindingAdapter.setText(CheckableItemBinding2.this.checkBox, ItemModelFileName);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (CheckableItemBinding2.this) {
            // Any remaining bit, including one set by a change callback after the last pass,
            // counts as pending.
            return CheckableItemBinding2.this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (CheckableItemBinding2.this) {
            CheckableItemBinding2.this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItem((FileItem2) object, fieldId);
        }
        return false;
    }

    /**
     * Field id 0 marks the whole item changed (bit 0, refreshing every view); field id 77 marks
     * only the selection (bit 1, checkbox state only). Any other id is ignored and returns false.
     */
    private boolean onChangeItem(FileItem2 ItemModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (CheckableItemBinding2.this) {
                mDirtyFlags |= 1l;
            }
            return true;
        }
        if (fieldId == 77) {
            synchronized (CheckableItemBinding2.this) {
                mDirtyFlags |= 2l;
            }
            return true;
        }
        return false;
    }

    /**
     * Reads the checkbox state when it changes and writes it into the current view model; with no
     * view model the click is not stored.
     */
    private InverseBindingListener checkedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checkBoxChecked = CheckableItemBinding2.this.checkBox.isChecked();
            FileItem2 itemModel = CheckableItemBinding2.this.viewModel;
            boolean itemModeljavaLangObjectNull = (itemModel) != (null);

            if (itemModeljavaLangObjectNull) {
                itemModel.setSelected(checkBoxChecked);
            }
        }
    };
}
