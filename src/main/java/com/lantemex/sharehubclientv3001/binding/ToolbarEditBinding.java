/*
 * Abstract data-binding base for a form with an EditText and a toolbar, holding a
 * CreateClassroomClickHandler presenter and an InputViewModel settings variable that subclasses
 * such as SettingsFormBinding assign in their setters.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

import com.lantemex.sharehubclientv3001.model.InputViewModel;
import com.lantemex.sharehubclientv3001.click.CreateClassroomClickHandler;

public abstract class ToolbarEditBinding extends ViewDataBinding {

    public final EditText editText;
    public final androidx.appcompat.widget.Toolbar toolbar;
    // variables
    protected CreateClassroomClickHandler presenter;
    protected InputViewModel settings;
    /**
     * The constructor keeps editText and toolbar as public fields for subclasses and callers.
     */
    protected ToolbarEditBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText editText, View line, androidx.appcompat.widget.Toolbar toolbar, View view) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editText = editText;
        this.toolbar = toolbar;
    }
    public abstract void setPresenter(CreateClassroomClickHandler Presenter);

    public CreateClassroomClickHandler getPresenter() {
        return presenter;
    }

    public abstract void setSettings(InputViewModel Settings);

    /**
     * Both getters return null until the matching subclass setter runs.
     */
    public InputViewModel getSettings() {
        return settings;
    }

}
