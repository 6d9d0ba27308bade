/*
 * Abstract data-binding class for a layout that shows title, subtitle and footer text and takes
 * two models, a ManageHandler and a LayoutMetrics. The constructor keeps the three TextViews as
 * public fields.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lantemex.sharehubclientv3001.click.ManageHandler;
import com.lantemex.sharehubclientv3001.model.LayoutMetrics;

public abstract class ItemBinding extends ViewDataBinding
{
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView footerText;

    protected ItemBinding(Object component, View view, int count, FrameLayout layout, TextView title, TextView subtitle,
                                TextView footer, View divider)
    {
        super(component, view, count);
        this.titleText=title;
        this.subtitleText=subtitle;
        this.footerText=footer;
    }

    /**
     * Both setters are left to the concrete binding; the getters only read the protected itemModel
     * and detailModel fields, so they return null until that binding assigns them.
     */
    public abstract void setItemModel(ManageHandler model);

    public ManageHandler getItemModel() {
        return itemModel;
    }

    public abstract void setDetailModel(LayoutMetrics model);

    public LayoutMetrics getDetailModel() {
        return detailModel;
    }

    protected ManageHandler itemModel;
    protected LayoutMetrics detailModel;
}
