/*
 * Binds a ScreenViewModel's title onto a ReturnToolbar. Two FrameLayouts are handed to the base
 * class and are not bound here. Setting the model, or a change reported by it, records a dirty bit
 * and requests a rebind; executeBindings then copies the title into the toolbar when any of its
 * three bits is set.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lantemex.sharehubclientv3001.model.ScreenViewModel;
import com.lantemex.sharehubclientv3001.view.cutsomView.ReturnToolbar;

public class TitleBarBinding extends ScreenBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Two id-only views take indexes 2 and 3, after the root at 0 and the toolbar at 1.
    sViewsWithIds.put(2131296430, 2);
    sViewsWithIds.put(2131296432, 3);
  }
  // views
  private final ConstraintLayout rootLayout;

  public TitleBarBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private TitleBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // One observed local field, the ScreenViewModel, followed by the two FrameLayouts and the
      // toolbar.
      super(bindingComponent, root, 1
            , (FrameLayout) bindings[2]
            , (FrameLayout) bindings[3]
            , (ReturnToolbar) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit. It falls inside mask 0x7, so the first pass sets the
                // title.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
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

    /**
     * Registers the model as local field 0 and sets bit 0x1 so the title is read again.
     */
    @Override
    public void setViewModel(ScreenViewModel ViewModel) {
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
                // Only local field 0 is registered; other ids return false and request no rebind.
                return onTitleModelChanged((ScreenViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onTitleModelChanged(ScreenViewModel TitleModel, int fieldId) {
        switch (fieldId) {
            // A whole-object change sets 0x1 and the single observed property sets 0x2. Both lead
            // to the same title read because the mask is 0x7.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 103: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelTitle = null;
        ScreenViewModel viewModel = this.viewModel;

        // A null model leaves the title null, and that null is still written to the toolbar.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.toolbar.setTitle(viewModelTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
