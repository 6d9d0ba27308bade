/*
 * Abstract data-binding base that carries one InteractionClickHandler variable for a layout: a
 * subclass implements setHandler to store it and update its views, and getHandler returns the
 * stored field, which is null until then.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lantemex.sharehubclientv3001.click.InteractionClickHandler;

public abstract class ContainerBinding extends ViewDataBinding {

    // variables
    protected InteractionClickHandler handler;
    protected ContainerBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setHandler(InteractionClickHandler handler);

    public InteractionClickHandler getHandler() {
        return handler;
    }

}
