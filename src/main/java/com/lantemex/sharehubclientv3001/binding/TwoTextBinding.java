/*
 * Base for a two-text row binding that holds both text views and a MeetingSlot variable set by a
 * subclass's setItem; getItem returns it, null before that. The top and bottom line views passed
 * to the constructor are not kept.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lantemex.sharehubclientv3001.model.MeetingSlot;

public abstract class TwoTextBinding extends ViewDataBinding {
    protected MeetingSlot mItemModel;

    public final TextView firstText;
    public final TextView secondText;

    protected TwoTextBinding(Object bindingComponent, View root, int localFieldCount, TextView firstText
            , TextView secondText
            , View topLine
            , View bottomLine
    ) {
        super(bindingComponent, root, localFieldCount);
        this.firstText = firstText;
        this.secondText = secondText;
    }

    public abstract void setItem(MeetingSlot ItemModel);

    public MeetingSlot getItem() {
        return mItemModel;
    }

}
