/*
 * Binds a DeviceItem to a checkable row: the item's selected flag drives the check box, and its
 * device name drives the label. Setters and change callbacks only OR bits into dirtyFlags under
 * the instance lock and then request a rebind. executeBindings later takes those bits and clears
 * them in one locked step, then refreshes only the views whose mask matches. Bit 0x1 means the
 * model was replaced or changed as a whole, 0x2 means field 77 changed, and 0x4 is set by
 * invalidateAll to force every view.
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

import com.lantemex.sharehubclientv3001.R;
import com.lantemex.sharehubclientv3001.model.DeviceItem;

public class CheckItemBinding3 extends AbstractCheckBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the badge view id to slot 3 of the array that mapBindings fills, so the constructor can
     * cast bindings[3] to the badge ImageView.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.badge, 3);
    }

    private final TextView labelView;

    /**
     * Starts with every bit set, but the constructor's invalidateAll call replaces it with 0x4
     * before any bind runs.
     */
    private long dirtyFlags = -1L;

    public CheckItemBinding3(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4,
            sIncludes, sViewsWithIds));

    }

    @Override
    public void setViewModel(DeviceItem viewModel) {
        // Registers the new item as observable slot 0, so its change events arrive at
        // onFieldChange with objectFieldId 0.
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
        boolean viewModelSelected = false;
        String labelViewViewModelDeviceName = null;
        DeviceItem viewModel = this.viewModel;

        // Mask 0x7 covers all three bits, so the selected flag is read on any change; with a null
        // model it stays false and the box is shown unchecked.
        if ((localDirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                // read viewModel.selected
                viewModelSelected = viewModel.getSelected();
            }
            // Mask 0x5 leaves out bit 0x2. A field-77 change alone gives flags 0x2, and 0x2 & 0x5
            // is 0, so only the check box is refreshed and the label keeps its text.
            if ((localDirtyFlags & 0x5L) != 0 && viewModel != null) {
                // read viewModel.deviceName
                labelViewViewModelDeviceName = viewModel.getDeviceName();
            }
        }
        if ((localDirtyFlags & 0x7L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.checkBox, viewModelSelected);
        }
        if ((localDirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.labelView, labelViewViewModelDeviceName);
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

    private CheckItemBinding3(DataBindingComponent bindingComponent, View root,  Object[] bindings) {
        super(bindingComponent, root, 1
            , (CheckBox) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[3]

            );
        // The tags are cleared once mapBindings has used them to locate each view.
        checkBox.setTag(null);
        this.rootLayout.setTag(null);
        this.labelView = (TextView)bindings[1];
       this.labelView.setTag(null);
        setRootTag(root);

        invalidateAll();
    }
    @Override
    protected boolean onFieldChange(int objectFieldId, Object object, int fieldId) {
        switch (objectFieldId) {
            case 0 : {
                return onItemChanged((DeviceItem) object, fieldId);
            }
        }
        return false;
    }

    /**
     * Field id 0 marks the whole item dirty (0x1), which refreshes both views; field 77 sets only
     * 0x2, which refreshes the check box. Any other id returns false, so no rebind is requested.
     */
    private boolean onItemChanged(DeviceItem viewModel, int fieldId) {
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
