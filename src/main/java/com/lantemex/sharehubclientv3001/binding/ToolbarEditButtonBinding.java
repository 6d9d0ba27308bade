/*
 * Binds an EditableText view model to an edit field and a toolbar, with a
 * CreateSelectPersonPresenter handling one button. Setting or changing the view model ORs bits
 * into mDirtyFlags; executeBindings takes and clears them under the lock, copies getText() into
 * editText and picks the toolbar title from getEditable(). Edits in editText flow back through
 * setText, and a click on mboundView3 reaches onItemClick, which calls the presenter.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lantemex.sharehubclientv3001.model.EditableText;
import com.lantemex.sharehubclientv3001.click.CreateSelectPersonPresenter;
import com.lantemex.sharehubclientv3001.ui.listener.PositionClickListener;
import com.lantemex.sharehubclientv3001.view.cutsomView.ReturnToolbar;

public class ToolbarEditButtonBinding extends ToolbarBinding4 implements PositionClickListener.PositionClickCallback {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Four views found by id rather than by binding tag; they fill slots 4 to 7 of the bindings
    // array and reach the superclass only as references.
    sViewsWithIds.put(2131296934, 4);
    sViewsWithIds.put(2131296924, 5);
    sViewsWithIds.put(2131296837, 6);
    sViewsWithIds.put(2131296915, 7);
  }

  private final ConstraintLayout mboundView0;

  private final EditText editText;

  private final Button mboundView3;

  /**
   * Reverse direction of the text binding: each edit in editText is copied into viewModel.setText,
   * and the edit is dropped while no view model is set.
   */
  private InverseBindingListener editTextandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of viewModel.getText()
      String ViewModelText = TextViewBindingAdapter.getTextString(editText);
      // Set the value into viewModel
      EditableText viewModel = ToolbarEditButtonBinding.this.viewModel;
      if (viewModel != null) {
        viewModel.setText(ViewModelText);
      }
    }
  };

  /**
   * Bits: 0x1 view model set or reported with fieldId 0, 0x2 presenter, 0x4 fieldId 51, 0x8 full
   * invalidation; the value stays -1 until the constructor's invalidateAll sets 0x8.
   */
  private long mDirtyFlags = -1L;
  private final View.OnClickListener mCallback29;

  public ToolbarEditButtonBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private ToolbarEditButtonBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1
        , (ReturnToolbar) bindings[1]
        , (TextView) bindings[6]
        , (View) bindings[7]
        , (View) bindings[5]
        , (View) bindings[4]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.editText = (EditText) bindings[2];
    this.editText.setTag(null);
    this.mboundView3 = (Button) bindings[3];
    this.mboundView3.setTag(null);
    this.toolbar.setTag(null);
    setRootTag(root);
    // listeners
    mCallback29 = new PositionClickListener(this, 1);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String viewModelTextGet = null;
    EditableText viewModel = this.viewModel;
    boolean itemEditable = false;
    String holderStringEdit = null;

    // 0xd (view model, fieldId 51 or invalidation) re-reads the text, but the editable flag is
    // read only under 0x9, so a fieldId 51 change leaves the title alone.
    if ((dirtyFlags & 0xdL) != 0) {
        if (viewModel != null) {
          // read viewModel.text
          viewModelTextGet = viewModel.getText();
        }
        // Example: getEditable() true selects the first string resource for the title and false
        // selects the second; with no view model the flag stays false, so the second one is shown.
        if ((dirtyFlags & 0x9L) != 0) {
            if (viewModel != null) {
              // read viewModel.editable
              itemEditable = viewModel.getEditable();
            }
            if((dirtyFlags & 0x9L) != 0) {
              if(itemEditable) {
                  dirtyFlags |= 0x20L;
              }
              else {
                  dirtyFlags |= 0x10L;
              }
            }

            // toolbar title depends on whether the text is editable
            holderStringEdit = toolbar.getResources().getString(itemEditable ? 2131689627 : 2131689591);
        }
    }
    if ((dirtyFlags & 0xdL) != 0) {
        TextViewBindingAdapter.setText(this.editText, viewModelTextGet);
    }
    // The watcher and the button listener are attached only on full invalidation, since neither
    // depends on the data.
    if ((dirtyFlags & 0x8L) != 0) {
        TextViewBindingAdapter.setTextWatcher(this.editText, null, null, null, editTextandroidTextAttrChanged);
        this.mboundView3.setOnClickListener(mCallback29);
    }
    if ((dirtyFlags & 0x9L) != 0) {
        this.toolbar.setTitle(holderStringEdit);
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
    // 0x8 lies in every mask tested in executeBindings (0xd, 0x9, 0x8), so this bit alone
    // refreshes all views.
    synchronized(this) {
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeViewModel((EditableText) object, fieldId);
    }
    return false;
  }
  /**
   * fieldId 51 sets 0x4, which lies only in mask 0xd and so re-reads just the text; any id other
   * than 0 and 51 returns false and schedules nothing.
   */
  private boolean onChangeViewModel(EditableText viewModel, int fieldId) {
    if (fieldId == 0) {
        synchronized(this) {
        mDirtyFlags |= 0x1L;
        }
        return true;
    }
    else if (fieldId == 51) {
        synchronized(this) {
        mDirtyFlags |= 0x4L;
        }
        return true;
    }
    return false;
  }

  @Override
  public void setPresenter(CreateSelectPersonPresenter presenter) {
    this.presenter = presenter;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(61);
    super.requestRebind();
  }
  @Override
  public void setViewModel(EditableText viewModel) {
    updateRegistration(0, viewModel);
    this.viewModel = viewModel;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(33);
    super.requestRebind();
  }

  @Override
  public final void onItemClick(int arg0, View callbackArg_0) {
    CreateSelectPersonPresenter presenter = this.presenter;
    EditableText viewModel = this.viewModel;

    boolean presenterJavaLangObjectNull = false;

    presenterJavaLangObjectNull = (presenter) != (null);
    if (presenterJavaLangObjectNull) {
        presenter.chooseSelectPerson(callbackArg_0, viewModel);
    }
  }
}
