/*
 * Declares the view contract for an item detail screen. It holds final references to an icon, a
 * return toolbar and three text views, plus two bindable values, a SummaryViewModel and a
 * ClassroomInfoHandler. Subclasses receive the views through the constructor and must implement
 * both setters so that storing a value also refreshes the views. The getters only return what
 * those setters stored.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lantemex.sharehubclientv3001.model.SummaryViewModel;
import com.lantemex.sharehubclientv3001.click.ClassroomInfoHandler;
import com.lantemex.sharehubclientv3001.view.cutsomView.ReturnToolbar;

public abstract class ItemDetailBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final ReturnToolbar toolbar;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView infoText;
    /**
     * Written only by the subclass's setItem, which also schedules the rebind; getItem returns it
     * as is, including null.
     */
    @Bindable
    protected SummaryViewModel item;
    @Bindable
    protected ClassroomInfoHandler handler;

    /**
     * The first three arguments go straight to ViewDataBinding; the view references are fixed from
     * here on and are annotated as never null.
     */
    protected ItemDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon, ReturnToolbar toolbar, TextView nameText, TextView dateText, TextView infoText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.toolbar = toolbar;
        this.nameText = nameText;
        this.dateText = dateText;
        this.infoText = infoText;
    }

    public abstract void setItem(@Nullable SummaryViewModel item);

    public SummaryViewModel getItem() {
        return item;
    }

    public abstract void setHandler(@Nullable ClassroomInfoHandler handler);

    public ClassroomInfoHandler getHandler() {
        return handler;
    }

}
