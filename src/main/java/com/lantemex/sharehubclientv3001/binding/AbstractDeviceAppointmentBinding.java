/*
 * Declares the view references and two bindable variables, a DeviceAppointmentBinding model and a
 * DeviceAppointmentListPresenter, for a data-binding layout whose concrete subclass does the
 * actual binding. A subclass passes the inflated views to the constructor, which keeps nine of
 * them as public final fields. The setters are abstract, so the subclass decides how a new value
 * marks bindings dirty and schedules a rebind. The getters here only return the protected fields.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.XRefreshView;
import com.lantemex.sharehubclientv3001.model.DeviceAppointmentBinding;
import com.lantemex.sharehubclientv3001.click.DeviceAppointmentListPresenter;
import com.lantemex.sharehubclientv3001.view.cutsomView.ReturnToolbar;

public abstract class AbstractDeviceAppointmentBinding extends ViewDataBinding {

    @NonNull
    public final ImageView centerImage;
    @NonNull
    public final ImageView leftImage;
    @NonNull
    public final ImageView rightImage;
    @NonNull
    public final TextView pageIndexText;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView pageSizeText;
    @NonNull
    public final TextView scaleText;
    @NonNull
    public final ReturnToolbar toolbar;
    @NonNull
    public final XRefreshView refreshView;
    /**
     * Null until the subclass's setViewModel stores a value; getViewModel returns it as is.
     */
    @Bindable
    protected DeviceAppointmentBinding mViewModel;
    @Bindable
    protected DeviceAppointmentListPresenter mListener;

    /**
     * The three title text views and the line view are accepted but not stored, so other code can
     * reach them only through the root view. The parameter order differs from the field order, so
     * subclasses must pass views by position exactly as listed here.
     */
    protected AbstractDeviceAppointmentBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView centerImage, ImageView leftImage, ImageView rightImage, RecyclerView recyclerView, ReturnToolbar toolbar, TextView pageIndexText, TextView pageIndexTitleText, TextView pageSizeText, TextView pageSizeTitleText, TextView scaleText, TextView scaleTitleText, View line, XRefreshView refreshView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.centerImage = centerImage;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.pageIndexText = pageIndexText;
        this.recyclerView = recyclerView;
        this.pageSizeText = pageSizeText;
        this.scaleText = scaleText;
        this.toolbar = toolbar;
        this.refreshView = refreshView;
    }

    public abstract void setViewModel(@Nullable DeviceAppointmentBinding viewModel);

    public DeviceAppointmentBinding getViewModel() {
        return mViewModel;
    }

    public abstract void setListener(@Nullable DeviceAppointmentListPresenter listener);

    public DeviceAppointmentListPresenter getListener() {
        return mListener;
    }

}
