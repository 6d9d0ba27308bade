/*
 * Binds a list row to a ClassItemViewModel, filling an icon and three text views from the model's
 * sponsor, name, time text and icon resource. Only two dirty bits exist: 0x1 for the model or any
 * of its changes, and 0x2 for a full refresh. Every pass with either bit re-reads all four values
 * and re-applies every view. The title line is a formatted resource string that is shown only when
 * the sponsor is non-empty.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemInfoBinding extends com.lantemex.sharehubclientv3001.binding.InfoBinding2 {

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
    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;

    public ItemInfoBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects five views, indexes 0 to 4; index 0 is the root layout and indexes 1 to 4 go to
        // the superclass view fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.imageView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.detailView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
    public void setViewModel(@Nullable com.lantemex.sharehubclientv3001.model.ClassItemViewModel ViewModel) {
        // Observes the model in slot 0 so its change notifications reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners on this binding that its view-model property changed; the views
        // themselves update only in executeBindings.
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.lantemex.sharehubclientv3001.model.ClassItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.lantemex.sharehubclientv3001.model.ClassItemViewModel ViewModel, int fieldId) {
        // Only field id 0 is handled; any other property change of the model returns false and
        // causes no rebind.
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
            // Copies and clears the flags under the lock, so a change during the pass sets new
            // bits and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lantemex.sharehubclientv3001.model.ClassItemViewModel viewModel = mViewModel;
        java.lang.String viewModelTitleViewResourcesGetStringStringSponsor = null;
        java.lang.String viewModelTitleViewResourcesGetStringStringSponsor1 = null;
        java.lang.String viewModelName = null;
        int viewModelIconRes = 0;
        int viewModelVisibleTitleViewViewGONEViewVISIBLE = 0;
        java.lang.String viewModelTimeText = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model every value keeps its default: null strings and icon resource
                // 0.
                if (viewModel != null) {
                    // read viewModel.sponsor
                    viewModelTitleViewResourcesGetStringStringSponsor = viewModel.getSponsor();
                    // read viewModel.timeText
                    viewModelTimeText = viewModel.getTimeText();
                    // read viewModel.name
                    viewModelName = viewModel.getName();
                    // read viewModel.iconRes
                    viewModelIconRes = viewModel.getIconRes();
                }


                // The sponsor is formatted into a string resource taken from the title view's
                // resources; the title view still gets this text when it is hidden.
                viewModelTitleViewResourcesGetStringStringSponsor1 = java.lang.String.format(titleView.getResources().getString(2131689914), viewModelTitleViewResourcesGetStringStringSponsor);


                // read TextUtils.isEmpty(viewModel.sponsor)
                boolean viewModelSponsorEmpty = TextUtils.isEmpty(viewModelTitleViewResourcesGetStringStringSponsor);
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelSponsorEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            // read (TextUtils.isEmpty(viewModel.sponsor)) ? View.GONE : View.VISIBLE
            viewModelVisibleTitleViewViewGONEViewVISIBLE = ((viewModelSponsorEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The icon resource is boxed and passed on as is, including 0 when the model is null.
            com.lantemex.sharehubclientv3001.model.ViewBindings.setImageResIfPresent(this.imageView, java.lang.Integer.valueOf(viewModelIconRes));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelTitleViewResourcesGetStringStringSponsor1);
            this.titleView.setVisibility(viewModelVisibleTitleViewViewGONEViewVISIBLE);
            // The name goes to subtitleView and the time text to detailView; null values are
            // passed to setText as they are.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, viewModelName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailView, viewModelTimeText);
        }
    }
}
