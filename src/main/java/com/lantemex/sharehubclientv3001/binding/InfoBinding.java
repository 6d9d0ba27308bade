/*
 * Abstract data-binding class for a row that shows a thumbnail, name, size and date for a
 * BarChartItem; the constructor stores the root ConstraintLayout and those four views as public
 * fields for direct use.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lantemex.sharehubclientv3001.model.BarChartItem;

public abstract class InfoBinding extends ViewDataBinding
{
    public final ConstraintLayout root;
    public final ImageView thumbnail;
    public final TextView nameText;
    public final TextView sizeText;
    public final TextView dateText;

    protected InfoBinding(Object component, View view, int count, ConstraintLayout root_, ImageView thumb, TextView name,
                            TextView size, TextView date, View divider)
    {
        super(component, view, count);
        this.root=root_;
        this.thumbnail =thumb;
        this.nameText=name;
        this.sizeText=size;
        this.dateText=date;
    }

    /**
     * Implemented by the concrete binding; getInfoModel returns the protected infoModel, which
     * stays null until that implementation assigns it.
     */
    public abstract void setInfoModel(BarChartItem model);

    public BarChartItem getInfoModel() {
        return infoModel;
    }

    protected BarChartItem infoModel;
}
