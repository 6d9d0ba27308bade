/*
 * Binds a layout with a RecyclerView and two image views to a GridViewModel and a
 * ShareActionHandler. The view model sets each image view's visibility and supplies the list's
 * adapter and layout manager, and the handler gets clicks from both image views. Setters and
 * observed property changes set bits in mDirtyFlags and schedule a rebind. executeBindings then
 * takes and clears those bits and updates only the views whose mask matches. Bit 0x1 is the view
 * model, 0x2 the presenter, 0x4 and 0x8 two observed view-model properties, and 0x10 a full
 * refresh.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;

import com.lantemex.sharehubclientv3001.view.interaction.SignDetailAdapter;

public class GridScreenBinding extends ConstraintListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final android.widget.ImageView mboundView3;
    // listener presenter
    private ScreenshotClickListener mPresenterScreenShootAndroidViewViewOnClickListener;
    // listener presenter
    private RefreshClickListener mPresenterRefreshAndroidViewViewOnClickListener;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x10 before
     * any binding pass runs. Every access goes through synchronized(this), because setters and
     * change callbacks may come from other threads than the pass that reads the flags.
     */
    private long mDirtyFlags = -1L;

    public GridScreenBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 sizes the array of views that mapBindings collects, indexes 0 to 3, which the
        // private constructor then casts to their widget types.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private GridScreenBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, which updateRegistration(0, ...) in setViewModel
        // uses.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        // mapBindings finds views by their layout tags, so the tags are cleared once each view is
        // held in a field.
        this.container.setTag(null);
        this.imageView.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[2];
        this.mboundView3.setTag(null);
        this.recyclerView.setTag(null);
        // Links this binding to the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x10 is part of every mask in executeBindings, so the
                // next pass refreshes every view.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any setter call or observed change until executeBindings clears the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.lantemex.sharehubclientv3001.model.GridViewModel ViewModel) {
        // Observes the view model in slot 0 so its property changes reach onFieldChange;
        // registering a new model releases the old one from that slot.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on this binding itself that the view-model property changed; it does not
        // update any view.
        notifyPropertyChanged(127);
        // Only schedules executeBindings, so several setter calls in a row lead to one binding
        // pass.
        super.requestRebind();
    }
    @Override
    public void setPresenter(@Nullable com.lantemex.sharehubclientv3001.click.ShareActionHandler Presenter) {
        // The presenter is not observed, so only another call to this setter applies a new
        // handler.
        this.mPresenter = Presenter;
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
                return onChangeViewModel((com.lantemex.sharehubclientv3001.model.GridViewModel) object, fieldId);
        }
        // Returning false tells the framework the change needs no rebind.
        return false;
    }
    private boolean onChangeViewModel(com.lantemex.sharehubclientv3001.model.GridViewModel ViewModel, int fieldId) {
        // Field id 0 means the whole object changed, so it marks the model bit 0x1, which every
        // view-model mask contains.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 98) {
            // Bit 0x4 appears only in masks 0x1d and 0x15, so this change re-reads getItem and
            // resets only the adapter.
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 129) {
            synchronized(this) {
                // Bit 0x8 appears only in masks 0x1d and 0x19, so this change re-reads only the
                // layout manager.
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    public static class ScreenshotClickListener implements android.view.View.OnClickListener{
        private com.lantemex.sharehubclientv3001.click.ShareActionHandler value;
        public ScreenshotClickListener setValue(com.lantemex.sharehubclientv3001.click.ShareActionHandler value) {
            this.value = value;
            // Returns null for a null handler so that setOnClickListener(null) removes the
            // listener and nothing calls a null value.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.screenShoot(arg0); 
        }
    }
    public static class RefreshClickListener implements android.view.View.OnClickListener{
        private com.lantemex.sharehubclientv3001.click.ShareActionHandler value;
        public RefreshClickListener setValue(com.lantemex.sharehubclientv3001.click.ShareActionHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.refresh(arg0); 
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that comes in during
            // this pass sets new bits and causes another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lantemex.sharehubclientv3001.model.GridViewModel viewModel = mViewModel;
        com.lantemex.sharehubclientv3001.click.ShareActionHandler presenter = mPresenter;
        int viewModelVisibleMViewModelNotNullEditableViewVISIBLEViewGONE = 0;
        GridLayoutManager viewModelLayoutManager = null;
        boolean viewModelMultiSelect = false;
        int viewModelVisibleMViewModelNotNullEditableViewVISIBLEViewGONE1 = 0;
        SignDetailAdapter viewModelItem = null;
        boolean viewModelEditable = false;

        // Example: after only setPresenter, dirtyFlags is 0x2; 0x2 & 0x1d is 0, so no view-model
        // getter runs and only the 0x12 block rebinds the click listeners.
        if ((dirtyFlags & 0x1dL) != 0) {
            if ((dirtyFlags & 0x11L) != 0) {
                // With a null view model both booleans stay false, so the 0x11 block below hides
                // both image views.
                if (viewModel != null) {
                    viewModelEditable = viewModel.isEditable();
                    viewModelMultiSelect = viewModel.isMultiSelect();
                }
                dirtyFlags |= viewModelMultiSelect ? 0x100L : 0x80L;
                dirtyFlags |= !viewModelEditable ? 0x40L : 0x20L;
                viewModelVisibleMViewModelNotNullEditableViewVISIBLEViewGONE1 = viewModelMultiSelect ? View.VISIBLE : View.GONE;
                viewModelVisibleMViewModelNotNullEditableViewVISIBLEViewGONE = viewModelEditable ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x15L) != 0 && viewModel != null) {
                viewModelItem = viewModel.getItem();
            }
            if ((dirtyFlags & 0x19L) != 0 && viewModel != null) {
                viewModelLayoutManager = viewModel.getLayoutManager();
            }
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // Each listener object is created once and then reused, with only its handler swapped;
            // with a null presenter both views lose their listeners.
            this.imageView.setOnClickListener(((presenter != null) ? (((mPresenterScreenShootAndroidViewViewOnClickListener == null) ? (mPresenterScreenShootAndroidViewViewOnClickListener = new ScreenshotClickListener()) : mPresenterScreenShootAndroidViewViewOnClickListener).setValue(presenter)) : null));
            this.mboundView3.setOnClickListener(((presenter != null) ? (((mPresenterRefreshAndroidViewViewOnClickListener == null) ? (mPresenterRefreshAndroidViewViewOnClickListener = new RefreshClickListener()) : mPresenterRefreshAndroidViewViewOnClickListener).setValue(presenter)) : null));
        }
        if ((dirtyFlags & 0x11L) != 0) {
            this.imageView.setVisibility(viewModelVisibleMViewModelNotNullEditableViewVISIBLEViewGONE);
            this.mboundView3.setVisibility(viewModelVisibleMViewModelNotNullEditableViewVISIBLEViewGONE1);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // When the view model is null this passes null, which detaches the current adapter.
            this.recyclerView.setAdapter(viewModelItem);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.recyclerView.setLayoutManager(viewModelLayoutManager);
        }
    }
}
