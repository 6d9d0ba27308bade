/*
 * Binds a share action handler and a flag view model to a screenshot sheet layout with AndroidX
 * data binding, on top of SheetBinding. Setting either input, or a change notice from the model,
 * sets a dirty bit and requests a rebind. executeBindings then shows or hides the back button from
 * the model's enabled flag and attaches a click listener that forwards to the handler's
 * screenShoot method. The constructor's invalidateAll starts the first full pass.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lantemex.sharehubclientv3001.R;
import com.lantemex.sharehubclientv3001.model.FlagViewModel;
import com.lantemex.sharehubclientv3001.click.ShareActionHandler;
import com.lantemex.sharehubclientv3001.view.cutsomView.ReturnToolbar;

public class ScreenShotBinding extends SheetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewIdToIndex;

    static {
        // Puts the unbound views at slots 2 to 6 of the seven-entry bindings array; slot 0 is the
        // root layout and slot 1 the back button.
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.id_view_return, 2);
        viewIdToIndex.put(R.id.id_image_more, 3);
        viewIdToIndex.put(2131296866, 4);
        viewIdToIndex.put(2131296915, 5);
        viewIdToIndex.put(R.id.id_text_share, 6);
    }

    /**
     * Reused across rebinds; created on the first pass that has a handler.
     */
    private ScreenShotClickListener screenShotListener;
    /**
     * Bits: 0x1 means the list model was replaced or all its properties changed, 0x2 the handler,
     * 0x4 full invalidation. 8 and 16 only record the enabled branch on the local copy. The
     * starting value -1 is replaced by 0x4 in the constructor.
     */
    private long dirtyFlags = -1L;

    @NonNull
    private final ConstraintLayout rootLayout;

    public ScreenShotBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 7, includedLayouts, viewIdToIndex));
    }

    @Override
    public void setSheetModel(@Nullable com.lantemex.sharehubclientv3001.click.ShareActionHandler ActionHandler) {
        this.sheetModel = ActionHandler;
        synchronized (this) {
            dirtyFlags |= 0x2;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so a change made during the pass schedules
        // another one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        boolean modelEnableFlag = false;
        ScreenShotClickListener screenShotListener = null;
        com.lantemex.sharehubclientv3001.click.ShareActionHandler ActionHandler = this.sheetModel;
        com.lantemex.sharehubclientv3001.model.FlagViewModel FlagViewModel = this.listModel;
        int modelEnableFlagJavaLangBooleanFalseViewVISIBLEViewGON = 0;

        // Mask 6 is 0x2 or 0x4; with a null handler the listener stays null and the back button
        // loses its click listener.
        if((dirtyFlags & 6) != 0) {
            if(ActionHandler != null) {
                ScreenShotClickListener tempScreenShotListener = this.screenShotListener;
                if(tempScreenShotListener == null) {
                    tempScreenShotListener = new ScreenShotClickListener();
                    this.screenShotListener = tempScreenShotListener;
                }
                screenShotListener = tempScreenShotListener.setHandler(ActionHandler);
            }
        }
        // Mask 5 is 0x1 or 0x4. Enabled gives the back button 0 (VISIBLE); disabled or no model
        // gives it 8 (GONE).
        if((dirtyFlags & 5) != 0) {
            if (FlagViewModel != null) {
                modelEnableFlag = FlagViewModel.isEnabled();
            }
            if((dirtyFlags & 5) != 0) {
                if(modelEnableFlag) {
                    dirtyFlags |= 16;
                }
                else {
                    dirtyFlags |= 8;
                }
            }

            modelEnableFlagJavaLangBooleanFalseViewVISIBLEViewGON = modelEnableFlag ? 0 : 8;
        }

        if ((dirtyFlags & 5) != 0) {
            backButton.setVisibility(modelEnableFlagJavaLangBooleanFalseViewVISIBLEViewGON);
        }

        if ((dirtyFlags & 6) != 0) {
            backButton.setOnClickListener(screenShotListener);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is in both masks, so the next pass sets both the visibility and the listener.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    private ScreenShotBinding(@Nullable DataBindingComponent component, @NonNull View root, @NonNull Object[] bindings) {
        // Indexes follow viewIdToIndex and the layout: slot 1 is the back button, 2 the toolbar, 6
        // the share text, and 3, 4 and 5 the remaining views. The 1 is one observed local field,
        // used for the list model.
        super(component, root, 1, ((ImageView) bindings[1]), ((ReturnToolbar) bindings[2]), ((TextView) bindings[6]), ((TextView) bindings[4]), ((View) bindings[5]), ((View) bindings[3]));

        backButton.setTag(null);

        ConstraintLayout tempLayout = (ConstraintLayout) bindings[0];
        rootLayout = tempLayout;
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setListModel(@Nullable com.lantemex.sharehubclientv3001.model.FlagViewModel model) {
        // Registers the model in local field slot 0 so its change notices reach onFieldChange,
        // then marks 0x1.
        updateRegistration(0, model);
        this.listModel = model;
        synchronized (this) {
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int previousValue, @Nullable Object modelN, int field) {
        // Only local field 0, the list model, is observed.
        switch(previousValue) {
            case -1:
            default: {
                break;
            }
            case 0: {
                return this.onChangeStatus((FlagViewModel) modelN, field);
            }
        }
        return false;
    }

    /**
     * Only field id 0, a change of all properties, sets 0x1 and returns true. Any other property
     * id is ignored, so a single-property notice does not refresh the back button.
     */
    private boolean onChangeStatus(FlagViewModel modelN, int fieldId) {
        boolean tempBoolean = true;
        if(fieldId == 0) {
            synchronized(this) {
                dirtyFlags = (dirtyFlags | 0x1);
            }
            return tempBoolean;
        }
        return false;
    }

    /**
     * onClick forwards to screenShoot and needs a non-null handler, which executeBindings checks
     * before calling setHandler.
     */
    public static class ScreenShotClickListener implements View.OnClickListener {
        private ShareActionHandler value;

        public ScreenShotClickListener setHandler(@Nullable ShareActionHandler value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            value.screenShoot(view);
        }
    }
}
