/*
 * Wires the three actions of the user management popup to a UserListPresenter. The presenter is a
 * plain field rather than an observed object, so the base is built with no observable slots and
 * only setItem marks it dirty. executeBindings then gives each text a click listener from a cached
 * object that forwards the tap to the matching presenter method.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lantemex.sharehubclientv3001.click.UserListPresenter;

/**
 * Binds the three actions of the user management popup to the presenter: the first text clears,
 * the second confirms and the third cancels. Dirty bits: 0x1 presenter, 0x2 full rebind.
 */
public class PopupUserManageBinding extends TextItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final ConstraintLayout mRoot;
    private ClearClickListener mClearClickListener;
    private ConfirmClickListener mConfirmClickListener;
    private CancelClickListener mCancelClickListener;

    /**
     * Starts with every bit set; invalidateAll in the constructor narrows it to the full rebind
     * bit.
     */
    private long mDirtyFlags = -1L;

    public PopupUserManageBinding(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root, then the three texts, the line and the two guides.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private PopupUserManageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots: nothing here is registered for change events.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (View) bindings[4]
            , (View) bindings[5]
            , (View) bindings[6]
            );
        // Only the root and the three texts have their tags cleared; the line and the two guides
        // are passed to the base untouched.
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.firstView.setTag(null);
        this.secondView.setTag(null);
        this.thirdView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    @Override
    public void setItem(UserListPresenter Item) {
        // No registration is made, so a change inside the presenter is not seen; only a new
        // setItem call rebinds.
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed: the presenter is not an Observable.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The bits are read and cleared in one locked step, so a setItem during binding
            // schedules another pass.
            mDirtyFlags = 0;
        }
        UserListPresenter item = this.item;
        ClearClickListener itemClearUserList = null;
        ConfirmClickListener itemConfirmUserList = null;
        CancelClickListener itemCancelUserList = null;
        // A null presenter leaves the listeners null, which clears them.
        if ((dirtyFlags & 0x3L) != 0 && item != null) {
            // Each listener object is created once and then only rebound with setValue, so a new
            // presenter reuses the same objects.
            itemClearUserList = (mClearClickListener == null ? (mClearClickListener = new ClearClickListener()) : mClearClickListener).setValue(item);
            itemConfirmUserList = (mConfirmClickListener == null ? (mConfirmClickListener = new ConfirmClickListener()) : mConfirmClickListener).setValue(item);
            itemCancelUserList = (mCancelClickListener == null ? (mCancelClickListener = new CancelClickListener()) : mCancelClickListener).setValue(item);
        }
        // 0x3 is the presenter bit plus the full rebind bit; either one rewires all three texts
        // together.
        if ((dirtyFlags & 0x3L) != 0) {
            this.firstView.setOnClickListener(itemClearUserList);
            this.secondView.setOnClickListener(itemConfirmUserList);
            this.thirdView.setOnClickListener(itemCancelUserList);
        }
    }

    public static class ClearClickListener implements View.OnClickListener {
        private UserListPresenter value;

        public ClearClickListener setValue(UserListPresenter value) {
            this.value = value;
            // A null presenter yields no listener, so no view is left holding one with nothing to
            // call.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Passes the tapped view on to the presenter.
            this.value.clearUserList(arg0);
        }
    }

    public static class ConfirmClickListener implements View.OnClickListener {
        private UserListPresenter value;

        public ConfirmClickListener setValue(UserListPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.confirmUserList(arg0);
        }
    }

    public static class CancelClickListener implements View.OnClickListener {
        private UserListPresenter value;

        public CancelClickListener setValue(UserListPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.cancelUserList(arg0);
        }
    }
}
