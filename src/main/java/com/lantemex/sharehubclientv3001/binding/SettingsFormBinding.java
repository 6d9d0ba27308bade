/*
 * Binds an InputViewModel and a CreateClassroomClickHandler, in both directions, to a form with a
 * toolbar, an edit text, a check box and a button. Setters and observable field changes set bits
 * in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits, rereads
 * only the settings properties they cover, and writes the text, hint, check state and toolbar
 * title. Edits to the edit text and check box flow back into the settings through two inverse
 * listeners. A button click goes through PositionClickListener to onItemClick, which hands the
 * view and the settings to the presenter.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class SettingsFormBinding extends ToolbarEditBinding implements com.lantemex.sharehubclientv3001.ui.listener.PositionClickListener.PositionClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps two view ids to binding slots 5 and 6, which the constructor passes to the base as its
     * line and view arguments.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131296907, 5);
        sViewsWithIds.put(2131296566, 6);
    }

    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final android.widget.CheckBox mboundView3;
    private final android.widget.Button mboundView4;
    // listeners
    private final android.view.View.OnClickListener clickListener;

    public SettingsFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 7-slot array: slots 0 to 4 come from views carrying binding tags,
        // and slots 5 and 6 come through sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SettingsFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot is reserved, used at index 0 for the settings registration; slots 2,
        // 6, 1 and 5 become the base's editText, line, toolbar and view.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[2]
            , (android.view.View) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.view.View) bindings[5]
            );
        this.editText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.CheckBox) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.Button) bindings[4];
        this.mboundView4.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new com.lantemex.sharehubclientv3001.ui.listener.PositionClickListener(this, 1);
        // Instance field initializers, including mDirtyFlags and the two inverse listeners, have
        // already run after super(), so this overwrites the all-ones start value with 0x10 and the
        // listeners exist for the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in each top-level mask (0x1d, 0x15, 0x19, 0x11) and alone gates
                // attaching the text watcher, check listener and click listener, so this one bit
                // makes the next pass rewrite everything.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setPresenter(com.lantemex.sharehubclientv3001.click.CreateClassroomClickHandler Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            // Bit 0x2 is tested by no mask in executeBindings; the presenter is read only at click
            // time, so this rebind changes no view.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }
    @Override
    public void setSettings(com.lantemex.sharehubclientv3001.model.InputViewModel Settings) {
        // Registers the new settings in observable slot 0, so that its property notifications
        // reach onFieldChange with localFieldId 0.
        updateRegistration(0, Settings);
        this.settings = Settings;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSettings((com.lantemex.sharehubclientv3001.model.InputViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSettings(com.lantemex.sharehubclientv3001.model.InputViewModel Settings, int fieldId) {
        // Field id 0 means all properties changed, so it sets the same bit as replacing the
        // settings object.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
                return true;
        }
        else if (fieldId == 110) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
                return true;
        }
        else if (fieldId == 77) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Bits are taken and cleared under the lock so that changes arriving while views are
        // written set fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean SettingsEnabled = false;
        boolean SettingsVisible = false;
        java.lang.String SettingsEnabledEditTextHint = null;
        java.lang.String SettingsEnabledCheckBoxText = null;
        java.lang.String SettingsVisibleEnabledTitle = null;
        java.lang.String SettingsVisibleDisabledTitle = null;
        java.lang.String SettingsEnabledToolbarTitle = null;
        com.lantemex.sharehubclientv3001.model.InputViewModel Settings = settings;
        java.lang.String SettingsValue = null;
        boolean SettingsChanged = false;

        if ((dirtyFlags & 0x1dL) != 0) {


            if ((dirtyFlags & 0x15L) != 0) {

                    // With null settings every property keeps its default (value null, changed
                    // false, enabled and visible false), so the disabled hint, check box text and
                    // title are shown.
                    if (Settings != null) {
                        // read Settings.value
                        SettingsValue = Settings.getValue();
                    }
            }
            if ((dirtyFlags & 0x19L) != 0) {

                    if (Settings != null) {
                        // read Settings.changed
                        SettingsChanged = Settings.isChanged();
                    }
            }
            if ((dirtyFlags & 0x11L) != 0) {

                    if (Settings != null) {
                        // read Settings.enabled
                        SettingsEnabled = Settings.isEnabled();
                    }
                if((dirtyFlags & 0x11L) != 0) {
                    // Enabled picks which title branch gets computed: 0x100 marks the enabled
                    // branch and 0x80 the disabled one. Example: after invalidateAll (0x10) with
                    // enabled true, 0x100 is added, so visible is read and only the enabled-branch
                    // title is resolved.
                    if(SettingsEnabled) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x2000L;
                    }
                }


                    // read Settings.enabled ? hint for enabled : hint for disabled
                    SettingsEnabledEditTextHint = ((SettingsEnabled) ? (editText.getResources().getString(2131689639)) : (editText.getResources().getString(2131689644)));

                    // read Settings.enabled ? check box text for enabled : check box text for disabled
                    SettingsEnabledCheckBoxText = mboundView3.getResources().getString((SettingsEnabled) ? (2131689559) : (2131689560));
            }
        }
        // Visible is read only when a title branch was marked above, that is, when enabled was
        // just reread.
        if ((dirtyFlags & 0x180L) != 0) {

                    if (Settings != null) {
                        // read Settings.visible
                        SettingsVisible = Settings.isVisible();
                    }
                    if((dirtyFlags & 0x100L) != 0) {
                        if(SettingsVisible) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }
                    if((dirtyFlags & 0x80L) != 0) {
                        if(SettingsVisible) {
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                        }
                    }


            // Example: enabled true and visible false gives this line's second string resource as
            // the toolbar title.
            if ((dirtyFlags & 0x100L) != 0) {
                        // toolbar title while enabled, chosen by Settings.visible
                        SettingsVisibleEnabledTitle = toolbar.getResources().getString((SettingsVisible) ? (2131689620) : (2131689584));
            }
            if ((dirtyFlags & 0x80L) != 0) {
                        // toolbar title while disabled, chosen by Settings.visible
                        SettingsVisibleDisabledTitle = ((SettingsVisible) ? (toolbar.getResources().getString(2131689623)) : (toolbar.getResources().getString(2131689589)));
            }
        }
        // Only the branch title that the same enabled value marked was resolved, so this always
        // picks a computed string.
        if ((dirtyFlags & 0x11L) != 0) {
                // read Settings.enabled ? enabled title : disabled title
                SettingsEnabledToolbarTitle = ((SettingsEnabled) ? (SettingsVisibleEnabledTitle) : (SettingsVisibleDisabledTitle));
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // The adapter leaves the view alone when the text is unchanged, so a value that came
            // from the inverse listener is not written back over the user's typing.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editText, SettingsValue);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            this.editText.setHint(SettingsEnabledEditTextHint);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, SettingsEnabledCheckBoxText);
            this.toolbar.setTitle(SettingsEnabledToolbarTitle);
        }
        // Listeners are attached only on the 0x10 pass, once per invalidateAll rather than on each
        // settings change.
        if ((dirtyFlags & 0x10L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editText, null, null, null, editTextValueAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView3, null, mboundView3androidCheckedAttrChanged);
            this.mboundView4.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView3, SettingsChanged);
        }
    }
    @Override
    public final void onItemClick(int callbackId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // settings
        com.lantemex.sharehubclientv3001.model.InputViewModel Settings = settings;
        // presenter
        com.lantemex.sharehubclientv3001.click.CreateClassroomClickHandler presenter = this.presenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;



        // A null presenter makes the click do nothing; settings is passed as it stands and may be
        // null.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {




            presenter.handleClassroomSubmit(callbackArg_0, Settings);
        }
    }
    /**
     * Runs on each text change once the watcher is attached in the 0x10 pass, copying the current
     * text into settings.value; while settings is null the edit is not stored.
     */
    private androidx.databinding.InverseBindingListener editTextValueAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of settings.value
            //         is settings.setValue((java.lang.String) callbackArg_0)
            java.lang.String editTextGetValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editText);
            // settings != null
            boolean settingsJavaLangObjectNull = false;
            // settings
            com.lantemex.sharehubclientv3001.model.InputViewModel settings = SettingsFormBinding.this.settings;



            settingsJavaLangObjectNull = (settings) != (null);
            if (settingsJavaLangObjectNull) {




                settings.setValue(editTextGetValue);
            }
        }
    };
    /**
     * Runs when the check box's checked state changes and copies it into settings.changed; also
     * skipped while settings is null.
     */
    private androidx.databinding.InverseBindingListener mboundView3androidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of settings.changed
            //         is settings.setChanged((boolean) callbackArg_0)
            boolean mboundView3Checked = mboundView3.isChecked();
            // settings != null
            boolean settingsJavaLangObjectNull = false;
            // settings
            com.lantemex.sharehubclientv3001.model.InputViewModel settings = SettingsFormBinding.this.settings;



            settingsJavaLangObjectNull = (settings) != (null);
            if (settingsJavaLangObjectNull) {




                settings.setChanged(mboundView3Checked);
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
