package com.lantemex.sharehubclientv3001.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lantemex.sharehubclientv3001.model.UserItem2;
import com.lantemex.sharehubclientv3001.model.ViewBindings;

/**
 * Binds one member who joined an interaction: the first image loads the member's avatar and the
 * second is shown only while the member is online.
 */
public class ItemJoinInteractionBinding extends ImagePairBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final ConstraintLayout mRoot;

    /**
     * Every bit is set until the constructor's invalidateAll leaves only 0x2.
     */
    private long mDirtyFlags = -1L;

    public ItemJoinInteractionBinding(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root, slots 1 and 2 the two images.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemJoinInteractionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            );
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.firstImage.setTag(null);
        this.secondImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, since the 0x3 mask in executeBindings includes the full-rebind
        // bit.
        synchronized(this) {
            // 0x2 is the full-rebind bit.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that setModel and onChangeModel use.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setModel(@Nullable UserItem2 Model) {
        // Observes the member as slot 0, so its changes arrive in onFieldChange with localFieldId
        // 0.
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
                return onChangeModel((UserItem2) object, fieldId);
        }
        return false;
    }

    /**
     * Every value of the item is fixed at construction, so only a whole-object change (field 0)
     * rebinds.
     */
    private boolean onChangeModel(UserItem2 Model, int fieldId) {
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
            // Takes and clears the bits in one step, so a change made while binding is kept for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserItem2 model = this.model;
        String modelUserAvatar = null;
        boolean modelOnline = false;
        // 0x3 is the item bit plus full rebind; a null item clears the avatar and hides the badge.
        if ((dirtyFlags & 0x3L) != 0) {
            if (model != null) {
                // read model.userAvatar
                modelUserAvatar = model.getUserAvatar();
                // read model.online
                modelOnline = model.getOnline();
            }
            ViewBindings.loadImage(this.firstImage, modelUserAvatar);
            // Uses GONE rather than INVISIBLE, so an offline member's badge takes no space in the
            // layout.
            this.secondImage.setVisibility(modelOnline ? View.VISIBLE : View.GONE);
        }
    }
}
