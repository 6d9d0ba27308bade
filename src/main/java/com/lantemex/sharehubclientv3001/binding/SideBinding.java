/*
 * Abstract data-binding class for a row with left and right icons, a title and a value, bound to a
 * TaskContentItemDB; the constructor keeps those four views as public fields.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lantemex.sharehubclientv3001.model.TaskContentItemDB;

public abstract class SideBinding extends ViewDataBinding
{
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final TextView titleText;
    public final TextView valueText;

    protected SideBinding(Object component, View view, int count, ImageView leftIcon_, ImageView rightIcon_, TextView title,
                                TextView value, View footerDivider)
    {
        super(component, view, count);
        this.leftIcon=leftIcon_;
        this.rightIcon=rightIcon_;
        this.titleText=title;
        this.valueText=value;
    }

    /**
     * Implemented by the concrete binding; getSideModel returns the protected sideModel, which is
     * null until set there.
     */
    public abstract void setSideModel(TaskContentItemDB model);

    public TaskContentItemDB getSideModel() {
        return sideModel;
    }

    protected TaskContentItemDB sideModel;
}
