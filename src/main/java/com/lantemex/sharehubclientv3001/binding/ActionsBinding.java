/*
 * Binds a layout's clickable views to an InteractionClickHandler. setItemHandler stores the
 * handler, sets dirty bit 0x1 and requests a rebind. executeBindings later wraps the handler in
 * three cached listener objects and attaches them to five views. The photo and caption call
 * openImagePicker, the badge and text view call closeWebView, and the button calls navigateBack.
 * The dirty-flag long is read and written under synchronized(this) by the setter,
 * hasPendingBindings, invalidateAll and executeBindings. A null handler detaches all five
 * listeners on the next rebind.
 */
package com.lantemex.sharehubclientv3001.binding;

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

import com.lantemex.sharehubclientv3001.R;
import com.lantemex.sharehubclientv3001.click.InteractionClickHandler;

public class ActionsBinding extends ImageTextBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the divider's view id to slot 6 of the array that mapBindings fills, which is why the
     * constructor reads objects[6] as the first ImageView passed to the base class.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divider, 6);
    }

    /**
     * Each listener object is created on the first rebind with a non-null handler and is then
     * rebound to each later handler, so rebinding does not allocate new listeners.
     */
    private ThirdActionListener itemHandlerNavigateBackAndroidViewViewOnClickListener;
    private FirstActionListener itemHandlerOpenImagePickerAndroidViewViewOnClickListener;
    private SecondActionListener itemHandlerCloseWebViewAndroidViewViewOnClickListener;

    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextView textView;
    @NonNull
    private final Button button;

    /**
     * Bit 0x1 means the handler changed and bit 0x2 means everything was invalidated. Starting at
     * -1 keeps every bit set until the constructor's invalidateAll call replaces the value with
     * 0x2.
     */
    private long dirtyFlags = -1L;

    public ActionsBinding(@NonNull DataBindingComponent dataBindingComponent,
                          @NonNull View rootView) {
        // Seven slots are mapped: index 0 is the root layout, 1 to 5 are the photo, caption,
        // badge, text view and button, and 6 is the divider.
        this(dataBindingComponent, rootView, ViewDataBinding.mapBindings(dataBindingComponent, rootView, 7, sIncludes, sViewsWithIds));
    }

    private ActionsBinding(DataBindingComponent dataBindingComponent, View view, Object[] objects
    ) {
        super(dataBindingComponent, view, 0, ((ImageView) objects[6]),
                ((ImageView) objects[1]), ((ImageView) objects[3]), ((TextView) objects[2]));
        // Tags are cleared once the views are mapped. setRootTag then links the root view to this
        // binding, and invalidateAll schedules the first full bind.
        this.photo.setTag(null);
        this.badge.setTag(null);
        rootLayout = ((ConstraintLayout) objects[0]);
        this.rootLayout.setTag(null);
        this.textView = ((TextView) objects[4]);
        this.textView.setTag(null);
        this.button = ((Button) objects[5]);
        this.button.setTag(null);
        this.caption.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void setItemHandler(@Nullable InteractionClickHandler itemHandler) {
        // The handler is stored before the flag is set, so the rebind that follows reads the new
        // value.
        this.mItemHandler = itemHandler;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including 0x2 from invalidateAll, counts as pending.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns 0x2 rather than OR-ing it in. Because 0x2 alone passes every 0x3 check
            // in executeBindings, a pending 0x1 overwritten here still gets its update.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The handler is not registered as an observable in this class, so no field-change
        // notification needs handling.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlag;
        synchronized (this) {
            // Flags are copied and cleared under the lock. A setter that runs during the bind
            // therefore sets fresh bits and triggers another pass instead of being lost.
            dirtyFlag = dirtyFlags;
            dirtyFlags = 0;
        }
        SecondActionListener closeWebViewListener = null;
        InteractionClickHandler itemHandler = this.mItemHandler;
        FirstActionListener openImagePickerListener = null;
        ThirdActionListener navigateBackListener = null;

        // Mask 0x3 covers both the handler-changed bit and the invalidate-all bit. For example,
        // after setItemHandler alone dirtyFlag is 0x1, and 0x1 & 0x3 is nonzero, so the listeners
        // are rebuilt.
        if ((dirtyFlag & 0x3L) != 0) {

            // With a null handler the three locals stay null, so the block below removes every
            // click listener.
            if (itemHandler != null) {
                // read itemHandler::openImagePicker
                if ((this.itemHandlerOpenImagePickerAndroidViewViewOnClickListener == null)) {
                    this.itemHandlerOpenImagePickerAndroidViewViewOnClickListener = new FirstActionListener();
                }
                openImagePickerListener = this.itemHandlerOpenImagePickerAndroidViewViewOnClickListener.bind(itemHandler);


                // read itemHandler::closeWebView
                if ((this.itemHandlerCloseWebViewAndroidViewViewOnClickListener == null)) {
                    this.itemHandlerCloseWebViewAndroidViewViewOnClickListener = new SecondActionListener();
                }
                closeWebViewListener = this.itemHandlerCloseWebViewAndroidViewViewOnClickListener.bind(itemHandler);


                // read itemHandler::navigateBack
                if ((this.itemHandlerNavigateBackAndroidViewViewOnClickListener == null)) {
                    this.itemHandlerNavigateBackAndroidViewViewOnClickListener = new ThirdActionListener();
                }
                navigateBackListener = this.itemHandlerNavigateBackAndroidViewViewOnClickListener.bind(itemHandler);

            }
        }
        // batch finished
        if ((dirtyFlag & 0x3L) != 0) {
            this.photo.setOnClickListener(openImagePickerListener);
            this.badge.setOnClickListener(closeWebViewListener);
            this.textView.setOnClickListener(closeWebViewListener);
            this.button.setOnClickListener(navigateBackListener);
            this.caption.setOnClickListener(openImagePickerListener);
        }
    }

    public static class ThirdActionListener implements android.view.View.OnClickListener {
        private InteractionClickHandler presenter;

        /**
         * Returns null for a null presenter, so the caller can pass the result straight to
         * setOnClickListener and detach the click.
         */
        public ThirdActionListener bind(InteractionClickHandler presenter) {
            this.presenter = presenter;
            return this.presenter == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            // Forwards the click to the bound presenter. This listener is attached to a view only
            // while bind has returned it rather than null.
            presenter.navigateBack(view);
        }
    }

    /**
     * Follows the same bind-and-forward pattern as ThirdActionListener, sending clicks to
     * openImagePicker.
     */
    public static class FirstActionListener implements android.view.View.OnClickListener {
        private InteractionClickHandler presenter;

        public FirstActionListener bind(InteractionClickHandler presenter) {
            this.presenter = presenter;
            return this.presenter == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            presenter.openImagePicker(view);
        }
    }

    /**
     * Follows the same bind-and-forward pattern, sending clicks to closeWebView.
     */
    public static class SecondActionListener implements android.view.View.OnClickListener {
        private InteractionClickHandler presenter;

        public SecondActionListener bind(InteractionClickHandler presenter) {
            this.presenter = presenter;
            return this.presenter == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            presenter.closeWebView(view);
        }
    }
}
