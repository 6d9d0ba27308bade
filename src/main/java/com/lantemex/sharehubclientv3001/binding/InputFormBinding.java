/*
 * Concrete data binding that links an Option model and a RushToAnswerPresenter to a form with two
 * text inputs, two icons, a button and a toolbar. Setters and model property notifications set
 * bits in mDirtyFlags and request a rebind. executeBindings then takes and clears those bits under
 * the lock and updates only the views whose masks match. Typing in input2 writes back to the model
 * through an inverse listener, and the three click listeners reach presenter methods through
 * onItemClick.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lantemex.sharehubclientv3001.model.Option;
import com.lantemex.sharehubclientv3001.click.RushToAnswerPresenter;
import com.lantemex.sharehubclientv3001.ui.listener.PositionClickListener;
import com.lantemex.sharehubclientv3001.view.cutsomView.ReturnToolbar;

public class InputFormBinding extends EditToolbarBinding implements PositionClickListener.PositionClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that have no binding expression to slots 7 to 11 of the bindings
     * array. Slots 0 to 6 hold the views the constructor casts for bound use.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(com.lantemex.sharehubclientv3001.R.id.guideline3, 7);
        sViewsWithIds.put(com.lantemex.sharehubclientv3001.R.id.updateButton, 8);
        sViewsWithIds.put(com.lantemex.sharehubclientv3001.R.id.advisorySubtitle, 9);
        sViewsWithIds.put(com.lantemex.sharehubclientv3001.R.id.divider, 10);
        sViewsWithIds.put(com.lantemex.sharehubclientv3001.R.id.updateDivider, 11);
    }


    // Inverse Binding Event Handlers
    private InverseBindingListener input2androidStringValueAttrChanged = new InverseBindingListener() {
        // Registered as input2's text watcher in executeBindings, this copies the current text
        // into viewModel.label. If no model is set, the typed text is not stored anywhere.
        @Override
        public void onChange() {
            // Inverse of viewModel.label
            // is viewModel.setLabel((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(input2);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            Option viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.setLabel(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    /**
     * mapBindings walks the root into a 12-slot array, using sViewsWithIds for the id-only views,
     * before the private constructor unpacks it.
     */
    public InputFormBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private InputFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map positionally onto the superclass parameters: 3 is input, 5 is clearButton, 4
        // is searchIcon and 1 is toolbar. The local field count of 1 matches the single observable
        // registered at index 0 in setViewModel.
        super(bindingComponent, root, 1, (EditText) bindings[3], (ImageView) bindings[5], (ImageView) bindings[4],
                (ReturnToolbar) bindings[1], (TextView) bindings[9], (View) bindings[10], (View) bindings[8],
                (View) bindings[11], (View) bindings[7]);
        this.input.setTag(null);
        this.clearButton.setTag(null);
        this.searchIcon.setTag(null);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.input2 = (EditText) bindings[2];
        this.input2.setTag(null);
        this.button = (Button) bindings[6];
        this.button.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        // These ids must match the branches of onItemClick: 1 is searchIcon (increaseCount), 2 is
        // clearButton (decreaseCount) and 3 is button (toggleRushToAnswer). The listeners are
        // attached to views only in executeBindings.
        mCallback2 = new PositionClickListener(this, 2);
        mCallback3 = new PositionClickListener(this, 3);
        mCallback1 = new PositionClickListener(this, 1);
        // Replaces the all-ones initial flags with just the invalidate-all bit 0x10 and requests
        // the first rebind. That rebind attaches the listeners and fills every bound view.
        invalidateAll();
    }

    /**
     * Sets bit 0x2, which none of the masks in executeBindings tests. onItemClick reads mPresenter
     * at click time, so a new presenter takes effect on the next click without any view update.
     */
    @Override
    public void setPresenter(@Nullable RushToAnswerPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable Option ViewModel) {
        // Observes the new model at local field 0 so that its property changes reach
        // onFieldChange, replacing the observation of the previous model at that slot.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModel((Option) object, fieldId);
    }

    private boolean onChangeViewModel(Option viewModel, int fieldId) {
        // fieldId 0 means all properties changed, so it marks the whole model dirty with 0x1. The
        // two other handled ids set the bits the flag mapping lists as label (0x4) and value
        // (0x8). Returning true asks the base class to rebind, while any other id returns false
        // and schedules nothing.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        if (fieldId == 92) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
                return true;
            }
        }
        if (fieldId == 30) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onItemClick(int callbackId, View view) {
        // Presenter and model are read into locals at click time. A click does nothing while no
        // presenter is set, but a null model is still passed to the presenter.
        if (callbackId == 1) {
            // presenter
            RushToAnswerPresenter presenter = mPresenter;
            // viewModel
            Option viewModel = mViewModel;
            if (presenter != null) {
                presenter.increaseCount(view, viewModel);
            }
        } else if (callbackId == 2) {
            RushToAnswerPresenter presenter = mPresenter;
            Option viewModel = mViewModel;
            if (presenter != null) {
                presenter.decreaseCount(view, viewModel);
            }
        } else if (callbackId == 3) {
            RushToAnswerPresenter presenter = mPresenter;
            Option viewModel = mViewModel;
            if (presenter != null) {
                presenter.toggleRushToAnswer(view, viewModel);
            }
        }
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the bits under the lock means a change that arrives during this
        // pass sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        Option viewModel = mViewModel;
        java.lang.String viewModelLabel = null;
        java.lang.String viewModelGetEnabledViewGetContextGetStringIsNotRushedTextViewGetContextGetStringIsRushedViewModelGetEnabledTextViewGetContextGetStringIsNotRushedTextViewGetContextGetStringIsRushed = null;
        boolean viewModelGetEnabled = false;
        java.lang.String viewModelValue = null;

        // Each mask combines the invalidate-all bit 0x10 and the whole-model bit 0x1 with one
        // property bit: 0x15 adds label, 0x19 adds value, and 0x11 is model-only. For example, a
        // label change sets 0x4, and 0x4 & 0x15 is nonzero, so input2 is refilled. Because 0x4 &
        // 0x19 and 0x4 & 0x11 are zero, input and the toolbar title are left untouched.
        if ((dirtyFlags & 0x1dL) != 0) {

            if ((dirtyFlags & 0x15L) != 0) {
                if (viewModel != null) {
                    // read viewModel.label
                    viewModelLabel = viewModel.getLabel();
                }
            }
            // With a null model, enabled stays false, so the title uses the second of the two
            // string resources. The 0x40 and 0x20 bits set below record the branch only in the
            // local copy.
            if ((dirtyFlags & 0x11L) != 0) {
                if (viewModel != null) {
                    // read viewModel.enabled
                    viewModelGetEnabled = viewModel.getEnabled();
                }

                if ((dirtyFlags & 0x11L) != 0) {
                    if (viewModelGetEnabled) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }
                // toolbar title depends on viewModel.enabled
                viewModelGetEnabledViewGetContextGetStringIsNotRushedTextViewGetContextGetStringIsRushedViewModelGetEnabledTextViewGetContextGetStringIsNotRushedTextViewGetContextGetStringIsRushed = (viewModelGetEnabled) ? (toolbar.getResources().getString(2131689624)) : (toolbar.getResources().getString(2131689590));
            }
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // read viewModel.value
                    viewModelValue = viewModel.getValue();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.input, viewModelValue);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Listeners and the text watcher are attached only when bit 0x10 is set, which the
            // constructor's invalidateAll does. A plain model or presenter change never reattaches
            // them.
            this.clearButton.setOnClickListener(mCallback2);
            this.searchIcon.setOnClickListener(mCallback1);
            TextViewBindingAdapter.setTextWatcher(this.input2, null, null, null, input2androidStringValueAttrChanged);
            this.button.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // TextViewBindingAdapter.setText returns early when the text is unchanged. This stops
            // the label from bouncing between this call and the inverse listener.
            TextViewBindingAdapter.setText(this.input2, viewModelLabel);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            this.toolbar.setTitle(viewModelGetEnabledViewGetContextGetStringIsNotRushedTextViewGetContextGetStringIsRushedViewModelGetEnabledTextViewGetContextGetStringIsNotRushedTextViewGetContextGetStringIsRushed);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, and 0x10 is part of every mask in executeBindings, so the
            // next pass refreshes all bound views.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    // views
    private final ConstraintLayout container;
    private final EditText input2;
    private final Button button;
    // callback impls
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback1;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): presenter
        flag 2 (0x4L): viewModel.label
        flag 3 (0x8L): viewModel.value
        flag 4 (0x10L): invalidate all
        flag 5 (0x20L): viewModel.enabled == false
        flag 6 (0x40L): viewModel.enabled == true
    flag mapping end*/
}
