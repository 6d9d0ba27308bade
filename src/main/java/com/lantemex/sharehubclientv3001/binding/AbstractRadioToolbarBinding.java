/*
 * Base for a binding that pairs a RadioGroup with a ReturnToolbar and holds a
 * MeetingTypeViewModel. In RadioToolbarBinding the model supplies the toolbar title and the
 * group's checked-change listener.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lantemex.sharehubclientv3001.model.MeetingTypeViewModel;
import com.lantemex.sharehubclientv3001.view.cutsomView.ReturnToolbar;

public abstract class AbstractRadioToolbarBinding extends ViewDataBinding {
    @NonNull
    public final RadioGroup radioGroup;
    @NonNull
    public final ReturnToolbar toolbar;
    /**
     * Null until setModel stores a model; RadioToolbarBinding registers it for change
     * notifications, so replacing or wholly changing the model triggers a rebind.
     */
    protected MeetingTypeViewModel mModel;

    protected AbstractRadioToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FrameLayout container
            , RadioButton detailCheckbox
            , RadioButton durationCheckbox
            , RadioButton locationCheckbox
            , RadioGroup radioGroup
            , ReturnToolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.radioGroup = radioGroup;
        this.toolbar = toolbar;
    }

    public abstract void setModel(@Nullable MeetingTypeViewModel model);

    public MeetingTypeViewModel getModel() {
        return mModel;
    }

}
