package com.lantemex.sharehubclientv3001.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lantemex.sharehubclientv3001.model.FileUploadItem;
import com.lantemex.sharehubclientv3001.click.ShareClickHandler;
import com.lantemex.sharehubclientv3001.view.cutsomView.ReturnToolbar;

/**
 * Declares the binding contract for a layout with a login button, a register button, a logo image,
 * a return toolbar and a title text. It also declares two bindable values, a FileUploadItem and a
 * ShareClickHandler. Subclasses pass the views in through the constructor and implement both
 * setters. The getters return whatever those setters stored.
 */
public abstract class LoginBinding extends ViewDataBinding {
    @NonNull
    public final Button loginButton;
    @NonNull
    public final Button registerButton;
    @NonNull
    public final ImageView logoView;
    @NonNull
    public final ReturnToolbar toolbar;
    @NonNull
    public final TextView titleText;
    /**
     * Set only through the subclass's setItem; getItem returns it unchanged, null included.
     */
    @Bindable
    protected FileUploadItem item;
    /**
     * Same pattern for the click handler: stored by the subclass's setHandler and read back by
     * getHandler.
     */
    @Bindable
    protected ShareClickHandler handler;

    /**
     * The view references are assigned once here and are final afterwards, so callers can read
     * them directly; they are annotated as never null.
     */
    protected LoginBinding(Object _bindingComponent, View _root, int _localFieldCount, Button loginButton, Button registerButton, ImageView logoView, ReturnToolbar toolbar, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loginButton = loginButton;
        this.registerButton = registerButton;
        this.logoView = logoView;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }

    public abstract void setItem(@Nullable FileUploadItem item);

    public FileUploadItem getItem() {
        return item;
    }

    public abstract void setHandler(@Nullable ShareClickHandler handler);

    public ShareClickHandler getHandler() {
        return handler;
    }

}
