/*
 * Binds a BindPhoneState form model and a BindPhoneClickHandler to an email field, a password
 * field, the submitText view and a confirm button, in both directions for the two text fields.
 * Setters and observable-field callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings later copies and clears those bits under the object lock, re-reads just the
 * model values whose masks match, and writes them into the views. Text typed into the fields flows
 * back through the two InverseBindingListener fields into the model setters, while clicks go
 * through two cached listener stubs that forward to the handler.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.lantemex.sharehubclientv3001.model.BindPhoneState;
import com.lantemex.sharehubclientv3001.click.BindPhoneClickHandler;
import com.lantemex.sharehubclientv3001.view.cutsomView.ReturnToolbar;

public class EditContentBinding extends FormBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Keys are view ids and values are slots in the array that mapBindings returns, so slots 5
        // to 8 are filled by id lookup; the lower slots come from the layout's binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296765, 5);
        sViewsWithIds.put(2131296934, 6);
        sViewsWithIds.put(2131296849, 7);
        sViewsWithIds.put(2131296895, 8);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final Button confirmButton;
    // listeners
    private EditContentBinding.FirstClickListener firstClickListener;
    private EditContentBinding.SecondClickListener secondClickListener;
    // Inverse Binding Event Handlers
    private InverseBindingListener emailInputandroidTextAttrChanged = new InverseBindingListener() {
        // Runs when usernameInput's text changes and writes the current text into the model's
        // email; with no model set, the edit is dropped rather than stored.
        @Override
        public void onChange() {
            // Inverse of viewModel.email
            String callbackArg_0 = TextViewBindingAdapter.getTextString(usernameInput);
            // viewModel
            BindPhoneState userModel = mUserModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = (userModel) != (null);
            if (viewModelJavaLangObjectNull) {
                userModel.setEmail(callbackArg_0);
            }
        }
    };
    private InverseBindingListener passwordInputandroidTextAttrChanged = new InverseBindingListener() {
        // Works like the email listener, but copies passwordInput's text into setPassword.
        @Override
        public void onChange() {
            // Inverse of viewModel.password
            String callbackArg_0 = TextViewBindingAdapter.getTextString(passwordInput);
            // viewModel
            BindPhoneState userModel = mUserModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = (userModel) != (null);
            if (viewModelJavaLangObjectNull) {
                userModel.setPassword(callbackArg_0);
            }
        }
    };

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with the single
     * full-refresh bit 0x40.
     */
    private long mDirtyFlags = -1L;
    public EditContentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots, matching the indexes 0 to 8 cast in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private EditContentBinding(DataBindingComponent bindingComponent, View root
        , Object[] bindings) {
        // A local field count of 1 gives one observable slot, index 0, which setUser registers the
        // form model in.
        super(bindingComponent, root, 1
            , (EditText) bindings[1]
            , (EditText) bindings[2]
            , (ReturnToolbar) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (View) bindings[6]
            );
        // Removes the binding tags that mapBindings read to find these views.
        this.usernameInput.setTag(null);
        this.passwordInput.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.confirmButton = (Button) bindings[4];
        this.confirmButton.setTag(null);
        this.submitText.setTag(null);
        this.setRootTag(root);
        // Schedules the first full bind, so the views show model values only after executeBindings
        // runs, not during construction.
        invalidateAll();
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
                // 0x40 is part of every model and listener mask in executeBindings (0x63, 0x42,
                // 0x45, 0x49, 0x51), so it forces every value to be re-read. It is also the only
                // bit that installs the text watchers.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered observable, so every callback is routed to
                // onViewModelChange with the changed field id.
                return onViewModelChange(((BindPhoneState) object), fieldId);
        }
        return false;
    }

    @Override
    public void setUser(@Nullable BindPhoneState User) {
        // Moves the change listener from the previous model to this one before storing it, so
        // later property changes on the new model reach onFieldChange. Bit 0x1 sits in every mask
        // that reads from the model.
        updateRegistration(0, User);
        this.mUserModel = User;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    public void setItem(@Nullable BindPhoneClickHandler Item) {
        // The handler is not registered as an observable. Only replacing it rebinds the click
        // listeners, through bit 0x2, which lies in masks 0x63 and 0x42.
        this.mItemModel = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    private boolean onViewModelChange(BindPhoneState viewModel, int fieldId) {
        // Field id 0 means the whole object changed and is handled like setUser. Each other known
        // id sets one bit that selects one group of views; for example, id 64 sets 0x4, and of the
        // per-view masks only the email mask 0x45 contains it. Unknown ids return false, so no
        // rebind is requested.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == 64) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 44) {
            // 0x8 appears only in the password mask 0x49.
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 134) {
            // 0x10 appears only in the counter mask 0x51.
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 8) {
            // 0x20 appears only in 0x63, so this refreshes submitText's click listener and its
            // clickable flag.
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means changes that arrive during binding set
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BindPhoneClickHandler itemModel = mItemModel;
        BindPhoneState viewModel = mUserModel;
        // 0x63 covers the model, the handler, field bit 0x20 and full refresh, which is everything
        // submitText's click setup depends on.
        long codeClickFlags = dirtyFlags & 0x63L;
        FirstClickListener itemCodeClickListener;
        SecondClickListener itemSubmitClickListener;

        if (codeClickFlags != 0) {
                if (itemModel != null) {
                    // read item::onCodeTextClick
                    itemCodeClickListener = (((firstClickListener == null) ? (firstClickListener = new FirstClickListener()) : firstClickListener).setValue(itemModel));
                }
                else {
                    itemCodeClickListener = null;
                }
                // 0x42 lies inside 0x63, so this branch is reached whenever the confirm button's
                // listener is stale. A null handler leaves the listener null, and the button's
                // earlier listener is then cleared.
                if ((dirtyFlags & 0x42L) != 0 && itemModel != null) {
                    // read item::onBindPhoneClick
                    itemSubmitClickListener = (((secondClickListener == null) ? (secondClickListener = new SecondClickListener()) : secondClickListener).setValue(itemModel));
                }
                else {
                    itemSubmitClickListener = null;
                }
        }
        else {
            itemSubmitClickListener = null;
            itemCodeClickListener = null;
        }
        java.lang.String viewModelPassword;
        int viewModelCount;
        boolean viewModelCountEqualsZero;
        boolean viewModelSubmitEnabled;
        java.lang.String viewModelEmail;
        if ((dirtyFlags & 0x7fL) != 0) {
                // When 0x63 is clean this falls back to false, but the setOnClick below is guarded
                // by the same mask, so the fallback is never applied to the view.
                if (codeClickFlags != 0 && viewModel != null) {
                    // read viewModel.submitEnabled
                    viewModelSubmitEnabled = viewModel.isSubmitEnabled();
                }
                else {
                    viewModelSubmitEnabled = false;
                }
                // read viewModel.password
                viewModelPassword = (dirtyFlags & 0x49L) != 0 && viewModel != null ? viewModel.getPassword() : null;
                if ((dirtyFlags & 0x45L) != 0 && viewModel != null) {
                    // read viewModel.email
                    viewModelEmail = viewModel.getEmail();
                }
                else {
                    viewModelEmail = null;
                }
                // With no model, a stale count reads as 0, so submitText gets the plain zero
                // label.
                long countFlags = dirtyFlags & 0x51L;
                if (countFlags != 0) {
                    if (viewModel != null) {
                        // read viewModel.count
                        viewModelCount = viewModel.getCount();
                    }
                    else {
                        viewModelCount = 0;
                    }
                    // read viewModel.count == 0
                    viewModelCountEqualsZero = viewModelCount == 0;
                    // A non-zero count records bit 0x80 in the local copy, and that bit makes the
                    // formatted string below get built.
                    if (countFlags != 0) {
                        if (viewModelCountEqualsZero) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }
                }
                else {
                    viewModelCount = 0;
                    viewModelCountEqualsZero = false;
                }
        }
        else {
            viewModelEmail = null;
            viewModelPassword = null;
            viewModelCount = 0;
            viewModelCountEqualsZero = false;
            viewModelSubmitEnabled = false;
        }
        // a running count is shown through a format string, zero shows the plain label
        java.lang.String submitTextText = (dirtyFlags & 0x80L) != 0
                ? String.format(submitText.getResources().getString(2131689689), Integer.valueOf(viewModelCount))
                : null;
        // For example, count 3 sets 0x80, and the string is formatted with 3 and kept. Count 0
        // sets no 0x80, so the text starts from null and takes the plain string. If only the email
        // changed, this mask is clean and submitText is left untouched.
        long submitTextFlags = dirtyFlags & 0x51L;
        if (submitTextFlags != 0) {
            if (viewModelCountEqualsZero) {
                submitTextText = submitText.getResources().getString(2131689688);
            }
        }
        else {
            submitTextText = null;
        }
        // batch finished
        if ((dirtyFlags & 0x45L) != 0) {
            // TextViewBindingAdapter.setText returns early when the text is unchanged, which keeps
            // the watcher's write-back into the model from looping.
            TextViewBindingAdapter.setText(this.usernameInput, viewModelEmail);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // Watchers are attached only on a full refresh. The listener fields keep the same
            // instances, so later passes need not reinstall them.
            TextViewBindingAdapter.setTextWatcher(this.usernameInput, null, null, null, emailInputandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, null, null, passwordInputandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            TextViewBindingAdapter.setText(this.passwordInput, viewModelPassword);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            this.confirmButton.setOnClickListener(itemSubmitClickListener);
        }
        if (submitTextFlags != 0) {
            TextViewBindingAdapter.setText(this.submitText, submitTextText);
        }
        if ((dirtyFlags & 0x63L) != 0) {
            // setOnClick installs the listener and uses submitEnabled as the view's clickable
            // flag, so a false value makes submitText unclickable.
            ViewBindingAdapter.setOnClick(this.submitText, itemCodeClickListener, viewModelSubmitEnabled);
        }
    }
    // Listener Stub Implementations
    public static class FirstClickListener implements android.view.View.OnClickListener{
        private BindPhoneClickHandler value;
        /**
         * Returns itself only for a non-null handler, so a missing handler yields a null listener.
         * The binding caches this instance and reuses it.
         */
        public FirstClickListener setValue(BindPhoneClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The binding calls setValue only with a non-null handler, so value is set whenever
            // this listener is attached.
            this.value.onCodeTextClick(arg0);
        }
    }
    public static class SecondClickListener implements android.view.View.OnClickListener{
        private BindPhoneClickHandler value;
        public SecondClickListener setValue(BindPhoneClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards confirm-button clicks, with the clicked view, to onBindPhoneClick.
            this.value.onBindPhoneClick(arg0);
        }
    }
}
