/*
 * Base for a list-row binding that exposes an icon, a checkbox and four text views as public final
 * fields and holds one MeetingItemViewModel. Subclasses pass the views from their layout into the
 * constructor, matched by position, and implement setItem; getItem only returns what that setter
 * has written into the protected item field.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lantemex.sharehubclientv3001.model.MeetingItemViewModel;

@SuppressWarnings("unchecked")
public abstract class CheckableItemBinding extends ViewDataBinding   {
    protected MeetingItemViewModel item;
    public final ImageView iconView;
    public final CheckBox checkBox;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView detailView;
    public final TextView actionView;

    protected CheckableItemBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView iconView
        , CheckBox checkBox
        , TextView titleView
        , TextView subtitleView
        , TextView detailView
        , TextView actionView) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.checkBox = checkBox;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.detailView = detailView;
        this.actionView = actionView;
    }
    /**
     * Left to subclasses; until one of them stores the model in item, getItem returns null.
     */
    public abstract void setItem(MeetingItemViewModel item);

    public MeetingItemViewModel getItem() {
        return item;
    }

}
