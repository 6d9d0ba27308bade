/*
 * Abstract binding base with no view fields and one CounterBinding model slot; subclasses
 * implement setContentModel, and getContentModel returns the protected field.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lantemex.sharehubclientv3001.model.CounterBinding;

public abstract class SimpleBinding2 extends ViewDataBinding {
    protected CounterBinding contentModel;

    protected SimpleBinding2(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setContentModel(CounterBinding contentModel2);

    public CounterBinding getContentModel() {
        return contentModel;
    }

}
