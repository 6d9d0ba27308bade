/*
 * Abstract data-binding class for a sheet-style layout bound to a ShareActionHandler and a
 * FlagViewModel. Of the views passed to the constructor, only the back ImageView is kept as a
 * public field.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lantemex.sharehubclientv3001.click.ShareActionHandler;
import com.lantemex.sharehubclientv3001.model.FlagViewModel;
import com.lantemex.sharehubclientv3001.view.cutsomView.ReturnToolbar;

public abstract class SheetBinding extends ViewDataBinding
{
    public final ImageView backButton;

    protected SheetBinding(Object component, View view, int count, ImageView button, ReturnToolbar toolbar, TextView title,
                                 TextView subtitle, View spacer, View divider)
    {
        super(component, view, count);
        this.backButton=button;
    }
    /**
     * Left to the concrete binding; both getters return the protected sheetModel and listModel
     * fields, which are null until that binding assigns them.
     */
    public abstract void setSheetModel(ShareActionHandler model);

    public ShareActionHandler getSheetModel() {
        return sheetModel;
    }

    public abstract void setListModel(FlagViewModel model);

    public FlagViewModel getListModel() {
        return listModel;
    }

    protected ShareActionHandler sheetModel;
    protected FlagViewModel listModel;
}
