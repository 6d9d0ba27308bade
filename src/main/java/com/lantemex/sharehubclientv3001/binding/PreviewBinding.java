/*
 * Concrete data binding for a preview screen: it maps the inflated views, watches a HeaderBinding
 * model and copies its title into the ReturnToolbar. Each change sets a bit in mDirtyFlags under
 * the binding's lock and requests a rebind; executeBindings then takes and clears the bits before
 * updating the toolbar.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lantemex.sharehubclientv3001.R;
import com.lantemex.sharehubclientv3001.model.HeaderBinding;
import com.lantemex.sharehubclientv3001.view.cutsomView.ReturnToolbar;

public class PreviewBinding extends ViewModelBinding
{
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Puts the container view in slot 2 of the array that mapBindings fills; the constructor reads
     * slots 0 and 1 as the root layout and the toolbar.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container_view, 2);
    }

    private final LinearLayout rootLayout;
    private final ReturnToolbar toolbar;
    /**
     * Bit 0 marks a model change and bit 1 a full invalidation; starting at -1 sets every bit, so
     * work is pending from construction.
     */
    private long mDirtyFlags = -1L;

    public PreviewBinding(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 3, INCLUDES, sViewsWithIds));
    }

    @Override
    public void setViewModel(HeaderBinding model)
    {
        // Registers the model in observable slot 0, so its change callbacks reach onFieldChange
        // with index 0.
        updateRegistration(0, model);
        this.viewModel = model;
        synchronized(this) {
            mDirtyFlags |= 0b1L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected void executeBindings()
    {
        long dirty;
        synchronized(this) {
            dirty = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String title = null;
        HeaderBinding model = viewModel;


        // Mask 0x3 covers both bits, so a model change (0x1) or invalidateAll (0x2) refreshes the
        // title; with a null model the toolbar title is set to null.
        if ((dirty & 0x3L) != 0) {
            if (model != null) {
                title = model.getTitle();
            }
        }
        if ((dirty & 0x3L) != 0) {
            toolbar.setTitle(title);
        }
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll()
    {
        synchronized(this) {
            // Assigns rather than ORs, so any pending bits are replaced by the full-invalidation
            // bit, which executeBindings also accepts.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    private PreviewBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root, 1,(FrameLayout)views[2]);
        this.rootLayout = (LinearLayout)views[0];
        this.rootLayout.setTag(null);
        this.toolbar = (ReturnToolbar)views[1];
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();

    }

    @Override
    protected boolean onFieldChange(int index, Object o, int subIndex) {
        switch (index) {
        case 0 :
            return onChangeViewModel((HeaderBinding) o, subIndex);
        }
        return false;
    }

    private boolean onChangeViewModel(HeaderBinding model, int subIndex) {
        // Only sub index 0 sets the model bit and returns true; any other value returns false and
        // leaves the flags unchanged.
        if (subIndex == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0b1L;
            }
            return true;
        }
        return false;
    }

}
