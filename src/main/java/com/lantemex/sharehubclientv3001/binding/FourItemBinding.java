/*
 * Base binding for a layout with four icons, four RefreshTextView labels and five text views,
 * which it keeps as public final fields for callers to reach directly. It also holds a ToggleState
 * model and a ShareViewClickHandler presenter. Both setters are abstract, so a subclass decides
 * how each is stored and when the views are refreshed, while the getters only return the protected
 * fields.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lantemex.sharehubclientv3001.model.ToggleState;
import com.lantemex.sharehubclientv3001.click.ShareViewClickHandler;
import com.lantemex.sharehubclientv3001.view.cutsomView.RefreshTextView;

public abstract class FourItemBinding extends ViewDataBinding {
    public final ImageView firstIcon;
    public final ImageView secondIcon;
    public final ImageView thirdIcon;
    public final ImageView fourthIcon;
    public final RefreshTextView firstLabel;
    public final RefreshTextView secondLabel;
    public final RefreshTextView thirdLabel;
    public final RefreshTextView fourthLabel;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final TextView fourthText;
    public final TextView fifthText;
    /**
     * The constructor leaves this null; getViewModel returns whatever a subclass's setViewModel
     * has put here, or null before that.
     */
    protected ToggleState viewModel;
    /**
     * Follows the same rule as viewModel: it stays null until a subclass's setPresenter assigns
     * it, so getPresenter may return null.
     */
    protected ShareViewClickHandler presenter;

    protected FourItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.ImageView firstIcon
            , android.widget.ImageView secondIcon
            , android.widget.ImageView thirdIcon
            , android.widget.ImageView fourthIcon
            , android.widget.ImageView fifthIcon
            , android.view.View bottomV
            , android.view.View dividerC
            , com.lantemex.sharehubclientv3001.view.cutsomView.RefreshTextView firstLabel
            , com.lantemex.sharehubclientv3001.view.cutsomView.RefreshTextView secondLabel
            , com.lantemex.sharehubclientv3001.view.cutsomView.RefreshTextView thirdLabel
            , com.lantemex.sharehubclientv3001.view.cutsomView.RefreshTextView fourthLabel
            , android.widget.TextView firstText
            , android.widget.TextView secondText
            , android.widget.TextView thirdText
            , android.widget.TextView fourthText
            , android.widget.TextView fifthText
            , android.view.View view
    ) {
        // The binding component, root view and local field count go to ViewDataBinding unchanged;
        // the count sizes the slots in which a subclass can register observables.
        super(_bindingComponent, _root, _localFieldCount);
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.fourthIcon = fourthIcon;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
    }

    public abstract void setViewModel(ToggleState ViewModel);

    public ToggleState getViewModel() {
        return viewModel;
    }

    public abstract void setPresenter(ShareViewClickHandler Presenter);

    public ShareViewClickHandler getPresenter() {
        return presenter;
    }

}
