/*
 * Login form state for a layout: username, password, an enabled flag, and a count whose display
 * text is built from string resources resolved through the LoginView's Context.
 */
package com.lantemex.sharehubclientv3001.model;

import androidx.databinding.BaseObservable;

import com.lantemex.sharehubclientv3001.view.login.LoginView;

public class LoginModel extends BaseObservable {

    private String username;
    private String password;

    private boolean enabled = true;
    private LoginView view;
    private int count;
    /**
     * view must be non-null, because getCountText asks it for a Context.
     */
    public LoginModel(LoginView view) {
        this.view = view;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        notifyPropertyChanged(8);
    }

    public String getCountText(){
        // A count of zero picks one fixed string resource. Any other count, negatives included, is
        // substituted into a format resource, so 2 fills that format's placeholder with 2.
        return count == 0 ? view.getContext().getString(2131689688) : String.format(view.getContext().getString(2131689689),count);
    }

    public void setCount(int count) {
        this.count = count;
        notifyPropertyChanged(41);
    }
}
