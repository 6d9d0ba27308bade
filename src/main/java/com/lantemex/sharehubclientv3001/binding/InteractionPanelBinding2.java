/*
 * Binds a panel that holds an included add_interaction layout and an action button. The click
 * handler (first model) goes to the included binding and to a reusable PanelClickListener on the
 * button, whose click calls navigateBack. The SessionBinding (second model) is passed to the
 * included binding as its view model. Only the session is observed, so the handler is refreshed
 * only through setFirstModel or invalidateAll, and each pass ends by running the included binding
 * so its views update in the same pass.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lantemex.sharehubclientv3001.BR;
import com.lantemex.sharehubclientv3001.R;
import com.lantemex.sharehubclientv3001.model.SessionBinding;
import com.lantemex.sharehubclientv3001.click.InteractionClickHandler;

public class InteractionPanelBinding2 extends DualBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three binding slots in total. The include inside the view at index 0 uses the
        // add_interaction layout and stores its binding at index 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"add_interaction"}, new int[]{2}, new int[]{R.layout.add_interaction});
        sViewsWithIds = null;
    }

    /**
     * Bits: 0x1 session replaced or changed, 0x2 handler replaced, 0x4 full invalidation.
     */
    private long mDirtyFlags = -1L;
    private final com.lantemex.sharehubclientv3001.binding.AbstractThreeImageBinding addInteractionBinding;
    private final android.widget.LinearLayout buttonContainer;
    private final android.widget.Button actionButton;
    /**
     * The listener is cached and reused across passes, so the button keeps one instance whose
     * handler is swapped.
     */
    private InteractionPanelBinding2.PanelClickListener clickListener;

    public InteractionPanelBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private InteractionPanelBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.addInteractionBinding = (com.lantemex.sharehubclientv3001.binding.AbstractThreeImageBinding)bindings[2];
        // Links the included binding to this one as its container, so it is handled as part of
        // this layout.
        this.setContainedBinding(this.addInteractionBinding);
        this.buttonContainer = (android.widget.LinearLayout)bindings[0];
        this.buttonContainer.setTag(null);
        this.actionButton = (android.widget.Button)bindings[1];
        this.actionButton.setTag(null);

        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // Pending work in the included layout counts as pending here too.
        if(this.addInteractionBinding.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 0x4L;
        }

        // The included binding is invalidated as well, so a full refresh reaches its views.
        this.addInteractionBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object var2, int fieldId) {
        switch(localFieldId) {
            case 0:
                return this.onChangeItemState((SessionBinding)var2, fieldId);
            default:
                return false;
        }
    }
    private boolean onChangeItemState(SessionBinding itemState, int fieldId) {
        switch(fieldId) {
            case BR._all:
                synchronized(this) {
                    this.mDirtyFlags |= 0x1L;
                }

                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized(this) {
            flags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        InteractionClickHandler clickState = this.firstModel;
        SessionBinding itemState = this.secondModel;

        InteractionPanelBinding2.PanelClickListener panelCallback = null;
        // With a null handler no listener is produced, and the button's listener is cleared below.
        if((0x6L & flags) != 0L && clickState != null) {
            panelCallback = this.clickListener;
            if(panelCallback == null) {
                panelCallback = new InteractionPanelBinding2.PanelClickListener();
                this.clickListener = panelCallback;
            }

            panelCallback.setPresenter(clickState);
        }

        // Mask 0x6 means the handler was replaced or everything was invalidated. For example,
        // setFirstModel alone sets 0x2, so this block runs but the 0x5 block below does not, and
        // the included view model is left untouched.
        if((0x6L & flags) != 0L) {
            this.addInteractionBinding.setPresenter(clickState);
            this.actionButton.setOnClickListener(panelCallback);
        }

        if((flags & 0x5L) != 0L) {
            // Mask 0x5 means the session was replaced or changed, or everything was invalidated.
            this.addInteractionBinding.setViewModel(itemState);
        }

        // Runs the included binding's pending work now, after it has received the new presenter
        // and view model.
        executeBindingsOn(this.addInteractionBinding);
    }

    @Override
    public void setFirstModel(InteractionClickHandler firstModel) {
        this.firstModel = firstModel;
        synchronized(this) {
            this.mDirtyFlags |= 0x2L;
        }

        this.notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    public void setSecondModel(SessionBinding secondModel) {
        // Only the session is registered for observation, in slot 0, which is the slot
        // onFieldChange checks.
        this.updateRegistration(0, secondModel);
        this.secondModel = secondModel;
        synchronized(this) {
            this.mDirtyFlags |= 0x1L;
        }

        this.notifyPropertyChanged(128);
        super.requestRebind();
    }

    public static class PanelClickListener implements View.OnClickListener {
        private InteractionClickHandler handler;

        public InteractionPanelBinding2.PanelClickListener setPresenter(InteractionClickHandler presenter) {
            this.handler = presenter;
            // Returning null for a null handler lets a caller use the result directly as the click
            // listener; here the result is not used.
            return presenter == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Passes the clicked view on to navigateBack; executeBindings attaches this listener
            // only after giving it a non-null handler.
            this.handler.navigateBack(view);
        }
    }
}
