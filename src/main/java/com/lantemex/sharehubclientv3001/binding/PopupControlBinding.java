/*
 * Keeps one tab of the share control popup in step with an observable ShareOperationItem. Setting
 * the model registers it at local slot 0 and marks it dirty. Its property callbacks then mark the
 * move-target or visible bit, and executeBindings takes the bits and updates only the views those
 * bits reach. The title and which controls are shown are only redone on a model change or a full
 * rebind.
 */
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
import androidx.recyclerview.widget.RecyclerView;

import com.lantemex.sharehubclientv3001.model.ShareOperationItem;

/**
 * Binds one tab of the share control popup to its ShareOperationItem. The operation tab shows the
 * first three action images, with the move target as the second image's description; the list
 * tabs show the list instead, and the object list tab also shows the fourth image, selected while
 * every object is shown. Dirty bits: 0x1 model, 0x2 field 32 (move target), 0x4 field 66
 * (visible), 0x8 full rebind.
 */
public class PopupControlBinding extends ImageGridBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts with every bit set; invalidateAll in the constructor narrows it to the full rebind
     * bit.
     */
    private long mDirtyFlags = -1L;

    public PopupControlBinding(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root, then the four images, the list and the title.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private PopupControlBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root ConstraintLayout goes to the base as rootLayout, so no separate root field is
        // kept here.
        super(bindingComponent, root, 1
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (RecyclerView) bindings[5]
            , (TextView) bindings[6]
            );
        this.rootLayout.setTag(null);
        this.imageOne.setTag(null);
        this.imageTwo.setTag(null);
        this.imageThree.setTag(null);
        this.imageFour.setTag(null);
        this.recyclerView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // Schedules a first pass that binds every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public void setModel(@Nullable ShareOperationItem Model) {
        // Moves observation to the new item so its property changes reach onFieldChange; a null
        // item just ends observation.
        updateRegistration(0, Model);
        this.model = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((ShareOperationItem) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModel(ShareOperationItem Model, int fieldId) {
        // Field 0 is a whole-item change; the model bit is in all three masks used in
        // executeBindings.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 32) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 66) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // Any other property id is ignored and triggers no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are taken and cleared together, so a change during this pass marks the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ShareOperationItem model = this.model;
        // With a null model these defaults apply. There is no title and the item is not a list
        // type, so the three action images show while the fourth image and the list are hidden,
        // with no description and the fourth image unselected.
        String modelTypeTitle = null;
        boolean modelListType = false;
        boolean modelObjectListType = false;
        String modelMoveTarget = null;
        boolean modelVisible = false;
        // 0x9: the type never changes, so the title and the tab layout follow the model alone.
        if ((dirtyFlags & 0x9L) != 0 && model != null) {
            modelTypeTitle = model.getTypeTitle();
            modelListType = model.isListType();
            modelObjectListType = model.isObjectListType();
        }
        // 0xb is the full rebind, model and move-target bits; a field 32 change alone sets 0x2 and
        // only resets the description.
        if ((dirtyFlags & 0xbL) != 0 && model != null) {
            modelMoveTarget = model.getMoveTarget();
        }
        // 0xd adds the visible bit. A field 66 change sets 0x4, which 0x9 and 0xb miss, so only
        // the fourth image's selection changes.
        if ((dirtyFlags & 0xdL) != 0 && model != null) {
            modelVisible = model.isVisible();
        }

        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, modelTypeTitle);
            // List tabs hide the three action images and show the list; the operation tab does the
            // reverse.
            int operationVisibility = modelListType ? View.GONE : View.VISIBLE;
            this.imageOne.setVisibility(operationVisibility);
            this.imageTwo.setVisibility(operationVisibility);
            this.imageThree.setVisibility(operationVisibility);
            // The fourth image follows the object-list flag on its own, separately from the
            // list-type flag.
            this.imageFour.setVisibility(modelObjectListType ? View.VISIBLE : View.GONE);
            this.recyclerView.setVisibility(modelListType ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            this.imageTwo.setContentDescription(modelMoveTarget);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.imageFour.setSelected(modelVisible);
        }
    }
}
