/*
 * Base binding for a row with an icon and a line of text, backed by a UserBinding. Only the
 * TextView is kept as a public field; the icon view passed to the constructor is not stored.
 * setItem is left to subclasses, and getItem returns the protected item field.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lantemex.sharehubclientv3001.model.UserBinding;

@SuppressWarnings("unchecked")
public abstract class IconTextBinding extends ViewDataBinding   {
    protected UserBinding item;
    public final TextView textView;

    protected IconTextBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView iconView
        , TextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.textView = textView;
    }
    public abstract void setItem(UserBinding item);

    public UserBinding getItem() {
        return item;
    }

}
