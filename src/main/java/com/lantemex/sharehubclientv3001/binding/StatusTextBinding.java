/*
 * Shows a HighlightTextViewModel's display text in one TextView and colours it according to the
 * model's selection. dirtyFlags holds 0x1 for a new or wholly changed model, 0x2 for field id 77
 * and 0x4 for a full invalidation. setViewModel and the change callback set these bits and request
 * a rebind. executeBindings takes and clears them and reruns the colour and text updates whose
 * masks they hit.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lantemex.sharehubclientv3001.R;
import com.lantemex.sharehubclientv3001.model.HighlightTextViewModel;

public class StatusTextBinding extends LinearTextBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps status_text to slot 2, which the constructor passes up as a plain View.
     */
    private static final SparseIntArray sViewsWithIds;
    // bits of the bindings that still have to be refreshed
    private long dirtyFlags = -1L;

    public StatusTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Asks for three slots: the root layout at 0, the text view at 1 and the status_text view
        // at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private StatusTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.TextView) bindings[1]
                , (android.view.View) bindings[2]
        );
        this.root.setTag(null);
        this.text.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is in both masks, so the next bind sets both the colour and the text.
            dirtyFlags = 0x4L;
        }
        requestRebind();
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
    public void setViewModel(HighlightTextViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((HighlightTextViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(HighlightTextViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 77) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags under the lock keeps changes made during binding for the
        // next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int viewModelIsSelected = 0;
        int textViewTextColor = 0;
        java.lang.String viewModelDisplayText = null;
        com.lantemex.sharehubclientv3001.model.HighlightTextViewModel viewModel = this.mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {


            if (((dirtyFlags & 0x7L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.isSelected
                    viewModelIsSelected = viewModel.isSelected() ? 1 : 0;
                }
                if ((dirtyFlags & 0x7L) != 0) {
                    if (viewModelIsSelected != 0) {
                        dirtyFlags |= 0x10L;
                    } else {
                        dirtyFlags |= 0x8L;
                    }
                }


                // Picks one of two colour resources by selection state; the resolved colour is
                // applied on every pass, since 0x7 covers all three bits.
                textViewTextColor = ViewDataBinding.getColorFromResource(this.text, viewModelIsSelected != 0 ? 2131099720 : 2131099767);
            }
            // 0x5 is 0x1 and 0x4, so the text is reread only for a new model or a full
            // invalidation.
            if (((dirtyFlags & 0x5L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.displayText
                    viewModelDisplayText = viewModel.getDisplayText();
                }
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.text.setTextColor(textViewTextColor);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text, viewModelDisplayText);
        }
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status_text, 2);
    }
}
