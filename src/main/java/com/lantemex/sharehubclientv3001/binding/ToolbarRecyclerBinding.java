/*
 * Abstract binding base for a layout with back and save buttons, an ImageView, a RecyclerView and
 * a title TextView, each stored once in the constructor as a public final field. It also has two
 * model slots: toolbarModel holds an AppDatabase2, and listModel holds a
 * StartSelectPersonPresenter. Each slot pairs an abstract setter, implemented by subclasses, with
 * a getter that returns the protected field unchanged.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lantemex.sharehubclientv3001.click.StartSelectPersonPresenter;
import com.lantemex.sharehubclientv3001.model.AppDatabase2;
import com.lantemex.sharehubclientv3001.view.cutsomView.ReturnToolbar;

public abstract class ToolbarRecyclerBinding extends ViewDataBinding {
    protected AppDatabase2 toolbarModel;
    protected StartSelectPersonPresenter listModel;
    public final Button backButton;
    public final Button saveButton;
    public final ImageView imageView;
    public final RecyclerView recyclerView;
    public final TextView titleText;

    protected ToolbarRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount, Button backButton, Button saveButton, ImageView imageView, RecyclerView recyclerView, ReturnToolbar toolbar, TextView titleText, View view3) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.saveButton = saveButton;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }

    public abstract void setListModel(StartSelectPersonPresenter listModel);

    public StartSelectPersonPresenter getListModel() {
        return listModel;
    }

    public abstract void setToolbarModel(AppDatabase2 toolbarModel);

    public AppDatabase2 getToolbarModel() {
        return toolbarModel;
    }

}
