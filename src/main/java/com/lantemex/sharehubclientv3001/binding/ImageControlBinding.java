/*
 * Binds a ThumbnailItem to a LinearLayout holding one ControlImageView, passing the item's
 * thumbnail URL and id to ViewBindings.setControlIcon. The item is registered as observed field 0,
 * so its property-change callbacks reach onFieldChange, set dirty bits and lead to a rebind, as
 * setControlModel and invalidateAll also do. Every dirty bit leads to the same single icon update.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lantemex.sharehubclientv3001.BR;
import com.lantemex.sharehubclientv3001.model.ThumbnailItem;
import com.lantemex.sharehubclientv3001.model.ViewBindings;
import com.lantemex.sharehubclientv3001.view.cutsomView.ControlImageView;

public class ImageControlBinding extends ControlImageBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bits: 0x1 model replaced or all properties changed, 0x2 property id 54, 0x4 property id 80,
     * 0x8 full invalidation.
     */
    private long mDirtyFlags = -1L;
    private final android.widget.LinearLayout rootLayout;


    public ImageControlBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ImageControlBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the count of observed fields. Slot 0 holds the control model registered in
        // setControlModel.
        super(bindingComponent, root, 1, (ControlImageView) bindings[1]);
        this.controlImage.setTag(null);
        this.rootLayout = (android.widget.LinearLayout)bindings[0];
        this.rootLayout.setTag(null);

        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 0x8L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object var2, int fieldId) {
        switch(localFieldId) {
            case 0:
                // Local field 0 is the slot that updateRegistration uses in setControlModel, so
                // the change comes from the current ThumbnailItem.
                return this.onChangeImageState((ThumbnailItem)var2, fieldId);
            default:
                return false;
        }
    }
    /**
     * Returns true only for the property ids this layout reacts to, which makes the base binding
     * schedule a rebind. Any other id is ignored.
     */
    private boolean onChangeImageState(ThumbnailItem imageState, int fieldId) {
        switch(fieldId) {
            case BR._all:
                synchronized(this) {
                    this.mDirtyFlags |= 0x1L;
                }

                return true;
            case 54:
                synchronized(this) {
                    this.mDirtyFlags |= 0x2L;
                }

                return true;
            case 80:
                synchronized(this) {
                    this.mDirtyFlags |= 0x4L;
                }

                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized(this) {
            flags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        int controlId = 0;
        String imagePath = null;
        ThumbnailItem controlState = this.controlModel;

        // Mask 0xf covers all four bits, so any change, even to a single property, re-reads both
        // the URL and the id.
        if((flags & 0xfL) != 0L) {
            // A null model leaves the path null and the id 0, and both are still passed on to
            // setControlIcon.
            if(controlState != null) {
                imagePath = controlState.getThumbnailUrl();
                controlId = controlState.getId();
            }
        }

        if((flags & 0xfL) != 0L) {
            ViewBindings.setControlIcon(this.controlImage, imagePath, controlId);
        }

    }

    @Override
    public void setControlModel(ThumbnailItem controlModel) {
        // Registering before storing moves the observer off the previous model, so changes on an
        // old item no longer mark this binding dirty.
        this.updateRegistration(0, controlModel);
        this.controlModel = controlModel;
        synchronized(this) {
            this.mDirtyFlags |= 0x1L;
        }

        this.notifyPropertyChanged(16);
        super.requestRebind();
    }

}
