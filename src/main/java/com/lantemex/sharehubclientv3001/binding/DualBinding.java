/*
 * Abstract binding base with no view fields and two model slots, an InteractionClickHandler and a
 * SessionBinding. Each slot pairs an abstract setter, which subclasses implement, with a getter
 * that returns the protected field unchanged.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lantemex.sharehubclientv3001.click.InteractionClickHandler;
import com.lantemex.sharehubclientv3001.model.SessionBinding;

public abstract class DualBinding extends ViewDataBinding {
    protected InteractionClickHandler firstModel;
    protected SessionBinding secondModel;

    protected DualBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setFirstModel(InteractionClickHandler firstModel2);

    public InteractionClickHandler getFirstModel() {
        return firstModel;
    }

    public abstract void setSecondModel(SessionBinding secondModel2);

    public SessionBinding getSecondModel() {
        return secondModel;
    }

}
