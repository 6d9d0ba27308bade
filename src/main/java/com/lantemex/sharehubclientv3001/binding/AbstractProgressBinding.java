/*
 * Base for a binding that keeps the title and subtitle text views and a SettingNavigator
 * presenter. The other views passed to the constructor, such as the progress bar and toolbar, are
 * not stored as fields here. In ProgressBinding the presenter's openAbout and openCancellation
 * methods become the click handlers of the title and subtitle views. getPresenter returns the last
 * stored presenter, or null.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lantemex.sharehubclientv3001.click.SettingNavigator;
import com.lantemex.sharehubclientv3001.view.cutsomView.ReturnToolbar;

public abstract class AbstractProgressBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;

    protected SettingNavigator mPresenter;

    protected AbstractProgressBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView divider
            , ImageView defaultImage
            , ProgressBar progressBar
            , ReturnToolbar toolbar
            , TextView titleText
            , TextView subtitleText
            , View view
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public abstract void setPresenter(@Nullable SettingNavigator presenter);

    public SettingNavigator getPresenter() {
        return mPresenter;
    }

}
