/*
 * Binds a FileUploadItem and a ShareClickHandler onto a layout with a toolbar, a title text, a
 * logo image and two buttons. Each view group is written only when its mask overlaps the dirty
 * bits. The masks are 0x61 for login-button visibility, 0x42 for its listener, 0x51 for the
 * register button, 0x49 for the logo and 0x45 for the titles. Item bits are 0x1 for replaced, 0x4
 * for fileName, 0x8 for iconRes, 0x10 for selected and 0x20 for uploading. Bit 0x2 is the handler
 * and bit 0x40 is invalidateAll, and it is present in every mask. A loginButton click goes through
 * HandlerClickListener to closeShareActivity. A registerButton click goes through
 * PositionClickListener id 1 to onItemClick and openMoveFolderWithFile.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lantemex.sharehubclientv3001.model.FileUploadItem;
import com.lantemex.sharehubclientv3001.click.ShareClickHandler;
import com.lantemex.sharehubclientv3001.ui.listener.PositionClickListener;
import com.lantemex.sharehubclientv3001.view.cutsomView.ReturnToolbar;

public class LoginToolbarBinding extends LoginBinding implements PositionClickListener.PositionClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final ConstraintLayout mRootLayout;
    /**
     * This listener is created once in the constructor and routes registerButton clicks back into
     * onItemClick.
     */
    @Nullable
    private final View.OnClickListener mCallback;
    /**
     * The listener is kept across rebinds, and withHandler only swaps its target, so a new handler
     * does not allocate a new listener.
     */
    @Nullable
    private HandlerClickListener mHandlerListener;
    private long mDirtyFlags = -1;

    public LoginToolbarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    @Override
    public void setHandler(@Nullable ShareClickHandler Handler) {
        // The handler is not registered for observation. Changes inside it never trigger a rebind;
        // only another setHandler call does.
        this.handler = Handler;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Field
        long dirtyFlags;
        // Variable
        ShareClickHandler Handler;
        FileUploadItem item;
        // Calculated
        HandlerClickListener handlerLoginToolbarBindingAndroidViewViewOnClickListener = null;
        boolean database = false;
        Drawable registerButtonAndroidDrawableSelected = null;
        String stringValueYesResult = null;
        Integer ImageId = null;
        String time = null;
        int visibilityItemUploadingViewGONEVISIBLE = 0;
        boolean itemUploadingResult = false;
        boolean itemIsUnreadResult = false;

        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        Handler = this.handler;
        item = this.item;

        // With a null handler the local listener stays null, so loginButton's click listener is
        // cleared.
        if ((dirtyFlags & 0x42L) != 0) {
            if (Handler != null) {
                handlerLoginToolbarBindingAndroidViewViewOnClickListener = this.mHandlerListener;
                if (handlerLoginToolbarBindingAndroidViewViewOnClickListener == null) {
                    handlerLoginToolbarBindingAndroidViewViewOnClickListener = new HandlerClickListener();
                    this.mHandlerListener = handlerLoginToolbarBindingAndroidViewViewOnClickListener;
                }
                handlerLoginToolbarBindingAndroidViewViewOnClickListener = handlerLoginToolbarBindingAndroidViewViewOnClickListener.withHandler(Handler);
            }
        }


        // 0x7d is every item-related bit plus 0x40, but not the handler bit 0x2.
        if ((dirtyFlags & 0x7dL) != 0) {


            if ((dirtyFlags & 0x51L) != 0) {
                if (item != null) {
                    itemIsUnreadResult = item.getSelected();
                }


                if ((dirtyFlags & 0x51L) != 0) {
                    // The selected flag picks the button's background. The text on the line below
                    // follows the same flag.
                    registerButtonAndroidDrawableSelected = itemIsUnreadResult ? getDrawableFromResource(registerButton, 2131230845) : getDrawableFromResource(registerButton, 2131230849);

                    if ((dirtyFlags & 0x51L) != 0) {
                        if (itemIsUnreadResult) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x1000L;
                        } else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x800L;
                        }
                    }
                    stringValueYesResult = registerButton.getResources().getString(itemIsUnreadResult ? 2131689698 : 2131689963);
                    // the button is only clickable while not marked
                    database = !itemIsUnreadResult;
                }
            }

            if ((dirtyFlags & 0x49L) != 0) {
                if (item != null) {
                    ImageId = item.getIconRes();
                }
            }
            if ((dirtyFlags & 0x45L) != 0) {
                if (item != null) {
                    time = item.getFileName();
                }
            }
            if ((dirtyFlags & 0x61L) != 0) {
                if (item != null) {
                    itemUploadingResult = item.getUploading();
                }
                if ((dirtyFlags & 0x61L) != 0) {
                    if (itemUploadingResult) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                    // loginButton is visible only while the item is uploading. With no item it is
                    // gone.
                    visibilityItemUploadingViewGONEVISIBLE = (itemUploadingResult) ? View.VISIBLE : View.GONE;
                }
            }

        }


        if ((dirtyFlags & 0x61L) != 0) {

            this.loginButton.setVisibility(visibilityItemUploadingViewGONEVISIBLE);
        }
        if ((dirtyFlags & 0x42L) != 0) {

            this.loginButton.setOnClickListener(handlerLoginToolbarBindingAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.registerButton, stringValueYesResult);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.registerButton, registerButtonAndroidDrawableSelected);
            // Besides the listener, the adapter sets the clickable state from the third argument.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.registerButton, this.mCallback, database);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            // ImageId stays null when there is no item, and that null is passed on as is.
            com.lantemex.sharehubclientv3001.model.ViewBindings.loadAnyImage(this.logoView, ImageId);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            // The file name serves as both the toolbar title and the titleText label.
            this.toolbar.setTitle(time);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, time);
        }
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
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    private LoginToolbarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Slot 0 holds the root ConstraintLayout and slots 1 to 5 hold the bound views, for six
        // slots in total.
        super(bindingComponent, root, 1
                , (Button) bindings[5]
                , (Button) bindings[4]
                , (ImageView) bindings[2]
                , (ReturnToolbar) bindings[1]
                , (TextView) bindings[3]);
        this.loginButton.setTag(null);
        this.registerButton.setTag(null);
        this.logoView.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.toolbar.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((FileUploadItem) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(FileUploadItem ViewModel, int fieldId) {
        // Field id 0 means all properties changed. Ids 2, 36, 82 and 96 each set one property bit,
        // so only the views depending on that property are rewritten.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 2: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 36: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 82: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case 96: {
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setItem(@Nullable FileUploadItem Item) {
        updateRegistration(0, Item);
        this.item = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int position, View view) {
        // handler
        ShareClickHandler handler = this.handler;
        // item
        FileUploadItem item = this.item;
        // handler != null
        boolean handlerJavaLangObjectNull = (handler) != (null);

        if (handlerJavaLangObjectNull) {
            handler.openMoveFolderWithFile(view, item);
        }
    }

    public static class HandlerClickListener implements View.OnClickListener {
        private ShareClickHandler value;

        public HandlerClickListener withHandler(ShareClickHandler value) {
            this.value = value;
            // Returns null for a null handler so that the caller can clear the view's listener in
            // one assignment.
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.closeShareActivity(arg0);
        }
    }
}
