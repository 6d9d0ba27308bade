/*
 * Base for a form layout binding with a label input, an icon, a toolbar and a title, plus one
 * Toggle variable whose setter a subclass implements. getItem returns mItemModel, which is null
 * until a subclass sets it.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lantemex.sharehubclientv3001.model.Toggle;
import com.lantemex.sharehubclientv3001.view.cutsomView.ReturnToolbar;

public abstract class ToolbarFormBinding extends ViewDataBinding {
    public final EditText labelInput;
    public final ImageView iconView;
    public final ReturnToolbar toolbar;
    public final TextView titleText;

    /**
     * buttonGroup and view are accepted in slot order but not stored.
     */
    protected ToolbarFormBinding(Object bindingComponent, View root, int localFieldCount, EditText labelInput
            , ImageView iconView
            , View buttonGroup
            , ReturnToolbar toolbar
            , TextView titleText
            , View view
    ) {
        super(bindingComponent, root, localFieldCount);
        this.labelInput = labelInput;
        this.iconView = iconView;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }

    protected Toggle mItemModel;

    public abstract void setItem(Toggle ItemModel);

    public Toggle getItem() {
        return mItemModel;
    }

}
