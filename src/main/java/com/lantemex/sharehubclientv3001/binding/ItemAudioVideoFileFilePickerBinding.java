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

import com.lantemex.sharehubclientv3001.click.SelectionHandler;
import com.lantemex.sharehubclientv3001.model.FileDetailItem;

/**
 * Binds one audio, video or plain file row of the file picker: type icon, file name, size and
 * modification time. A tap on the row toggles the file's selection through the handler, and the
 * row shows the selection as its selected state. Dirty bits: 0x1 model, 0x2 handler, 0x4 field 77
 * (selected), 0x8 full rebind.
 */
public class ItemAudioVideoFileFilePickerBinding extends SummaryBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final ConstraintLayout mRoot;
    private SelectionClickListener mSelectionClickListener;

    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to the
     * full-rebind bit 0x8.
     */
    private long mDirtyFlags = -1L;

    public ItemAudioVideoFileFilePickerBinding(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root, then the icon and the two texts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemAudioVideoFileFilePickerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.iconView.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs because every mask in executeBindings includes 0x8, so the
        // full-rebind bit alone redraws everything.
        synchronized(this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that the setters and field callbacks use to write the bits.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setModel(@Nullable FileDetailItem Model) {
        // Observes the model as slot 0, so its property changes arrive in onFieldChange with
        // localFieldId 0.
        updateRegistration(0, Model);
        this.model = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable SelectionHandler Presenter) {
        // The handler is not observed. Only replacing it sets 0x2 and rebuilds the click listener.
        this.viewModel = Presenter;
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
                return onChangeModel((FileDetailItem) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModel(FileDetailItem Model, int fieldId) {
        // Field 0 means the whole model changed. Field 77 sets only 0x4, so just the selected
        // state is redrawn. Any other field returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 77) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the bits in one step, so a change that arrives during binding sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FileDetailItem model = this.model;
        SelectionHandler viewModel = this.viewModel;
        int modelIconRes = 0;
        String modelName = null;
        String modelDetail = null;
        boolean modelSelected = false;
        SelectionClickListener viewModelToggleSelection = null;
        // 0x9 is the model bit plus full rebind: the file's own values never change.
        if ((dirtyFlags & 0x9L) != 0 && model != null) {
            modelIconRes = model.getIconRes();
            modelName = model.getName2();
            // Size and modification time share the second line, for example "1.2 MB  2020-01-02 10:30".
            modelDetail = model.getSizeText() + "  " + model.getModifiedTime();
        }
        // 0xd is the model bit, the selected bit 0x4 and full rebind.
        if ((dirtyFlags & 0xdL) != 0 && model != null) {
            modelSelected = model.isSelected();
        }
        // 0xb: the listener needs both the handler and the item it toggles.
        if ((dirtyFlags & 0xbL) != 0 && viewModel != null) {
            // One listener is reused for the life of the binding; each rebind only swaps its
            // handler and item.
            if (mSelectionClickListener == null) {
                mSelectionClickListener = new SelectionClickListener();
            }
            // With a handler set but a null model, the listener is still installed and passes a
            // null item on click.
            viewModelToggleSelection = mSelectionClickListener.setValue(viewModel, model);
        }

        if ((dirtyFlags & 0x9L) != 0) {
            this.iconView.setImageResource(modelIconRes);
            TextViewBindingAdapter.setText(this.titleView, modelName);
            TextViewBindingAdapter.setText(this.subtitleView, modelDetail);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.mRoot.setSelected(modelSelected);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            this.mRoot.setOnClickListener(viewModelToggleSelection);
        }
    }

    /**
     * Holds the handler and the item; setValue returns null for a null handler, which clears the
     * row's listener.
     */
    public static class SelectionClickListener implements View.OnClickListener {
        private SelectionHandler value;
        private FileDetailItem item;

        public SelectionClickListener setValue(SelectionHandler value, FileDetailItem item) {
            this.value = value;
            this.item = item;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // value is non-null whenever this listener is installed. For a null handler setValue
            // returns null, and the row's listener is cleared.
            this.value.toggleSelection(arg0, item);
        }
    }
}
