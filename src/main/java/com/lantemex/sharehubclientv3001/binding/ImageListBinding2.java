/*
 * Binds an image list layout to an AppDatabase object and a BigScreenClickHandler. The model gives
 * the path for the first image view and the adapter for the RecyclerView, and the handler takes
 * clicks on the second image view. Setters and observed changes set bits in mDirtyFlags and
 * schedule a rebind, and executeBindings applies only the parts whose masks match. Bit 0x1 is the
 * model, 0x2 the handler, 0x4 and 0x8 two observed model properties, and 0x10 a full refresh.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ImageListBinding2 extends com.lantemex.sharehubclientv3001.binding.ImageListBinding {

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
    private final android.widget.ImageView imageView2;
    // listener viewModel
    private ImageClickListener mViewModelRefreshBigScreenAndroidViewViewOnClickListener;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x10, and
     * synchronized(this) guards each access.
     */
    private long mDirtyFlags = -1L;

    public ImageListBinding2(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects four views, indexes 0 to 3; index 0 is the ConstraintLayout root, which is kept
        // as mboundView0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ImageListBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.imageView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.imageView2 = (android.widget.ImageView) bindings[3];
        this.imageView2.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of every mask in executeBindings, so the next pass re-applies the
                // image, adapter and click listener.
                mDirtyFlags = 0x10L;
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
    public void setImageModel(@Nullable com.lantemex.sharehubclientv3001.model.AppDatabase ImageModel) {
        // Observes the model in slot 0, so its property changes come back through onFieldChange
        // with localFieldId 0.
        updateRegistration(0, ImageModel);
        this.mImageModel = ImageModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(127);
        super.requestRebind();
    }
    @Override
    public void setPresenter(@Nullable com.lantemex.sharehubclientv3001.click.BigScreenClickHandler ViewModel) {
        // The handler is stored in the mViewModel field and is not observed; only a new call to
        // this setter changes which handler gets clicks.
        this.mViewModel = ViewModel;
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
                return onChangeImageModel((com.lantemex.sharehubclientv3001.model.AppDatabase) object, fieldId);
        }
        return false;
    }
    private boolean onChangeImageModel(com.lantemex.sharehubclientv3001.model.AppDatabase ImageModel, int fieldId) {
        // Field id 0 marks the whole model, which falls in both the adapter mask and the
        // image-path mask.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 17) {
            // Bit 0x4 is in masks 0x1d and 0x15 only, so this property change resets the adapter
            // and leaves the image alone.
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 118) {
            // Bit 0x8 is in masks 0x1d and 0x19 only, so this change reloads the image and leaves
            // the adapter alone.
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    public static class ImageClickListener implements android.view.View.OnClickListener{
        private com.lantemex.sharehubclientv3001.click.BigScreenClickHandler value;
        public ImageClickListener setValue(com.lantemex.sharehubclientv3001.click.BigScreenClickHandler value) {
            this.value = value;
            // A null handler yields null, which clears the click listener on the view.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.refreshBigScreen(arg0); 
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags under the lock, so changes that come in during the pass
            // set new bits and cause another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lantemex.sharehubclientv3001.model.AppDatabase imageModel = mImageModel;
        com.lantemex.sharehubclientv3001.view.meeting.MeetingRoomAdapter imageModelMeetingAdapter = null;
        java.lang.String imageModelImagePath = null;
        com.lantemex.sharehubclientv3001.click.BigScreenClickHandler viewModel = mViewModel;
        // The handler is read once into a local, so the null check and the listener value below
        // refer to the same object.
        boolean viewModelNotNull = (viewModel != null);

        if ((dirtyFlags & 0x1dL) != 0) {
            if ((dirtyFlags & 0x15L) != 0 && imageModel != null) {
                imageModelMeetingAdapter = imageModel.getMeetingAdapter();
            }
            // With a null model the path stays null, and null is still passed to loadAnyImage
            // below.
            if ((dirtyFlags & 0x19L) != 0 && imageModel != null) {
                imageModelImagePath = imageModel.getImagePath();
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // Runs for masks 0x1, 0x8 or 0x10; for example, a change to observed field id 118 sets
            // only 0x8, so this call runs and the adapter is not reset.
            com.lantemex.sharehubclientv3001.model.ViewBindings.loadAnyImage(this.imageView, (java.lang.Object) imageModelImagePath);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // The listener object is created once and reused across passes with only its handler
            // replaced.
            this.imageView2.setOnClickListener(((viewModelNotNull) ? (((mViewModelRefreshBigScreenAndroidViewViewOnClickListener == null) ? (mViewModelRefreshBigScreenAndroidViewViewOnClickListener = new ImageClickListener()) : mViewModelRefreshBigScreenAndroidViewViewOnClickListener).setValue(viewModel)) : null));
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // A null model leaves the adapter local null, which detaches the list's current
            // adapter.
            this.recyclerView.setAdapter(imageModelMeetingAdapter);
        }
    }
}
