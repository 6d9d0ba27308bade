/*
 * Binds a LoginModel and a LoginHandler to a login form. The model's username and password fill
 * two EditTexts and flow back through two-way text watchers. Its countText sets the text of the
 * titleText field, and its enabled flag decides whether that view is clickable and calls the
 * handler's register method. The submit button calls the handler's login method. setViewModel,
 * setPresenter and model notifications set bits in mDirtyFlags and request a rebind, and
 * executeBindings clears the bits under the lock and updates only the views whose masks intersect
 * them.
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

import com.lantemex.sharehubclientv3001.R;
import com.lantemex.sharehubclientv3001.model.LoginModel;
import com.lantemex.sharehubclientv3001.click.LoginHandler;

public class EditFormBinding extends AbstractEditFormBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids that carry no binding expression to slots 5 to 9 of the bindings array; slots
     * 0 to 4 hold the bound views.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleText, 5);
        sViewsWithIds.put(R.id.registerButton2, 6);
        sViewsWithIds.put(R.id.forgotPasswordText, 7);
        sViewsWithIds.put(R.id.passwordText3, 8);
        sViewsWithIds.put(R.id.loginButton, 9);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Cached click adapters, created the first time they are needed and reused on each rebind by
     * pointing them at the current presenter.
     */
    @Nullable
    private LoginHandlerLoginAndroidViewViewOnClickListener
            mPresenterLoginhandlerLoginAndroidViewViewOnClickListener;
    @Nullable
    private LoginHandlerRegisterAndroidViewViewOnClickListener
            mPresenterLoginhandlerRegisterAndroidViewViewOnClickListener;
    /**
     * Fires on each text change in the username field and stores the new text in the current view
     * model, or is ignored when no view model is set; the password watcher below works the same
     * way.
     */
    private InverseBindingListener usernameEditandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of: viewModel.username
            String viewModelUsername = TextViewBindingAdapter.getTextString(usernameEdit);
            LoginModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.setUsername((viewModelUsername));
            }
        }
    };
    private InverseBindingListener passwordEditandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of: viewModel.password
            String viewModelPassword = TextViewBindingAdapter.getTextString(passwordEdit);
            LoginModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.setPassword((viewModelPassword));
            }
        }
    };
    /**
     * Bit 0x1 means the view model was replaced or wholly changed, 0x2 that the presenter was set,
     * 0x4/0x8/0x10/0x20 that a single model property changed (ids 64, 44, 41, 8), and 0x40 a full
     * refresh. It starts as all ones and becomes 0x40 in the constructor.
     */
    private long mDirtyFlags = -1L;

    public EditFormBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    @Override
    public void setPresenter(@Nullable LoginHandler presenter) {
        // Unlike the view model, the presenter is not registered for notifications, so only
        // setPresenter itself marks bit 0x2.
        this.mPresenter = presenter;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelPassword = null;
        LoginHandler presenter = mPresenter;
        boolean viewModelEnabled = false;
        String viewModelCountText = null;
        LoginModel viewModel = mViewModel;
        LoginHandlerLoginAndroidViewViewOnClickListener presenterLoginAndroidViewViewOnClickListener = null;
        LoginHandlerRegisterAndroidViewViewOnClickListener presenterRegisterAndroidViewViewOnClickListener = null;
        String viewModelUsername = null;

        // 0x63 = 0x40|0x20|0x2|0x1, so the register listener and the enabled flag are recomputed
        // on a full refresh, a presenter change, a view-model change or property id 8. When the
        // presenter is null, both listener locals stay null.
        if ((dirtyFlags & 0x63L) != 0) {
            if (presenter != null) {
                // read presenter::register
                presenterRegisterAndroidViewViewOnClickListener = (((mPresenterLoginhandlerRegisterAndroidViewViewOnClickListener == null) ? (mPresenterLoginhandlerRegisterAndroidViewViewOnClickListener = new LoginHandlerRegisterAndroidViewViewOnClickListener()) : mPresenterLoginhandlerRegisterAndroidViewViewOnClickListener).setValue(presenter));
            }
            // 0x42 narrows this to a full refresh or a presenter change, because the submit button
            // depends on nothing in the view model.
            if ((dirtyFlags & 0x42L) != 0 && presenter != null) {
                // read presenter::login
                presenterLoginAndroidViewViewOnClickListener = (((mPresenterLoginhandlerLoginAndroidViewViewOnClickListener == null) ? (mPresenterLoginhandlerLoginAndroidViewViewOnClickListener = new LoginHandlerLoginAndroidViewViewOnClickListener()) : mPresenterLoginhandlerLoginAndroidViewViewOnClickListener).setValue(presenter));
            }
        }
        // Each model read has its own mask: 0x49 for password, 0x51 for countText and 0x45 for
        // username, each including 0x40 and 0x1. For example, property id 44 sets 0x8, which only
        // 0x49 contains, so just the password field is rewritten. A null model leaves the strings
        // null and enabled false.
        if ((dirtyFlags & 0x7fL) != 0) {
            if ((dirtyFlags & 0x63L) != 0 && viewModel != null) {
                // read viewModel.enabled
                viewModelEnabled = viewModel.isEnabled();
            }
            if ((dirtyFlags & 0x49L) != 0 && viewModel != null) {
                // read viewModel.password
                viewModelPassword = viewModel.getPassword();
            }
            if ((dirtyFlags & 0x51L) != 0 && viewModel != null) {
                // read viewModel.countText
                viewModelCountText = viewModel.getCountText();
            }
            if ((dirtyFlags & 0x45L) != 0 && viewModel != null) {
                // read viewModel.username
                viewModelUsername = viewModel.getUsername();
            }
        }

        if ((dirtyFlags & 0x42L) != 0) {
            // A null listener clears the click handler when no presenter is set.
            this.submitButton.setOnClickListener(presenterLoginAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            // setText skips the update when the text already matches, so text typed by the user
            // and echoed back by the model does not reset the field.
            TextViewBindingAdapter.setText(this.usernameEdit, viewModelUsername);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // the two-way listeners are only attached on a full invalidation
            TextViewBindingAdapter.setTextWatcher(this.usernameEdit, null, null, null, usernameEditandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.passwordEdit, null, null, null, passwordEditandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            TextViewBindingAdapter.setText(this.passwordEdit, viewModelPassword);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelCountText);
        }
        if ((dirtyFlags & 0x63L) != 0) {
            // Sets the register listener on the titleText field and makes it clickable only when
            // viewModel.enabled is true, so with no model it ends up not clickable.
            ViewBindingAdapter.setOnClick(this.titleText, presenterRegisterAndroidViewViewOnClickListener, viewModelEnabled);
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
            // Assigns rather than ORs the flags; 0x40 is part of every mask, so the next pass
            // rewrites all views and attaches the text watchers.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * bindings has 10 slots from mapBindings: 0 is the root, 1 the username field, 2 the password
     * field, 3 the titleText field, 4 the submit button, and 5 to 9 come from the id map. Tags are
     * cleared after the views are taken, and invalidateAll then gives the first pass every bit.
     */
    private EditFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (Button) bindings[4]
                , (EditText) bindings[1]
                , (EditText) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (TextView) bindings[9]
                , (TextView) bindings[8]
                , (TextView) bindings[5]
        );
        this.submitButton.setTag(null);
        this.usernameEdit.setTag(null);
        this.passwordEdit.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable LoginModel viewModel) {
        // Registers the model as observed slot 0 so its notifications reach onViewModelChanged; a
        // null model drops the previous registration.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onViewModelChanged((LoginModel) object, fieldId);
        }
        return false;
    }

    // maps the view model's property ids to dirty flag bits
    private boolean onViewModelChanged(LoginModel ViewModel, int fieldId) {
        // Id 0 means the whole model changed and sets 0x1, which every model mask contains;
        // unknown ids return false and cause no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 64) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 44) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 41) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 8) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Forwards a click, with the clicked view, to LoginHandler.login.
     */
    public static class LoginHandlerLoginAndroidViewViewOnClickListener implements View.OnClickListener {
        private LoginHandler value;

        /**
         * Returns null for a null handler, so the caller installs no listener instead of one that
         * would call through null.
         */
        public LoginHandlerLoginAndroidViewViewOnClickListener setValue(LoginHandler value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            value.login(arg0);
        }
    }

    /**
     * Follows the same pattern as the login adapter, forwarding clicks to LoginHandler.register.
     */
    public static class LoginHandlerRegisterAndroidViewViewOnClickListener implements View.OnClickListener {
        private LoginHandler value;

        public LoginHandlerRegisterAndroidViewViewOnClickListener setValue(LoginHandler value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            value.register(arg0);
        }
    }

}
