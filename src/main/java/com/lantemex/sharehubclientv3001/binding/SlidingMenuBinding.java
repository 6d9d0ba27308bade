/*
 * Base binding for a LinearLayout root, a custom SlidingMenu, and title and subtitle TextViews,
 * bound to a MemberItem view model. Subclasses implement setViewModel, and getViewModel returns
 * the stored item.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lantemex.sharehubclientv3001.model.MemberItem;
import com.lantemex.sharehubclientv3001.view.cutsomView.SlidingMenu;

public abstract class SlidingMenuBinding extends ViewDataBinding {
    public final LinearLayout root;

    public final SlidingMenu menu;

    public final TextView title;

    public final TextView subtitle;

    protected MemberItem mViewModel;

    /**
     * All four views are assigned once here, after ViewDataBinding receives the component, root
     * and slot count.
     */
    protected SlidingMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 LinearLayout root, SlidingMenu menu, TextView title, TextView subtitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.menu = menu;
        this.title = title;
        this.subtitle = subtitle;
    }

    public abstract void setViewModel(MemberItem viewModel);

    public MemberItem getViewModel() {
        return mViewModel;
    }

}
