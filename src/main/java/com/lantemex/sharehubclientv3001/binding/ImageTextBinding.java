/*
 * Abstract binding base for an item with an image, a title and a subtitle view, bound to a
 * QuestionItem. Subclasses implement setViewModel, and getViewModel returns the stored mViewModel,
 * which is null until that setter runs.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lantemex.sharehubclientv3001.model.QuestionItem;

public abstract class ImageTextBinding extends ViewDataBinding {

    // view fields
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    protected QuestionItem mViewModel;

    protected ImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               ImageView imageView, TextView titleView,
                               TextView subtitleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public abstract void setViewModel(@Nullable QuestionItem ViewModel);

    public QuestionItem getViewModel() {
        return mViewModel;
    }

}
