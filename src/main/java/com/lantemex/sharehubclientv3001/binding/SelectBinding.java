/*
 * Abstract data-binding class for a selectable file row built around a FileEntry: a CheckBox, left
 * and right icons, a SlidingMenu and five TextViews for name, size, date, path and type. The
 * constructor stores these nine views as public final fields, so callers reach them through the
 * binding instead of looking them up by id.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lantemex.sharehubclientv3001.model.FileEntry;
import com.lantemex.sharehubclientv3001.view.cutsomView.SlidingMenu;

public abstract class SelectBinding extends ViewDataBinding
{
    public final CheckBox checkBox;
    public final ImageView iconLeft;
    public final ImageView iconRight;
    public final SlidingMenu slidingMenu;
    public final TextView nameText;
    public final TextView sizeText;
    public final TextView dateText;
    public final TextView pathText;
    public final TextView typeText;

    protected SelectBinding(Object component, View view, int count, CheckBox box, ConstraintLayout root, ImageView iconLeft_, ImageView iconRight_,
                                  LinearLayout headerContent, SlidingMenu slidingMenu_, TextView name, TextView size, TextView date, TextView path,
                                  TextView type)
    {
        super(component, view, count);
        this.checkBox=box;
        this.iconLeft =iconLeft_;
        this.iconRight=iconRight_;
        this.slidingMenu=slidingMenu_;
        this.nameText=name;
        this.sizeText=size;
        this.dateText=date;
        this.pathText=path;
        this.typeText=type;
    }

    /**
     * The concrete binding implements this; getSelectModel returns the protected selectModel,
     * which is null until that implementation sets it.
     */
    public abstract void setSelectModel(FileEntry model);

    public FileEntry getSelectModel() {
        return selectModel;
    }

    protected FileEntry selectModel;
}
