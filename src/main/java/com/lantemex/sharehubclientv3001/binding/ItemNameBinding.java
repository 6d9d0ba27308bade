/*
 * Binds a card (a ConstraintLayout root with a title TextView) to an ItemModel. The model is
 * observed in slot 0. setItem and the model's change callbacks set bits in mDirtyFlags and request
 * a rebind. executeBindings then reads whichever of the name, width and background resource are
 * dirty and applies them: the name to the text, and the width and background to the root through
 * ViewBindings helpers.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lantemex.sharehubclientv3001.model.ViewBindings;

public class ItemNameBinding
        extends TextCardBinding {


    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bits: 0x1 item replaced, 0x2 field 76, 0x4 field 78, 0x8 full invalidation; -1 makes
     * everything pending at first.
     */
    private long mDirtyFlags = -1L;

    public ItemNameBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root layout and the title view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ItemNameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[1]
        );
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setItem(com.lantemex.sharehubclientv3001.model.ItemModel viewModel) {
        updateRegistration(0, viewModel);
        this.item = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 lies in masks 0x9, 0xd and 0xb, so every attribute is reapplied.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((com.lantemex.sharehubclientv3001.model.ItemModel) object, fieldId);
        }
        return false;
    }

    /**
     * Field 76 sets 0x2, which only the background mask 0xb includes, and field 78 sets 0x4, which
     * only the width mask 0xd includes. The name has no field bit, so it refreshes only when the
     * whole item changes or everything is invalidated.
     */
    private boolean onChangeViewModel(com.lantemex.sharehubclientv3001.model.ItemModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 76) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 78) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelName = null;
        int viewModelWidth = 0;
        int viewModelBackgroundRes = 0;
        com.lantemex.sharehubclientv3001.model.ItemModel viewModel = this.item;
        // With a null item the defaults remain (null name, width 0, background 0), and they are
        // still applied below.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0x9L) != 0) {
                if (viewModel != null) {
                    viewModelName = viewModel.getName();
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    viewModelWidth = viewModel.getWidth();
                }
            }
            if ((dirtyFlags & 0xbL) != 0) {
                if (viewModel != null) {
                    viewModelBackgroundRes = viewModel.getBackgroundRes();
                }
            }
        }
        // Each attribute has its own mask, so a change to one field leaves the other views
        // untouched.
        if ((dirtyFlags & 0xbL) != 0) {
            ViewBindings.setBackgroundRes(this.rootLayout, viewModelBackgroundRes);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            ViewBindings.setWidth(this.rootLayout, viewModelWidth);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, viewModelName);
        }
    }
}
