/*
 * Base binding for a sliding-menu layout that exposes an icon, the SlidingMenu and four text views
 * as public final fields. Its MemberViewModel is set through the abstract setViewModel that a
 * subclass provides; getViewModel returns the protected field, which is null before that call.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lantemex.sharehubclientv3001.model.MemberViewModel;
import com.lantemex.sharehubclientv3001.view.cutsomView.SlidingMenu;

public abstract class StatusMenuBinding extends ViewDataBinding {
    public final ImageView icon;
    public final SlidingMenu menu;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final TextView fourthText;
    protected MemberViewModel viewModel;

    protected StatusMenuBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.ImageView icon
            , android.widget.LinearLayout root
            , com.lantemex.sharehubclientv3001.view.cutsomView.SlidingMenu menu
            , android.widget.TextView firstText
            , android.widget.TextView secondText
            , android.widget.TextView thirdText
            , android.widget.TextView fourthText
    ) {
        // The count passed here sizes the observable slots that ViewDataBinding allots for this
        // binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.menu = menu;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }

    public abstract void setViewModel(MemberViewModel ViewModel);

    public MemberViewModel getViewModel() {
        return viewModel;
    }

}
