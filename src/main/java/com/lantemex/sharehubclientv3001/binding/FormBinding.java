/*
 * Declares the typed view handles and two bound variables of a form layout with text inputs and a
 * submit text, leaving both setters to a concrete binding subclass. Only three of the views passed
 * to the constructor are kept in fields. The getters return whatever a subclass stored in
 * mItemModel and mUserModel.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lantemex.sharehubclientv3001.model.BindPhoneState;
import com.lantemex.sharehubclientv3001.click.BindPhoneClickHandler;
import com.lantemex.sharehubclientv3001.view.cutsomView.ReturnToolbar;

public abstract class FormBinding extends ViewDataBinding {
    public final EditText usernameInput;
    public final EditText passwordInput;
    public final TextView submitText;

    /**
     * The toolbar, caption, hint and line views are accepted in slot order but not stored, so they
     * cannot be reached through this class.
     */
    protected FormBinding(Object bindingComponent, View root, int localFieldCount, EditText usernameInput
            , EditText passwordInput
            , ReturnToolbar toolbar
            , TextView submitText
            , TextView captionText
            , TextView hintText
            , View line
    ) {
        super(bindingComponent, root, localFieldCount);
        this.usernameInput = usernameInput;
        this.passwordInput = passwordInput;
        this.submitText = submitText;
    }

    /**
     * Both fields start null and stay null until a subclass assigns them; the getters return them
     * as they are.
     */
    protected BindPhoneClickHandler mItemModel;

    protected BindPhoneState mUserModel;

    public abstract void setItem(BindPhoneClickHandler ItemModel);

    public BindPhoneClickHandler getItem() {
        return mItemModel;
    }

    public abstract void setUser(BindPhoneState userModel);

    public BindPhoneState getUser() {
        return mUserModel;
    }

}
