/*
 * Binds an InteractionItem2 view model and a ShareActionHandler presenter to a ConstraintLayout
 * holding a ReturnToolbar, a RecyclerView, a tab layout and an icon. Setters and view model
 * notifications set bits in dirtyFlags and request a rebind. executeBindings then snapshots and
 * clears those bits, derives the icon visibility and toolbar title from the view model, and
 * touches only the views whose bits are set.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.lantemex.sharehubclientv3001.BR;
import com.lantemex.sharehubclientv3001.R;
import com.lantemex.sharehubclientv3001.model.InteractionItem2;
import com.lantemex.sharehubclientv3001.click.ShareActionHandler;
import com.lantemex.sharehubclientv3001.view.cutsomView.EnhanceTabLayout;
import com.lantemex.sharehubclientv3001.view.cutsomView.ReturnToolbar;
import com.lantemex.sharehubclientv3001.view.interaction.ItemListAdapter2;

public class TabListBindingImpl extends TabListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private final ConstraintLayout rootLayout;

    /**
     * Kept between rebinds and re-pointed at the current presenter rather than reallocated.
     */
    private PresenterClickListener clickListener;

    /**
     * Bits are 0x1 for a replaced view model or all fields changed, 0x2 for the presenter, 0x4 for
     * field 17 and 0x8 for invalidateAll. The value starts as all ones until the constructor's
     * invalidateAll sets it to 0x8.
     */
    private long dirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Places the tab layout at index 4 of the bindings array.
        sViewsWithIds.put(R.id.tab_view, 4);
    }

    public TabListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public void setPresenter(ShareActionHandler presenter) {
        this.mPresenter = presenter;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    // Pushes the dirty presenter and view model values into the views.
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        ShareActionHandler presenter = this.mPresenter;

        boolean visibilityControl = false;
        ItemListAdapter2 adapter = null;
        int iconVisibility = 0;
        String title = null;

        InteractionItem2 viewModel = this.mViewModel;

        PresenterClickListener presenterClickListener = null;
        // Mask 0xa covers the presenter and invalidateAll; a null presenter leaves the listener
        // null, which detaches the icon's click handler.
        if ((dirtyFlags & 0xaL) != 0) {
            if (presenter != null) {
                PresenterClickListener presenterClickListener1 = clickListener;
                if (presenterClickListener1 == null) {
                    presenterClickListener1 = new PresenterClickListener();
                    clickListener = presenterClickListener1;
                }

                presenterClickListener = presenterClickListener1.withPresenter(presenter);
            }
        }

        if ((dirtyFlags & 0xdL) != 0) {
            // Mask 0x9 ignores field 17, so a change to field 17 alone skips the visibility and
            // title work and only reloads the adapter.
            if ((dirtyFlags & 0x9L) != 0) {
                // Holds the view model's type until the visibility is computed below.
                iconVisibility = 0;
                if (viewModel != null) {
                    iconVisibility = viewModel.getIndex();
                    visibilityControl = viewModel.getVisible();
                }

                if ((dirtyFlags & 0x9L) != 0) {
                    if (visibilityControl) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }

                boolean toolbarContent = false;
                // An index of exactly 4 chooses the first string resource for the title; any other
                // value, including 0 from a null view model, chooses the second.
                if (iconVisibility == 4) {
                    toolbarContent = true;
                }

                if ((dirtyFlags & 0x9L) != 0) {
                    if (toolbarContent) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }

                // iconVisibility is reused for the result: visible true gives 0 (View.VISIBLE) and
                // false gives 8 (View.GONE). A null view model leaves visible false, so the icon
                // is hidden.
                iconVisibility = visibilityControl ? 0 : 8;
                title = toolbar.getResources().getString(toolbarContent ?
                        2131689974 : 2131689826);
            }

            // Runs when the view model is replaced, when field 17 changes, or on invalidateAll. A
            // null view model leaves a null adapter, which detaches the list's adapter.
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    adapter = viewModel.getInteraction();
                }
            }

        }

        if ((dirtyFlags & 0xaL) != 0) {
            this.icon.setOnClickListener(presenterClickListener);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.icon.setVisibility(iconVisibility);

            this.toolbar.setTitle(title);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.list.setAdapter(adapter);
        }
    }

    @Override
    public boolean hasPendingBindings() {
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
            // 0x8 alone matches every mask in executeBindings, so the next pass rebinds
            // everything.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    private TabListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index order from mapBindings is 0 root, 1 toolbar, 2 list, 3 icon and 4 tabs.
        super(bindingComponent, root, 1
                , (ImageView) bindings[3]
                , (RecyclerView) bindings[2]
                , (EnhanceTabLayout) bindings[4]
                , (ReturnToolbar) bindings[1]);
        this.icon.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        this.list.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(InteractionItem2 viewModel) {
        // Slot 0 now observes the new view model, and the listener on the previous one is dropped.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Id 33 is the property id that each view model setter in this package reports.
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((InteractionItem2) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(InteractionItem2 viewModel, int fieldId) {
        // Only the whole-object notification and field 17 matter here; returning false for other
        // ids asks for no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 17) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public static class PresenterClickListener implements android.view.View.OnClickListener {
        private ShareActionHandler presenter;

        public PresenterClickListener withPresenter(ShareActionHandler presenter) {
            this.presenter = presenter;
            // A null presenter yields null, so the icon ends up with no click listener.
            return presenter == null ? null : this;
        }

        @Override
        public void onClick(android.view.View v) {
            presenter.screenShoot(v);
        }
    }

}
