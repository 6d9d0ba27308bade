/*
 * Base for a binding with three image views, a SessionBinding view model and an
 * InteractionClickHandler presenter. The constructor also takes a text view that it does not keep.
 * Both setters are abstract, and subclasses implement them and can assign the protected fields.
 * The getters return those fields directly, so each is null until set.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lantemex.sharehubclientv3001.model.SessionBinding;
import com.lantemex.sharehubclientv3001.click.InteractionClickHandler;

public abstract class AbstractThreeImageBinding extends ViewDataBinding {
    @NonNull
    public final ImageView firstImage;
    @NonNull
    public final ImageView secondImage;
    @NonNull
    public final ImageView thirdImage;

    protected InteractionClickHandler presenter;
    protected SessionBinding viewModel;

    protected AbstractThreeImageBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView firstImage
            , ImageView secondImage
            , ImageView thirdImage
            , TextView titleText4
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
    }

    public abstract void setPresenter(@Nullable InteractionClickHandler presenter);

    public InteractionClickHandler getPresenter() {
        return presenter;
    }

    public abstract void setViewModel(@Nullable SessionBinding viewModel);

    public SessionBinding getViewModel() {
        return viewModel;
    }

}
