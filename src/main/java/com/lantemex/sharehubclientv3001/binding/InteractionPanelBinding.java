/*
 * Binds a vertical panel that holds two included layouts and a submit button to a SessionBinding
 * model and an InteractionClickHandler. Setting either variable sets a dirty bit and requests a
 * rebind. executeBindings pushes the handler into both includes, wires the button to the handler's
 * navigateBack, passes the model to the first include, and then runs the includes' pending
 * bindings, so parent and children update in one pass. invalidateAll and hasPendingBindings also
 * reach into both includes, so those are refreshed and queried together with the panel.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lantemex.sharehubclientv3001.R;
import com.lantemex.sharehubclientv3001.model.SessionBinding;
import com.lantemex.sharehubclientv3001.click.InteractionClickHandler;

public class InteractionPanelBinding extends DualItemBindingBase {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized for the 4 binding slots; setIncludes(0, ...) states that the two includes sit
        // under the root in slot 0 and fill slots 2 and 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"add_interaction", "add_data"},
            new int[] {2, 3},
            new int[] {R.layout.add_interaction, R.layout.add_data});
        sViewsWithIds = null;
    }
    
    /**
     * A single delegate reused across rebinds; it is created the first time executeBindings runs
     * with a non-null handler.
     */
    private OnClickDelegate mClickHandler;
    private final AbstractThreeImageBinding mInteractionInclude;
    private final LinearLayout mRoot;
    private final FourImageBinding mAddDataInclude;
    private final Button mSubmitButton;
    
    /**
     * Pending-work bits: 0x1 model replaced or signalled with id 0, 0x2 handler replaced, 0x4 full
     * refresh; -1 marks everything as pending at start.
     */
    private long mDirtyFlags = -1L;

    public InteractionPanelBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    
    private InteractionPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            );
        this.mInteractionInclude = (AbstractThreeImageBinding) bindings[2];
        // Makes the include a child of this binding, so its rebind requests are routed through
        // this panel.
        setContainedBinding(this.mInteractionInclude);
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mAddDataInclude = (FourImageBinding) bindings[3];
        setContainedBinding(this.mAddDataInclude);
        this.mSubmitButton = (Button) bindings[1];
        this.mSubmitButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is part of both masks used in executeBindings (0x6 and 0x5), so a full
                // refresh reapplies the handler and the model.
                mDirtyFlags = 0x4L;
        }
        mInteractionInclude.invalidateAll();
        mAddDataInclude.invalidateAll();
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The panel counts as pending while either include still has work, even when its own bits
        // are clear.
        if (mInteractionInclude.hasPendingBindings()) {
            return true;
        }
        if (mAddDataInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setFirstItem(SessionBinding FirstItem) {
        // Only the model is observed as field 0; the handler is stored without registration, so
        // changes inside the handler never trigger a rebind.
        updateRegistration(0, FirstItem);
        this.mFirstItem = FirstItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(128);
        super.requestRebind();
    }
    @Override
    public void setSecondItem(InteractionClickHandler SecondItem) {
        this.mSecondItem = SecondItem;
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
                return onChangeViewModel((SessionBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only id 0 sets a bit; any other property change of the model returns false and is ignored
     * here.
     */
    private boolean onChangeViewModel(SessionBinding ViewModel, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        InteractionClickHandler secondItem = mSecondItem;
        com.lantemex.sharehubclientv3001.binding.InteractionPanelBinding.OnClickDelegate secondItemNavigateBackAndroidVia = null;
        SessionBinding firstItem = mFirstItem;

        // Example: setSecondItem(h) sets 0x2. Since 0x2 & 0x6 is non-zero, the delegate is bound
        // to h and set on the button; since 0x2 & 0x5 is zero, the model include is left alone.
        if ((dirtyFlags & 0x6L) != 0) {
                // With a null handler the delegate variable stays null, so the button's click
                // listener is cleared and both includes receive a null presenter.
                if (secondItem != null) {
                    // reuse the click delegate, bound to the current handler
                    secondItemNavigateBackAndroidVia = ((mClickHandler == null) ? (mClickHandler = new com.lantemex.sharehubclientv3001.binding.InteractionPanelBinding.OnClickDelegate()) : mClickHandler).withPresenter(secondItem);
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
                this.mInteractionInclude.setPresenter(secondItem);
                this.mAddDataInclude.setPresenter(secondItem);
            this.mSubmitButton.setOnClickListener(secondItemNavigateBackAndroidVia);
        }
        if ((dirtyFlags & 0x5L) != 0) {
                this.mInteractionInclude.setViewModel(firstItem);
        }
        // The children run after the parent has set their variables, so they pick up the new
        // values in this same pass.
        executeBindingsOn(mInteractionInclude);
        executeBindingsOn(mAddDataInclude);
    }
    // Listener Stub Implementations
    public static class OnClickDelegate implements android.view.View.OnClickListener{
        private InteractionClickHandler mPresenter;
        /**
         * Returns null for a null handler, so the result can go straight to setOnClickListener and
         * clear the listener.
         */
        public OnClickDelegate withPresenter(InteractionClickHandler value) {
            this.mPresenter = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.mPresenter.navigateBack(arg0);
        }
    }
}
