/*
 * Abstract data-binding class for a layout whose concrete subclass pushes a VersionInfo and a
 * WebLinkHandler into its views. The constructor keeps the title, subtitle and footer TextViews as
 * public fields for direct access. The getters return the protected appModel and presenterModel
 * fields, which hold a value only once a subclass setter stores one.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lantemex.sharehubclientv3001.click.WebLinkHandler;
import com.lantemex.sharehubclientv3001.model.VersionInfo;
import com.lantemex.sharehubclientv3001.view.cutsomView.ReturnToolbar;

public abstract class AppBinding extends ViewDataBinding
{
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView footerText;

    protected AppBinding(Object component, View view, int count, ImageView download, ImageView back, ReturnToolbar toolbar,
                               TextView s_title, TextView label, TextView hint, TextView title, TextView subtitle, TextView footer, View divider1, View shadow)
    {
        super(component, view, count);
        this.titleText=title;
        this.subtitleText=subtitle;
        this.footerText=footer;
    }

    public abstract void setAppModel(VersionInfo model);

    /**
     * Returns null until a subclass setter has assigned appModel.
     */
    public VersionInfo getAppModel() {
        return appModel;
    }

    public abstract void setPresenterModel(WebLinkHandler model);

    public WebLinkHandler getPresenterModel() {
        return presenterModel;
    }

    protected VersionInfo appModel;
    protected WebLinkHandler presenterModel;
}
