/*
 * Binds a DataSelection view model and a MoveFolderHandler presenter onto a layout with two image
 * buttons, two RecyclerViews and a ReturnToolbar. Setters and model-change callbacks only OR bits
 * into mDirtyFlags and request a rebind. executeBindings later takes and clears those bits and
 * writes only the views whose inputs changed. Bits: 0x1 view model, 0x2 presenter, 0x4 and 0x8 two
 * observed model fields, 0x10 full rebind. The top image calls the presenter's closeFolderSelect,
 * and the bottom image calls confirmMove with the current view model.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.lantemex.sharehubclientv3001.R;
import com.lantemex.sharehubclientv3001.model.DataSelection;
import com.lantemex.sharehubclientv3001.click.MoveFolderHandler;
import com.lantemex.sharehubclientv3001.ui.listener.PositionClickListener;
import com.lantemex.sharehubclientv3001.view.cutsomView.ReturnToolbar;
import com.lantemex.sharehubclientv3001.view.data.FolderAdapter;
import com.lantemex.sharehubclientv3001.view.data.ItemAdapter;

public class ListPageBinding extends ListBinding  implements PositionClickListener.PositionClickCallback {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Lists views that have an id but no binding expression; background takes index 6 of the
   * bindings array, after the root at 0 and the tagged views at 1 to 5.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.background, 6);
  }
  // views
  private final ConstraintLayout rootLayout;
  // listeners
  private ItemClickListener mClickListener;
  /**
   * Built once in the constructor with source id 1, and its clicks come back through onItemClick.
   * Because it never changes, it is attached only on a full rebind (bit 0x10).
   */
  private final View.OnClickListener mCallback;

  public ListPageBinding(DataBindingComponent bindingComponent, View root) {
      // Seven slots are needed because the highest index used below is 6.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ListPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The 1 passed to super is the number of observed local fields; only the view model,
      // registered as local field 0, is observed.
      super(bindingComponent, root, 1
            , (ImageView) bindings[4]
            , (ImageView) bindings[5]
            , (RecyclerView) bindings[2]
            , (RecyclerView) bindings[3]
            , (ReturnToolbar) bindings[1]
            , (View) bindings[6]
            );
        // Clears the layout tags that mapBindings used to find these views.
        this.topImage.setTag(null);
        this.bottomImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstList.setTag(null);
        this.secondList.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new PositionClickListener(this, 1);
        // mDirtyFlags starts with every bit set, and this call narrows it to 0x10 so the first
        // executeBindings writes every view, including the constant bottom-image listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Every mask tested in executeBindings (0x12, 0x1d, 0x15,
                // 0x19, 0x11, 0x10) contains 0x10, so this single bit makes all of them match.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own bits count; the layout has no included bindings to check.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The presenter is not observed, so only this setter marks bit 0x2. That bit reaches just the
     * top image's listener, through mask 0x12.
     */
    @Override
    public void setPresenter(MoveFolderHandler Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }
    /**
     * updateRegistration moves the observer to the new view model, so its later changes arrive in
     * onFieldChange with local field 0.
     */
    @Override
    public void setViewModel(DataSelection ViewModel) {
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the only registration. Any other id returns false, and no
                // rebind is requested.
                return onListStateChanged((DataSelection) object, fieldId);
        }
        return false;
    }
    private boolean onListStateChanged(DataSelection ListState, int fieldId) {
        switch (fieldId) {
            // Field id 0 means the whole object changed. It sets the view-model bit, so every
            // model-derived value is read again.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // This property sets only 0x4, which matches the first list's mask 0x15 and the read
            // mask 0x1d, and nothing else.
            case 28: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            // This property sets only 0x8, so only the second list's adapter is read and applied,
            // through mask 0x19.
            case 91: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags under the lock. A change that arrives while the views are
            // being written then sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MoveFolderHandler presenter = this.presenter;
        DataSelection viewModel = this.viewModel;
        boolean viewModelEnabled = false;
        Drawable viewModelEnabledDrawable = null;
        ItemClickListener presenterCloseFolderSelect;
        // When the presenter is null, the listener stays null and the top image's click handler is
        // removed. This branch also reuses the cached listener instead of allocating a new one.
        if ((dirtyFlags & 0x12L) != 0 && presenter != null) {
            ItemClickListener clickListener = mClickListener;
            if (clickListener == null) {
                clickListener = new ItemClickListener();
                mClickListener = clickListener;
            }
            presenterCloseFolderSelect = clickListener.bindViewModel(presenter);
        }
        else {
            presenterCloseFolderSelect = null;
        }
        FolderAdapter viewModelDetailView;
        ItemAdapter viewModelSelectedView;
        String viewModelEnabledTitle;

        // Model getters run only for bits 0x1, 0x4, 0x8 or 0x10. Example: after only 0x4,
        // detailView is read, selectedView is left null but not applied because 0x4 & 0x19 is 0,
        // and the enabled branch is skipped.
        if ((dirtyFlags & 0x1dL) != 0) {
            // read viewModel.detailView
            viewModelDetailView = (dirtyFlags & 0x15L) != 0 && viewModel != null ? viewModel.getDetailView() : null;
            // read viewModel.selectedView
            viewModelSelectedView = (dirtyFlags & 0x19L) != 0 && viewModel != null ? viewModel.getSelectedView() : null;
            // enabled has no bit of its own here, so it is read again only on a whole-model
            // change, a new view model, or a full rebind.
            if ((dirtyFlags & 0x11L) != 0) {
                    // A null view model reads as not enabled, which selects the second drawable
                    // and title resources.
                    if (viewModel != null) {
                        // read viewModel.enabled
                        viewModelEnabled = viewModel.getEnabled();
                    }
                if((dirtyFlags & 0x11L) != 0) {
                    if(viewModelEnabled) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                }
                    // The same flag picks both the bottom image's drawable and the toolbar title,
                    // one of two resource ids each.
                    viewModelEnabledDrawable = getDrawableFromResource(this.bottomImage, viewModelEnabled ? 2131231130 : 2131231091);
                    viewModelEnabledTitle = this.toolbar.getResources().getString(viewModelEnabled ? 2131689889 : 2131689886);
            }
            else {
                viewModelEnabledTitle = null;
            }
        }
        else {
            viewModelEnabledTitle = null;
            viewModelDetailView = null;
            viewModelSelectedView = null;
        }
        // Each view is written only when its own mask matches, so views whose inputs are unchanged
        // are left untouched.
        if ((dirtyFlags & 0x12L) != 0) {
            this.topImage.setOnClickListener(presenterCloseFolderSelect);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.bottomImage, viewModelEnabledDrawable);
            this.toolbar.setTitle(viewModelEnabledTitle);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            this.bottomImage.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            this.firstList.setAdapter(viewModelDetailView);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.secondList.setAdapter(viewModelSelectedView);
        }
    }
    /**
     * Reusable click listener, cached in mClickListener; binding a new presenter only swaps the
     * handler it calls.
     */
    public static class ItemClickListener implements View.OnClickListener{
        private MoveFolderHandler mViewModel;
        public ItemClickListener bindViewModel(MoveFolderHandler value) {
            mViewModel = value;
            // Returns null for a null presenter, so the caller sets no listener instead of one
            // that holds a null handler.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.mViewModel.closeFolderSelect(arg0);
        }
    }
    /**
     * Called by PositionClickListener for the bottom image; sourceId is not checked. The presenter
     * and view model are read at click time, nothing happens without a presenter, and the view
     * model may be passed as null.
     */
    @Override
    public final void onItemClick(int sourceId, View view) {
        MoveFolderHandler presenter = this.presenter;
        DataSelection viewModel = this.viewModel;

        if (presenter != null) {
            presenter.confirmMove(view, viewModel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
