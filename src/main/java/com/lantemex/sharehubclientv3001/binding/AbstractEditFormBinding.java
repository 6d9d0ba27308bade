/*
 * Base for a login form binding that keeps a submit button, username and password fields and a
 * title text view, plus a LoginHandler presenter and a LoginModel view model. A subclass
 * implements both setters, storing the value in the matching protected field and scheduling a
 * rebind. The getters only read those fields back, so each returns null until its setter has run.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lantemex.sharehubclientv3001.model.LoginModel;
import com.lantemex.sharehubclientv3001.click.LoginHandler;

public abstract class AbstractEditFormBinding extends ViewDataBinding {
    @NonNull
    public final Button submitButton;
    @NonNull
    public final EditText usernameEdit;
    @NonNull
    public final EditText passwordEdit;
    @NonNull
    public final TextView titleText;

    /**
     * In EditFormBinding this object supplies the targets of the login and register clicks and is
     * not observed for changes.
     */
    protected LoginHandler mPresenter;
    /**
     * In EditFormBinding this object is also registered for property-change notifications, so
     * edits made to it trigger rebinds.
     */
    protected LoginModel mViewModel;

    protected AbstractEditFormBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Button submitButton
            , EditText usernameEdit
            , EditText passwordEdit
            , TextView titleText
            , TextView forgotPasswordText
            , TextView loginButton
            , TextView passwordText3
            , TextView registerButton2
            , TextView usernameText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.usernameEdit = usernameEdit;
        this.passwordEdit = passwordEdit;
        this.titleText = titleText;
    }

    public abstract void setPresenter(@Nullable LoginHandler presenter);

    public LoginHandler getPresenter() {
        return mPresenter;
    }

    public abstract void setViewModel(@Nullable LoginModel viewModel);

    @Nullable
    public LoginModel getViewModel() {
        return mViewModel;
    }
}
