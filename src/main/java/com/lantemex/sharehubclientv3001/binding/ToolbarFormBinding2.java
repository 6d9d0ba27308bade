/*
 * Binds a SearchViewModel to a search layout, where the only bound behaviour is the drawable of
 * spectrumImageView. A change that the observed view model in slot 0 reports with fieldId 0, or a
 * call to invalidateAll, sets a dirty bit and requests a rebind. executeBindings takes and clears
 * the bits under the lock, reads getIconVisible() and shows one of two drawable resources to
 * match.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import com.lantemex.sharehubclientv3001.model.SearchViewModel;
import com.lantemex.sharehubclientv3001.view.cutsomView.ReturnToolbar;

public class ToolbarFormBinding2 extends SearchBarBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Six views found by id rather than by binding tag; they fill slots 2 to 7 of the bindings
    // array and reach the superclass only as references.
    sViewsWithIds.put(2131296765, 2);
    sViewsWithIds.put(2131296934, 3);
    sViewsWithIds.put(2131296837, 4);
    sViewsWithIds.put(2131296874, 5);
    sViewsWithIds.put(2131296416, 6);
    sViewsWithIds.put(2131296841, 7);
  }

  /**
   * Bits: 0x1 view-model change reported with fieldId 0, 0x2 full invalidation; the value stays -1
   * until the constructor's invalidateAll narrows it.
   */
  private long mDirtyFlags = -1L;

  private final ConstraintLayout mboundView0;

  public ToolbarFormBinding2(DataBindingComponent bindingComponent, View root) {
    // The 8-slot array holds the root in slot 0, the bound image in slot 1 and the id-mapped views
    // in slots 2 to 7.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private ToolbarFormBinding2(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1
        , (EditText) bindings[6]
        , (ImageView) bindings[1]
        , (ReturnToolbar) bindings[2]
        , (TextView) bindings[4]
        , (TextView) bindings[7]
        , (TextView) bindings[5]
        , (View) bindings[3]
        );
    this.spectrumImageView.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Flags are read and zeroed inside the lock, so a change that arrives during this pass
    // schedules another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Drawable imageViewAndroidDrawableDrawable = null;
    boolean viewModelIconVisibleGet = false;
    SearchViewModel viewModel = this.viewModel;

    // 0x3 covers both bits, so either source refreshes the image. Example: getIconVisible() true
    // selects the first drawable resource, while false or a missing view model selects the second.
    if ((dirtyFlags & 0x3L) != 0) {
        if (viewModel != null) {
          // read viewModel.iconVisible
          viewModelIconVisibleGet = viewModel.getIconVisible();
        }
      if((dirtyFlags & 0x3L) != 0) {
        if(viewModelIconVisibleGet) {
            dirtyFlags |= 0x8L;
        }
        else {
            dirtyFlags |= 0x4L;
        }
      }

        // selected or unselected drawable depending on iconVisible
        imageViewAndroidDrawableDrawable = ViewDataBinding.getDrawableFromResource(spectrumImageView, viewModelIconVisibleGet ? 2131231144 : 2131231143);
    }
    if ((dirtyFlags & 0x3L) != 0) {
        ImageViewBindingAdapter.setImageDrawable(this.spectrumImageView, imageViewAndroidDrawableDrawable);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 alone satisfies 0x3, the only mask tested in executeBindings.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeViewModel((SearchViewModel) object, fieldId);
    }
    return false;
  }
  /**
   * Only fieldId 0 is handled; a change reported with any other id returns false, so the drawable
   * is not refreshed until a fieldId 0 change or invalidateAll.
   */
  private boolean onChangeViewModel(SearchViewModel viewModel, int fieldId) {
    if (fieldId == 0) {
        synchronized(this) {
        mDirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }
}
