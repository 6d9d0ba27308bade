/*
 * Abstract data-binding base for two text views and a Reminder variable: the constructor stores
 * titleView as firstText and indicatorView as secondText, and getReminder returns whatever a
 * subclass setter last stored, or null.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lantemex.sharehubclientv3001.model.Reminder;

public abstract class TwoTextBinding2 extends ViewDataBinding {

    public final TextView firstText;
    public final TextView secondText;
    // variables
    protected Reminder reminder;
    protected TwoTextBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView titleView, android.widget.TextView indicatorView) {
        super(_bindingComponent, _root, _localFieldCount);
        firstText = titleView;
        secondText = indicatorView;
    }
    public abstract void setReminder(Reminder Reminder);

    public Reminder getReminder() {
        return reminder;
    }

}
