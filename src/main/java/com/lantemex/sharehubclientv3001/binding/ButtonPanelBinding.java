/*
 * Binds a layout made of a LinearLayout root, one Button and an included child layout (held as a
 * FourImageBinding) to an InteractionClickHandler. Setting the handler or invalidating only sets
 * bits in mDirtyFlags and requests a rebind. Later, executeBindings takes and clears those bits
 * under the lock, passes the handler to the child binding and points the button at a reusable
 * ClickListener that forwards clicks to navigateBack. It then runs the child's pending bindings in
 * the same pass.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ButtonPanelBinding
        extends ContainerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        // Records that the view at index 0 includes one layout, whose binding mapBindings stores
        // in slot 2; the private constructor reads that slot as the FourImageBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0
                , new String[]{"add_data"}
                , new int[]{2}
                , new int[]{2131492945}
        );
        sViewsWithIds = null;
    }

    /**
     * Binding of the included layout; it gets the same handler as this binding and is invalidated
     * and executed together with it.
     */
    private final FourImageBinding mContainedBinding0;

    private final LinearLayout mboundView0;
    private final Button mboundView1;
    /**
     * Listener cached across rebinds, so a new handler only changes the listener's target instead
     * of creating a new object each pass.
     */
    private ClickListener mPresenterInteractionV2ClickHandlerTttAndroidViewViewNavigateBackAndroidViewViewAndroidSviewcheckboxEtmstapStapis;
    /**
     * Bit 0x1 marks a handler change and 0x2 a full invalidation; starting at -1 makes everything
     * pending before the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ButtonPanelBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root and fills three slots: the LinearLayout, the Button and the
        // included binding.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ButtonPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.mContainedBinding0 = (FourImageBinding) bindings[2];
        // Registers the child with this binding; it must be assigned before invalidateAll, which
        // calls into mContainedBinding0.
        setContainedBinding(this.mContainedBinding0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (Button) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass applies the handler even if it is still null.
        invalidateAll();
    }

    @Override
    public void setHandler(com.lantemex.sharehubclientv3001.click.InteractionClickHandler presenter) {
        this.handler = presenter;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    /**
     * Pending work exists if either this binding's flags or the included binding's flags are set.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mContainedBinding0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x2 rather than OR-ing it, which is enough because the 0x3 mask in
            // executeBindings accepts either bit.
            mDirtyFlags = 0x2L;
        }
        mContainedBinding0.invalidateAll();
        requestRebind();
    }

    /**
     * The superclass was given zero observed fields, so nothing is registered and this always
     * reports no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags inside the lock means changes made during binding land in
        // a fresh set and trigger another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ClickListener presenterInteractionV2ClickHandlerTttAndroidViewViewNavigateBackAndroidViewViewAndroidSviewcheckboxEtmstapStapis = null;
        com.lantemex.sharehubclientv3001.click.InteractionClickHandler presenter = this.handler;
        ClickListener presenterNavigateBack = null;
        // With a null handler the listener variable stays null, so the button's click listener is
        // removed.
        if ((dirtyFlags & 0x3L) != 0) {
            if (presenter != null) {
                // read presenter::navigateBack
                presenterInteractionV2ClickHandlerTttAndroidViewViewNavigateBackAndroidViewViewAndroidSviewcheckboxEtmstapStapis = (mPresenterInteractionV2ClickHandlerTttAndroidViewViewNavigateBackAndroidViewViewAndroidSviewcheckboxEtmstapStapis == null) ? (mPresenterInteractionV2ClickHandlerTttAndroidViewViewNavigateBackAndroidViewViewAndroidSviewcheckboxEtmstapStapis = new ClickListener()) : mPresenterInteractionV2ClickHandlerTttAndroidViewViewNavigateBackAndroidViewViewAndroidSviewcheckboxEtmstapStapis;
                presenterNavigateBack = presenterInteractionV2ClickHandlerTttAndroidViewViewNavigateBackAndroidViewViewAndroidSviewcheckboxEtmstapStapis.setPresenter(presenter);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.mContainedBinding0.setPresenter(presenter);
            this.mboundView1.setOnClickListener(presenterNavigateBack);
        }
        // Applies the included binding's updates right after this one, so the handler set above
        // takes effect in the same pass.
        ViewDataBinding.executeBindingsOn(mContainedBinding0);
    }

    /**
     * Forwards a click to navigateBack of the handler it was last given; the binding attaches it
     * only while that handler is non-null.
     */
    public static class ClickListener implements android.view.View.OnClickListener {
        private com.lantemex.sharehubclientv3001.click.InteractionClickHandler presenter;

        public ClickListener setPresenter(com.lantemex.sharehubclientv3001.click.InteractionClickHandler presenter) {
            this.presenter = presenter;
            // Returning null for a null handler lets the caller clear the click listener with the
            // same value.
            return (presenter == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.presenter.navigateBack(arg0);
        }
    }
}
