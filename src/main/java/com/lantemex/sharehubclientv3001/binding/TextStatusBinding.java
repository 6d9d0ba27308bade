/*
 * Binds a selectable text row to a SelectableTextViewModel. The model's text fills a TextView, and
 * its selected state picks the text color and whether an image view is visible. Bit 0x1 marks the
 * model, 0x2 one observed property and 0x4 a full refresh. The selection-based color and
 * visibility rerun for any of the three bits, and the text only for the model or a full refresh.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class TextStatusBinding extends com.lantemex.sharehubclientv3001.binding.SimpleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    /**
     * Starts with every bit set until invalidateAll in the constructor replaces it with 0x4;
     * synchronized(this) guards each access.
     */
    private long mDirtyFlags = -1L;

    public TextStatusBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects three views: the root layout, the TextView and the ImageView, each kept in its
        // own field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TextStatusBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
    public void setViewModel(@Nullable com.lantemex.sharehubclientv3001.model.SelectableTextViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        // The model in slot 0 is observed, so its change notifications reach onFieldChange.
        this.mViewModel = ViewModel;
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
                return onChangeViewModel((com.lantemex.sharehubclientv3001.model.SelectableTextViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.lantemex.sharehubclientv3001.model.SelectableTextViewModel ViewModel, int fieldId) {
        // Field id 0 means the whole model changed; bit 0x1 is in both masks, so the text and the
        // selection styling are both re-applied.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 77) {
            // Bit 0x2 is only in mask 0x7, so this property change re-reads isSelected and
            // re-styles the row, while the text stays as it was.
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock so changes during the pass start another
            // pass instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelVisibleMViewModelSelectedViewVISIBLEViewGONE = 0;
        int mboundView1AndroidColorWhiteMboundView1AndroidColorBlackMboundView1ContextGetResourcesGetColor = 0;
        boolean viewModelSelected = false;
        java.lang.String viewModelText = null;
        com.lantemex.sharehubclientv3001.model.SelectableTextViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {
            // A null model counts as not selected, which hides the image and picks the unselected
            // color.
            viewModelSelected = (viewModel != null) ? viewModel.isSelected() : false;
            if(viewModelSelected) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
            }
            viewModelVisibleMViewModelSelectedViewVISIBLEViewGONE = ((viewModelSelected) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // getColorFromResource resolves the color through the TextView's context; selected and
            // unselected states use two different color resources.
            mboundView1AndroidColorWhiteMboundView1AndroidColorBlackMboundView1ContextGetResourcesGetColor = getColorFromResource(this.mboundView1, viewModelSelected ? 2131099720 : 2131099767);
            if ((dirtyFlags & 0x5L) != 0 && viewModel != null) {
                // Example: after a change to observed field id 77, dirtyFlags is 0x2; 0x2 & 0x5 is
                // 0, so getText is skipped and the setText block below does not run.
                viewModelText = viewModel.getText();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.mboundView1.setTextColor(mboundView1AndroidColorWhiteMboundView1AndroidColorBlackMboundView1ContextGetResourcesGetColor);
            this.mboundView2.setVisibility(viewModelVisibleMViewModelSelectedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // A null model gives null text here.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelText);
        }
    }
}
