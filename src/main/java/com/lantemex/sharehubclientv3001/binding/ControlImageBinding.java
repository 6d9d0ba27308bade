/*
 * Abstract binding base for a layout holding one ControlImageView and a ThumbnailItem model slot.
 * The view is stored once in the constructor as a public final field. Subclasses implement
 * setControlModel, and getControlModel returns the protected field.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lantemex.sharehubclientv3001.model.ThumbnailItem;
import com.lantemex.sharehubclientv3001.view.cutsomView.ControlImageView;

public abstract class ControlImageBinding extends ViewDataBinding {
    protected ThumbnailItem controlModel;
    public final ControlImageView controlImage;

    protected ControlImageBinding(Object _bindingComponent, View _root, int _localFieldCount, ControlImageView controlImage2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.controlImage = controlImage2;
    }

    public abstract void setControlModel(ThumbnailItem controlModel2);

    public ThumbnailItem getControlModel() {
        return controlModel;
    }

}
