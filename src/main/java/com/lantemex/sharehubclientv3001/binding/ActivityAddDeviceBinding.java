/*
 * Keeps the add-device screen's edit field, its scan image and its model in step through data
 * binding. Setters and model property callbacks only set dirty bits and request a rebind.
 * executeBindings later takes and clears those bits under the lock and touches only the views
 * whose bits are set. Text flows both ways: the model's value is written into the field, and a
 * watcher attached on the first full rebind copies typed text back into the model.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lantemex.sharehubclientv3001.click.ScanClickHandler;
import com.lantemex.sharehubclientv3001.model.AppState;
import com.lantemex.sharehubclientv3001.view.cutsomView.ReturnToolbar;

/**
 * Binds the add-device screen: the edit field shows the model's value and writes edits back to
 * it, and the image starts a scan through the handler. Dirty bits: 0x1 model, 0x2 handler, 0x4
 * field 19 (value), 0x8 full rebind.
 */
public class ActivityAddDeviceBinding extends EditTextBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final ConstraintLayout mRoot;
    /**
     * Created on first use and then retargeted by setValue on later rebinds, so a handler change
     * does not allocate a new listener.
     */
    private ScanClickListener mScanClickListener;

    /**
     * Copies the edit field back into the model; a null model drops the edit.
     */
    private InverseBindingListener editTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of: itemModel.value_
            String itemModelValue = TextViewBindingAdapter.getTextString(editText);
            AppState itemModel = ActivityAddDeviceBinding.this.itemModel;
            if (itemModel != null) {
                itemModel.setValue_(itemModelValue);
            }
        }
    };

    /**
     * Starts with all bits set; the constructor's invalidateAll then sets it to exactly 0x8.
     */
    private long mDirtyFlags = -1L;

    public ActivityAddDeviceBinding(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root, then the edit field, the image, the toolbar, the text and the line.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityAddDeviceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the observed model, registered at slot 0 by setItemModel.
        super(bindingComponent, root, 1
            , (EditText) bindings[1]
            , (ImageView) bindings[2]
            , (ReturnToolbar) bindings[3]
            , (TextView) bindings[4]
            , (View) bindings[5]
            );
        this.mRoot = (ConstraintLayout) bindings[0];
        // Clears the layout tags used to find these views, now that they are held in fields.
        this.mRoot.setTag(null);
        this.editText.setTag(null);
        this.imageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs, and 0x8 alone still reaches every branch, because the
            // masks 0xd, 0xa and 0x8 all contain it.
            mDirtyFlags = 0x8L;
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
    public void setItemModel(AppState ItemModel) {
        // Moves observation to the new model, so its property changes arrive at onFieldChange with
        // local id 0; passing null stops observing.
        updateRegistration(0, ItemModel);
        this.itemModel = ItemModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    public void setListModel(ScanClickHandler ListModel) {
        // The handler is not observable, so it is not registered; only its bit is set.
        this.listModel = ListModel;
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
                return onChangeItemModel((AppState) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItemModel(AppState ItemModel, int fieldId) {
        // Field 0 is the every-property id, so the whole model is reread.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 19) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // Other properties do not affect this layout, so no rebind is requested.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits are copied and cleared together under the lock, so a change that arrives while
            // binding runs sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AppState itemModel = this.itemModel;
        ScanClickHandler listModel = this.listModel;
        String itemModelValue = null;
        ScanClickListener listModelScan = null;
        // 0xd is model, value or full rebind. For example, when only the handler is set, the flags
        // are 0x2 and 0x2 & 0xd is 0, so the text is left alone.
        if ((dirtyFlags & 0xdL) != 0 && itemModel != null) {
            // read itemModel.value_
            itemModelValue = itemModel.getValue_();
        }
        // 0xa is handler or full rebind; with a null handler listModelScan stays null and the
        // image's click listener is cleared.
        if ((dirtyFlags & 0xaL) != 0 && listModel != null) {
            listModelScan = (mScanClickListener == null ? (mScanClickListener = new ScanClickListener()) : mScanClickListener).setValue(listModel);
        }

        if ((dirtyFlags & 0xdL) != 0) {
            // Runs even for a null model, which then writes null text.
            TextViewBindingAdapter.setText(this.editText, itemModelValue);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.imageView.setOnClickListener(listModelScan);
        }
        // The text watcher is attached once, on the full rebind.
        if ((dirtyFlags & 0x8L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.editText, null, null, null, editTextandroidTextAttrChanged);
        }
    }

    /**
     * Forwards a click on the image to the handler's scan, passing the clicked view.
     */
    public static class ScanClickListener implements View.OnClickListener {
        private ScanClickHandler value;

        public ScanClickListener setValue(ScanClickHandler value) {
            this.value = value;
            // Returning null for a null handler lets the binding clear the click listener instead
            // of installing one with no target.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // value is non-null whenever this listener is installed, because setValue returns null
            // otherwise.
            this.value.scan(arg0);
        }
    }
}
