/*
 * Abstract data-binding class for a toolbar-style header bound to a RecordClickHandler and a
 * ScheduleViewModel. The constructor keeps the root layout, four icons and three TextViews as
 * public fields. The concrete subclass implements both setters, and the getters return the
 * protected fields those setters fill.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lantemex.sharehubclientv3001.click.RecordClickHandler;
import com.lantemex.sharehubclientv3001.model.ScheduleViewModel;
import com.lantemex.sharehubclientv3001.view.cutsomView.ReturnToolbar;

public abstract class ToolbarBinding extends ViewDataBinding
{
    public final ConstraintLayout root;
    public final ImageView backIcon;
   public final ImageView menuIcon;
   public final ImageView shareIcon;
    public final ImageView moreIcon;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView countText;


    /**
     * Several arguments have similar names, so note the mapping: moreIcon gets moreIcon_, not
     * more, and countText gets itemCount, not total.
     */
    protected ToolbarBinding(Object component, View view, int count, ConstraintLayout root_, ImageView backIcon_, ImageView more, ImageView menuIcon_, ImageView shareIcon_, ImageView moreIcon_, ReturnToolbar toolbar, TextView search, TextView title, TextView subtitle, TextView total, TextView itemCount, View fakeView)
    {
        super(component, view, count);
        this.root=root_;
        this.backIcon =backIcon_;
        this.menuIcon =menuIcon_;
        this.shareIcon=shareIcon_;
        this.moreIcon=moreIcon_;
        this.titleText=title;
        this.subtitleText=subtitle;
        this.countText=itemCount;
    }

    public abstract void setPickerModel(RecordClickHandler model);

    public RecordClickHandler getPickerModel() {
        return pickerModel;
    }

    /**
     * getFileModel returns null until a subclass has stored a ScheduleViewModel in fileModel.
     */
    public abstract void setFileModel(ScheduleViewModel model);

    public ScheduleViewModel getFileModel() {
        return fileModel;
    }

    protected RecordClickHandler pickerModel;
    protected ScheduleViewModel fileModel;
}
