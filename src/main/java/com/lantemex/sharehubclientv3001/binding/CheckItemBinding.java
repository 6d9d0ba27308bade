/*
 * Holds the check box, root layout and icon of one list row as public final view fields, together
 * with the FileItem2 bound to them. A subclass must supply setViewModel, and getViewModel just
 * returns the protected field that such a setter assigns.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lantemex.sharehubclientv3001.model.FileItem2;

public abstract class CheckItemBinding extends ViewDataBinding {
    public final CheckBox checkBox;
    public final ConstraintLayout root;
    public final ImageView icon;
    /**
     * The constructor leaves this null, so getViewModel returns null until a subclass's
     * setViewModel stores a model here.
     */
    protected FileItem2 viewModel;

    protected CheckItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.CheckBox checkBox
            , androidx.constraintlayout.widget.ConstraintLayout root
            , android.widget.ImageView icon
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.root = root;
        this.icon = icon;
    }

    public abstract void setViewModel(FileItem2 ViewModel);

    public FileItem2 getViewModel() {
        return viewModel;
    }

}
