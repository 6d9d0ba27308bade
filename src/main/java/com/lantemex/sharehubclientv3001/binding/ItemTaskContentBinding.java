package com.lantemex.sharehubclientv3001.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lantemex.sharehubclientv3001.model.TaskContentItemDB;

/**
 * Binds one interaction or file row under an expanded task: the type icon on the left, the name,
 * and on the right the mark shown once the item is completed.
 */
public class ItemTaskContentBinding extends SideBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final ConstraintLayout mRoot;

    /**
     * Every bit is set until the constructor's invalidateAll leaves only 0x2.
     */
    private long mDirtyFlags = -1L;

    public ItemTaskContentBinding(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root, then the two icons, the two texts and the divider.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemTaskContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (View) bindings[5]
            );
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.leftIcon.setTag(null);
        this.rightIcon.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, since the 0x3 mask in executeBindings covers the full-rebind
        // bit.
        synchronized(this) {
            // 0x2 is the full-rebind bit.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock that setSideModel and onChangeSideModel use.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setSideModel(TaskContentItemDB model) {
        // Observes the item as slot 0, so its changes arrive in onFieldChange with localFieldId 0.
        updateRegistration(0, model);
        this.sideModel = model;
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
                return onChangeSideModel((TaskContentItemDB) object, fieldId);
        }
        return false;
    }

    /**
     * The item's values are fixed at construction, so only a whole-object change (field 0)
     * rebinds.
     */
    private boolean onChangeSideModel(TaskContentItemDB model, int fieldId) {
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
            // Takes and clears the bits together, so a change made while binding is kept for the
            // next pass rather than lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TaskContentItemDB sideModel = this.sideModel;
        int sideModelIconRes = 0;
        String sideModelName = null;
        boolean sideModelFinished = false;
        // 0x3 is the item bit plus full rebind; a null item clears the icon and the name.
        if ((dirtyFlags & 0x3L) != 0) {
            if (sideModel != null) {
                // read sideModel.iconRes
                sideModelIconRes = sideModel.getIconRes();
                // read sideModel.name
                sideModelName = sideModel.getName();
                // read sideModel.finished
                sideModelFinished = sideModel.getFinished();
            }
            this.leftIcon.setImageResource(sideModelIconRes);
            TextViewBindingAdapter.setText(this.titleText, sideModelName);
            // Uses GONE rather than INVISIBLE, so an unfinished or null item's mark takes no space
            // in the layout.
            this.rightIcon.setVisibility(sideModelFinished ? View.VISIBLE : View.GONE);
        }
    }
}
