package com.lantemex.sharehubclientv3001.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lantemex.sharehubclientv3001.model.ConfirmModel;
import com.lantemex.sharehubclientv3001.click.BasePresenter;

/**
 * Holds the views of the file picker screen: the close icon, the confirm text and the separation
 * line. The title and the file list are kept by the subclass.
 */
public abstract class FilePickerBinding extends ViewDataBinding {
    public final ImageView closeIcon;

    public final TextView btnConfirm;

    public final View separation;

    /**
     * setPresenter stores the presenter here, and getPresenter returns it.
     */
    protected BasePresenter mPresenter;

    protected ConfirmModel mViewModel;

    protected FilePickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView closeIcon, TextView btnConfirm, View separation) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeIcon = closeIcon;
        this.btnConfirm = btnConfirm;
        this.separation = separation;
    }

    /**
     * Setting null clears the close icon's click listener on the next rebind.
     */
    public abstract void setPresenter(BasePresenter presenter);

    public BasePresenter getPresenter() {
        return mPresenter;
    }

    /**
     * getModel returns whatever the implementation stores in mViewModel.
     */
    public abstract void setModel(ConfirmModel model);

    public ConfirmModel getModel() {
        return mViewModel;
    }

}
