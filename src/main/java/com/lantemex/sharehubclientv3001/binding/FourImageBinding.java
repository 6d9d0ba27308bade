/*
 * Holds four image view handles for a layout and one click handler variable, whose setter a
 * concrete binding supplies. Of the six views passed in, the leading image and fabText are not
 * kept.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lantemex.sharehubclientv3001.click.InteractionClickHandler;

public abstract class FourImageBinding extends ViewDataBinding {
    public final ImageView firstImage;
    public final ImageView secondImage;
    public final ImageView thirdImage;
    public final ImageView fourthImage;

    /**
     * The first image parameter is not firstImage: firstImage is the second view passed, and the
     * order follows the layout's slots.
     */
    protected FourImageBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView image
            , ImageView firstImage
            , ImageView secondImage
            , ImageView thirdImage
            , ImageView fourthImage
            , TextView fabText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.fourthImage = fourthImage;
    }

    public abstract void setPresenter(InteractionClickHandler Presenter);

    public InteractionClickHandler getPresenter() {
        return mItemModel;
    }

    /**
     * Returned by getPresenter; it stays null until a subclass assigns it.
     */
    protected InteractionClickHandler mItemModel;
}
