/*
 * Binds a TitleBinding model's title onto the toolbar of a page that also holds a WebView; the
 * WebView is mapped but not bound here. Setting the model, or a whole-object change reported by
 * it, marks it dirty. executeBindings then writes the title.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lantemex.sharehubclientv3001.R;
import com.lantemex.sharehubclientv3001.model.TitleBinding;
import com.lantemex.sharehubclientv3001.view.cutsomView.ReturnToolbar;

public class WebPageBinding extends WebBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The web view and one id-only view take indexes 2 and 3, after the root at 0 and the toolbar
    // at 1.
    sViewsWithIds.put(R.id.webPage, 2);
    sViewsWithIds.put(2131296432, 3);
  }

  public WebPageBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private WebPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // bindings[0], the root ConstraintLayout, is passed to the base class together with the
      // toolbar and web view.
      super(bindingComponent, root, 1
            , (ConstraintLayout) bindings[0]
            , (View) bindings[3]
            , (ReturnToolbar) bindings[1]
            , (WebView) bindings[2]
            );
        this.root.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit and falls inside mask 0x3, so the first pass writes
                // the title.
                mDirtyFlags = 0x2L;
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
     * Registers the model as local field 0, so its notifications reach onWebModelChanged, and sets
     * 0x1.
     */
    @Override
    public void setViewModel(TitleBinding ViewModel) {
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
                return onWebModelChanged((TitleBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Handles only field id 0, a whole-object change. A notification for any single property
     * returns false and requests no rebind, so the title refreshes only through setViewModel, a
     * whole-object change, or invalidateAll.
     */
    private boolean onWebModelChanged(TitleBinding WebModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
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
        TitleBinding viewModel = this.viewModel;

        // A null model gives a null title, which is still passed to the toolbar.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.toolbar.setTitle(viewModelTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
