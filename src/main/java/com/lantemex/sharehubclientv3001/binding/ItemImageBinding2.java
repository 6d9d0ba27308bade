/*
 * Shows an ImagePairViewModel's image URL with its placeholder in rightImage, and its label in a
 * private TextView. setViewModel and the model's change callbacks only set bits in dirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits and reruns just the view
 * updates whose masks they hit. Bit 0x1 is a new or wholly changed model, 0x2, 0x4 and 0x8 are the
 * model's field ids 11, 100 and 123, and 0x10 is a full invalidation.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lantemex.sharehubclientv3001.R;
import com.lantemex.sharehubclientv3001.model.ImagePairViewModel;
import com.lantemex.sharehubclientv3001.model.ViewBindings;

public class ItemImageBinding2 extends ImagePairBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the floatImageView id to slot 3 of the array mapBindings fills, so that view is found
     * by its id rather than by a binding tag.
     */
    private static final SparseIntArray sViewsWithIds;
    private final androidx.constraintlayout.widget.ConstraintLayout root;
    private final TextView textView;
    // bits of the bindings that still have to be refreshed
    private long dirtyFlags = -1L;

    public ItemImageBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemImageBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (android.widget.ImageView) bindings[3]
                    , (android.widget.ImageView) bindings[1]
        );
        this.rightImage.setTag(null);
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.textView = (android.widget.TextView) bindings[2];
        this.textView.setTag(null);
        // setRootTag stores this binding on the root view; invalidateAll then replaces the
        // all-ones starting value with 0x10 and schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs: 0x10 is in every mask executeBindings tests, so it
            // forces both the image and the label to be rebound.
            dirtyFlags = 0x10L;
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
    public void setViewModel(ImagePairViewModel ViewModel) {
        // Slot 0 is the one onFieldChange dispatches on, so the model's later property changes
        // come back through onChangeViewModel.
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
                return onChangeViewModel((ImagePairViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(ImagePairViewModel ViewModel, int fieldId) {
        // Each recognised field id sets its own bit and returns true so that a rebind is
        // requested; any other id returns false and leaves the views alone.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 11) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 100) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 123) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives while the
        // views are being updated sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelImageUrl = null;
        java.lang.String viewModelLabel = null;
        int viewModelPlaceholder = 0;
        com.lantemex.sharehubclientv3001.model.ImagePairViewModel viewModel = this.mViewModel;

        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x17 covers 0x1, 0x2, 0x4 and 0x10. For example, a change of field id 100 sets 0x4,
            // which passes this test but fails the 0x19 label test, so only the image is rebound.
            if (((dirtyFlags & 0x17L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.imageUrl
                    viewModelImageUrl = viewModel.getImageUrl();
                }
                if (viewModel != null) {
                    // read viewModel.placeholder
                    viewModelPlaceholder = viewModel.getPlaceholder();
                }
            }
            if (((dirtyFlags & 0x19L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.label
                    viewModelLabel = viewModel.getLabel();
                }
            }
        }
        if ((dirtyFlags & 0x17L) != 0) {

            ViewBindings.setDeviceIcon(this.rightImage, viewModelImageUrl, viewModelPlaceholder);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, viewModelLabel);
        }
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.floatImageView, 3);
    }
}
