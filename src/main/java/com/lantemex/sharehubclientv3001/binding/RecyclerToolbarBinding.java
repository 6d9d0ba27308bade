/*
 * Fills the RecyclerView with the adapter that DeviceViewModel.getDevice returns. setViewModel
 * registers the model for observation and marks it dirty, and onFieldChange turns the model's own
 * change events into dirty bits. executeBindings takes and clears those bits and, if any bit is
 * set, reads the adapter again and sets it on the list.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lantemex.sharehubclientv3001.R;
import com.lantemex.sharehubclientv3001.model.DeviceViewModel;
import com.lantemex.sharehubclientv3001.view.cutsomView.ReturnToolbar;
import com.lantemex.sharehubclientv3001.view.devices.ReserveRoomAdapter;

public class RecyclerToolbarBinding extends RecyclerBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only the toolbar and the spacer are found by id, at indexes 2 and 3; index 0 is the root
        // layout and index 1 is the list.
        sViewsWithIds.put(R.id.toolbar_img, 2);
        sViewsWithIds.put(R.id.view, 3);
    }
    private long dirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.device
        flag 2 (0x4L): invalidate all
    flag mapping end*/
    public RecyclerToolbarBinding(DataBindingComponent bindingComponent, View root) {
        // 4 is the size of the view array, for indexes 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RecyclerToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (ConstraintLayout) bindings[0]
            , (RecyclerView) bindings[1]
            , (ReturnToolbar) bindings[2]
            , (View) bindings[3]
            );
        this.root.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Forces the first pass to run even before a view model is given; with no model, that pass
        // sets a null adapter.
        invalidateAll();
    }

    @Override
    public void setViewModel(DeviceViewModel viewModel) {
        // Moves observation to the new model in slot 0, so its notifications reach
        // onChangeViewModel.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    /**
     * Field id 0 sets the model bit and id 17 sets the device bit; any other id returns false and
     * changes nothing.
     */
    private boolean onChangeViewModel(DeviceViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 17) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((DeviceViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ReserveRoomAdapter viewModelDevice = null;
        DeviceViewModel viewModel = this.viewModel;
        // 0x7 accepts every bit, so any change, including only a device notification, fetches the
        // adapter again. For example, flags 0x2 give 0x2 & 0x7 = 2, which is non-zero, so
        // getDevice is called.
        long viewModelDirty = dirtyFlags & 0x7L;
        if (viewModelDirty != 0 && viewModel != null) {
            viewModelDevice = viewModel.getDevice();
        }
        if (viewModelDirty != 0) {
            // When the model is null, a null adapter is set, which empties the list.
            this.recyclerView.setAdapter(viewModelDevice);
        }
    }
}
