/*
 * Base binding for a row of three text views backed by a UserListPresenter. Only the three
 * TextViews are stored; the fourth view and the two guides passed to the constructor are not kept.
 * setItem is left to subclasses, and getItem returns the protected item field they assign.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lantemex.sharehubclientv3001.click.UserListPresenter;

@SuppressWarnings("unchecked")
public abstract class TextItemBinding extends ViewDataBinding   {
    protected UserListPresenter item;
    public final TextView firstView;
    public final TextView secondView;
    public final TextView thirdView;

    protected TextItemBinding(Object bindingComponent, View root, int localFieldCount
        , TextView firstView
        , TextView secondView
        , TextView thirdView
        , View fourthView
        , View guideline
        , View bottomGuide) {
        super(bindingComponent, root, localFieldCount);
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
    }
    public abstract void setItem(UserListPresenter item);

    public UserListPresenter getItem() {
        return item;
    }

}
