/*
 * Abstract data-binding class for four TextViews bound to a RecordSharePresenter; the constructor
 * keeps the four views as public fields in argument order.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lantemex.sharehubclientv3001.click.RecordSharePresenter;

public abstract class StateBinding extends ViewDataBinding
{
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final TextView fourthText;

    protected StateBinding(Object component, View view, int count, TextView first, TextView second, TextView third,
                                TextView dev_four, View divider, View divider_next, View divider_bottom)
    {
        super(component, view, count);
        this.firstText=first;
        this.secondText=second;
        this.thirdText=third;
        this.fourthText=dev_four;
    }

    /**
     * The concrete binding implements this; getStateModel reads the protected stateModel, which is
     * null until that implementation assigns it.
     */
    public abstract void setStateModel(RecordSharePresenter model);

    public RecordSharePresenter getStateModel() {
        return stateModel;
    }

    protected RecordSharePresenter stateModel;
}
