/*
 * Binds a ConfirmModel view model and a BasePresenter to a layout with closeIcon, a title text, a
 * RecyclerView and btnConfirm. Setters and observed field changes only set bits in dirtyFlags and
 * request a rebind, and executeBindings later takes and clears those bits under the lock and
 * updates only the matching views. The view model is observable slot 0, so its property changes
 * arrive through onFieldChange and onChangeViewModel, with each field id mapping to one bit.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.lantemex.sharehubclientv3001.BR;
import com.lantemex.sharehubclientv3001.R;
import com.lantemex.sharehubclientv3001.filepicker.adapter.FileAdapter;
import com.lantemex.sharehubclientv3001.model.ConfirmModel;
import com.lantemex.sharehubclientv3001.click.BasePresenter;

public class ListItemBindingImpl extends FilePickerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the separation view's id to index 5 of the bindings array; views without an entry here
     * are found through their binding tags.
     */
    private static final SparseIntArray sViewsWithIds;

    private final ConstraintLayout rootLayout;
    private final TextView titleText;
    private final RecyclerView recyclerView;

    /**
     * Reused across rebinds, so a presenter change re-points one listener instead of allocating a
     * new one.
     */
    private PresenterClickListener clickListener;

    /**
     * Bits are 0x1 for a replaced view model or all fields changed, 0x2 for the presenter,
     * 0x4/0x8/0x10/0x20 for view model fields 103/99/17/129, and 0x40 for invalidateAll. The value
     * starts with every bit set, and the constructor's invalidateAll call narrows it to 0x40.
     */
    private long dirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.separation, 5);
    }

    public ListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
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
        // Taking and zeroing the flags under the lock means a change that lands during binding
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        BasePresenter presenter = this.mPresenter;
        ConfirmModel viewModel = this.mViewModel;
        RecyclerView.LayoutManager layoutManager = null;
        String pickedPath = null;
        String confirmText = null;
        FileAdapter adapter = null;

        PresenterClickListener presenterClickListener = null;
        // Mask 0x42 is the presenter or invalidateAll; with a null presenter the listener stays
        // null and the close icon's listener is cleared.
        if ((dirtyFlags & 0x42L) != 0) {
            if (presenter != null) {
                PresenterClickListener presenterClickListener1 = clickListener;
                if (presenterClickListener1 == null) {
                    presenterClickListener1 = new PresenterClickListener();
                    clickListener = presenterClickListener1;
                }

                presenterClickListener = presenterClickListener1.withPresenter(presenter);
            }
        }

        // Each inner mask is 0x1 and 0x40 plus one field bit, so a single field change rereads one
        // getter. For example, field 99 sets 0x8, which matches only 0x49, so only confirmText is
        // read and only btnConfirm is updated.
        if ((dirtyFlags & 0x7dL) != 0) {
            if ((dirtyFlags & 0x45L) != 0) {
                if (viewModel != null) {
                    pickedPath = viewModel.getPickedPath();
                }
            }

            if ((dirtyFlags & 0x49L) != 0) {
                if (viewModel != null) {
                    confirmText = viewModel.getConfirmText();
                }
            }

            if ((dirtyFlags & 0x51L) != 0) {
                if (viewModel != null) {
                    adapter = viewModel.getPicker();
                }
            }

            if ((dirtyFlags & 0x61L) != 0) {
                if (viewModel != null) {
                    layoutManager = viewModel.getLayoutManager();
                }
            }
        }

        if ((dirtyFlags & 0x42L) != 0) {
            closeIcon.setOnClickListener(presenterClickListener);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            TextViewBindingAdapter.setText(titleText, pickedPath);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            recyclerView.setAdapter(adapter);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            recyclerView.setLayoutManager(layoutManager);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            TextViewBindingAdapter.setText(btnConfirm, confirmText);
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
            // Assigns rather than ORs, because 0x40 alone already matches every mask in
            // executeBindings.
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    private ListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot count 1 matches the single observed view model. bindings[1], [3] and [5] go to the
        // superclass, while indices 0, 2 and 4 are the root, title and list kept here.
        super(bindingComponent, root, 1
                , (ImageView) bindings[1]
                , (TextView) bindings[3]
                , (View) bindings[5]
        );
        closeIcon.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        titleText = (TextView) bindings[2];
        titleText.setTag(null);
        recyclerView = (RecyclerView) bindings[4];
        recyclerView.setTag(null);
        btnConfirm.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setModel(ConfirmModel viewModel) {
        // Moves slot 0's listener from the old view model to the new one, so later property
        // changes of this model reach onFieldChange.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((ConfirmModel) object, fieldId);
        }
        return false;
    }

    /**
     * Returns true when the field id is one this binding uses, which makes the framework schedule
     * a rebind; other ids are ignored.
     */
    private boolean onChangeViewModel(ConfirmModel viewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 103) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 99) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 17) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 129) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    public static class PresenterClickListener implements android.view.View.OnClickListener {
        private BasePresenter presenter;

        /**
         * Returns null for a null presenter, so the result can go straight to setOnClickListener
         * and clear the listener.
         */
        public PresenterClickListener withPresenter(BasePresenter presenter) {
            this.presenter = presenter;
            return presenter == null ? null : this;
        }

        @Override
        public void onClick(android.view.View v) {
            presenter.close(v);
        }
    }

}
