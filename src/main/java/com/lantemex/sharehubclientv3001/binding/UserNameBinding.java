/*
 * Shows a folder item's name and detail in two text views of a layout that also holds a profile
 * image. setViewModel observes the item and sets bit 0x1, and invalidateAll sets 0x2.
 * executeBindings writes both texts whenever either bit is set.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lantemex.sharehubclientv3001.R;
import com.lantemex.sharehubclientv3001.model.FolderItem;

public class UserNameBinding extends MediaItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The profile image is found by its id and handed to the superclass; no value here is bound to
     * it.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.user_profile, 3);
    }

    private long mDirtyFlags = 0xffff_ffff_ffff_ffffL;
    private final androidx.constraintlayout.widget.ConstraintLayout mRoot;
    private final TextView mLabel;

    public UserNameBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private UserNameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (android.widget.ImageView) bindings[3]
                , (android.widget.TextView) bindings[1]
        );
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mLabel = (android.widget.TextView) bindings[2];
        this.mLabel.setTag(null);
        titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the full-refresh bit. The only mask in executeBindings is 0x3, which covers
            // this bit and the model bit.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void setViewModel(FolderItem ViewModel) {
        // Stores the item in the inherited viewModel field and observes it at local field 0, then
        // notifies property id 16.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onUserChanged((FolderItem) object, fieldId);
        }
        return false;
    }

    private boolean onUserChanged(FolderItem ViewModel, int fieldId) {
        // Only an all-properties change (id 0) triggers a rebind; any other property id returns
        // false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final FolderItem ViewModel = viewModel;

        java.lang.String ViewModelgetName = null;
        java.lang.String ViewModelgetDetail = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // With no item, both strings stay null, and both text views receive null.
            if (ViewModel != null) {
                ViewModelgetName = ViewModel.getName();
                ViewModelgetDetail = ViewModel.getDetail();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The detail goes to mLabel, which this class owns, and the name goes to the inherited
            // titleText.
            TextViewBindingAdapter.setText(mLabel, ViewModelgetDetail);
            TextViewBindingAdapter.setText(titleText, ViewModelgetName);
        }
    }
}
