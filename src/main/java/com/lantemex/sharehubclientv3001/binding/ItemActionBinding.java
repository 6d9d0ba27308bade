/*
 * Binds a layout with a title and two clickable text lines to a VersionInfo model and a
 * WebLinkHandler. The setters record which input changed as bits in dirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits, writes the current version into
 * titleText, and wires subtitleText and footerText to listeners that forward clicks to the
 * handler's privacy-policy and agreement callbacks. VersionInfo is observed through
 * updateRegistration, so its own change events also set the model bit through onFieldChange.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lantemex.sharehubclientv3001.R;
import com.lantemex.sharehubclientv3001.model.VersionInfo;
import com.lantemex.sharehubclientv3001.click.WebLinkHandler;
import com.lantemex.sharehubclientv3001.view.cutsomView.ReturnToolbar;

public class ItemActionBinding extends AppBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to indexes 4 to 11 of the array that mapBindings fills; index 0 is the root
     * layout, which is cast below.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar_img, 4);
        sViewsWithIds.put(R.id.view, 5);
        sViewsWithIds.put(R.id.imageView6, 6);
        sViewsWithIds.put(R.id.imageView7, 7);
        sViewsWithIds.put(R.id.guideline5, 8);
        sViewsWithIds.put(R.id.textView10, 9);
        sViewsWithIds.put(R.id.textView11, 10);
        sViewsWithIds.put(R.id.textView12, 11);
    }
    private final ConstraintLayout rootLayout;
    /**
     * Reused across rebinds: each listener is created on the first bind that has a handler, and
     * after that it is only pointed at the new handler.
     */
    private ItemActionBinding.SecondaryClickListener secondaryListener;
    private ItemActionBinding.PrimaryClickListener primaryListener;
    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces this with 0x4, so the
     * first executeBindings runs every branch.
     */
    private long dirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): appModel
        flag 1 (0x2L): presenterModel
        flag 2 (0x4L): invalidate all
    flag mapping end*/
    public ItemActionBinding(DataBindingComponent bindingComponent, View root) {
        // 12 is the size of the view array, one slot for each index 0 to 11 used in the
        // constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemActionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed model slots; slot 0 holds the VersionInfo registered in
        // setAppModel.
        super(bindingComponent, root, 1
            , (ImageView) bindings[6]
            , (ImageView) bindings[7]
            , (ReturnToolbar) bindings[4]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[9]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (View) bindings[8]
            , (View) bindings[5]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The tags on the root and on the three bound text views are cleared once the views have
        // been looked up.
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.footerText.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass fills the title and attaches both listeners
        // even before any model is set.
        invalidateAll();
    }

    @Override
    public void setPresenterModel(WebLinkHandler model) {
        this.presenterModel = model;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        WebLinkHandler presenter = this.presenterModel;
        VersionInfo model = this.appModel;
        String minVersion = null;
        // Mask 0x6 selects the presenter bit and the invalidate-all bit. For example, after only
        // setPresenterModel the flags are 0x2: 0x2 & 0x6 = 0x2 rewires the clicks, while 0x2 & 0x5
        // = 0 leaves the title alone.
        long presenterDirty = dirtyFlags & 0x6L;
        ItemActionBinding.SecondaryClickListener secondary;
        ItemActionBinding.PrimaryClickListener primary;
        // With a null handler both listeners stay null, and the views below are then given null
        // click listeners, which replaces any earlier ones.
        if (presenterDirty != 0 && presenter != null) {
            if (secondaryListener == null) {
                secondaryListener = new ItemActionBinding.SecondaryClickListener();
            }
            // setHandler returns null for a null handler and otherwise returns the same listener
            // instance.
            secondary = secondaryListener.setHandler(presenter);
            if (primaryListener == null) {
                primaryListener = new ItemActionBinding.PrimaryClickListener();
            }
            primary = primaryListener.setHandler(presenter);
        } else {
            primary = null;
            secondary = null;
        }
        // 0x5 covers the model bit and invalidate-all; a null model leaves minVersion null, so the
        // title is set to null.
        long modelDirty = dirtyFlags & 0x5L;
        if (modelDirty != 0 && model != null) {
            minVersion = model.getCurrentVersion();
        }
        if (modelDirty != 0) {
            TextViewBindingAdapter.setText(this.titleText, minVersion);
        }
        if (presenterDirty != 0) {
            this.subtitleText.setOnClickListener(primary);
            this.footerText.setOnClickListener(secondary);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void setAppModel(VersionInfo model) {
        updateRegistration(0, model);
        this.appModel = model;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((VersionInfo) object, fieldId);
        }
        return false;
    }

    /**
     * Only field id 0 sets the model bit and returns true; changes reported with any other id are
     * ignored, so the title refreshes only on that notification.
     */
    private boolean onChangeModel(VersionInfo model, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Forwards clicks on subtitleText to onPrivacyPolicyClick of the handler stored by setHandler;
     * it is attached only when that handler was non-null.
     */
    public static class PrimaryClickListener implements android.view.View.OnClickListener{
        private WebLinkHandler value;
        public ItemActionBinding.PrimaryClickListener setHandler(WebLinkHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onPrivacyPolicyClick(view);
        }
    }
    /**
     * Same pattern for footerText, forwarding clicks to onAgreementClick.
     */
    public static class SecondaryClickListener implements android.view.View.OnClickListener{
        private WebLinkHandler value;
        public ItemActionBinding.SecondaryClickListener setHandler(WebLinkHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onAgreementClick(view);
        }
    }
}
