/*
 * Base binding for a screen with a text field and an image, holding an AppState and a
 * ScanClickHandler as its two model variables. The constructor receives a toolbar and other views
 * as well, but keeps only editText and imageView as fields. Both setters are abstract, and each
 * getter just returns the protected field that a subclass assigns.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lantemex.sharehubclientv3001.model.AppState;
import com.lantemex.sharehubclientv3001.click.ScanClickHandler;
import com.lantemex.sharehubclientv3001.view.cutsomView.ReturnToolbar;

@SuppressWarnings("unchecked")
public abstract class EditTextBinding extends ViewDataBinding   {
    protected AppState itemModel;
    protected ScanClickHandler listModel;
    public final EditText editText;
    public final ImageView imageView;

    protected EditTextBinding(Object bindingComponent, View root, int localFieldCount
        , EditText editText
        , ImageView imageView
        , ReturnToolbar toolbar
        , TextView textView2
        , View view) {
        super(bindingComponent, root, localFieldCount);
        this.editText = editText;
        this.imageView = imageView;
    }
    public abstract void setItemModel(AppState itemModel);

    public AppState getItemModel() {
        return itemModel;
    }

    public abstract void setListModel(ScanClickHandler listModel);

    public ScanClickHandler getListModel() {
        return listModel;
    }

}
