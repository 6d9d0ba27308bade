/*
 * Binds a screen where six text views show AppViewModel values, two of those views write user
 * edits back, and two buttons forward clicks to an AppointmentClickHandler. mDirtyFlags records
 * what changed: bit 0 a new view model, bit 1 a new handler, bits 2 to 7 single properties
 * announced by field id, and bit 8 a full rebind. executeBindings takes and clears the flags and
 * reads only the properties whose masks match. It then sets only those views, so a single-property
 * change touches one text view.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lantemex.sharehubclientv3001.R;
import com.lantemex.sharehubclientv3001.model.AppViewModel;
import com.lantemex.sharehubclientv3001.click.AppointmentClickHandler;
import com.lantemex.sharehubclientv3001.view.cutsomView.ReturnToolbar;

public class ProfileSettingsBinding extends ToolbarBinding3 {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These ids are found by id rather than by binding tag and fill slots 9 to 22. Together
        // with the tagged views at 0 to 8 they make up the 23 slots requested below.
        sViewsWithIds.put(R.id.bottom_button_layout, 9);
        sViewsWithIds.put(R.id.button4, 10);
        sViewsWithIds.put(R.id.caption_text, 11);
        sViewsWithIds.put(R.id.check_end, 12);
        sViewsWithIds.put(R.id.check_start, 13);
        sViewsWithIds.put(R.id.check_status_text, 14);
        sViewsWithIds.put(R.id.check_text, 15);
        sViewsWithIds.put(R.id.detail_end, 16);
        sViewsWithIds.put(R.id.detail_start, 17);
        sViewsWithIds.put(R.id.detail_status_text, 18);
        sViewsWithIds.put(R.id.form_footer_text, 19);
        sViewsWithIds.put(R.id.form_head_text, 20);
        sViewsWithIds.put(R.id.more_text, 21);
        sViewsWithIds.put(R.id.root, 22);
    }

    // bit 0: view model changed, bit 1: click handler changed, bits 2-7: single view model properties,
    // bit 8: full rebind requested
    private long mDirtyFlags = -1l;
    private final TextView titleText;
    private final TextView inputText;
    private final TextView statusText;
    private final TextView valueInput;
    private final TextView detailText;
    private final TextView footerText;
    private final ConstraintLayout rootLayout;

    public ProfileSettingsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, ProfileSettingsBinding.sIncludes, ProfileSettingsBinding.sViewsWithIds));
    }

    private ProfileSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: only the AppViewModel is registered, at
        // index 0, while the click handler is stored without observation.
        super(bindingComponent, root, 1
                , (Button) bindings[8]
                , (Button) bindings[7]
                , (ReturnToolbar) bindings[9]
                , (TextView) bindings[22]
                , (TextView) bindings[14]
                , (TextView) bindings[16]
                , (TextView) bindings[18]
                , (TextView) bindings[12]
                , (TextView) bindings[20]
                , (View) bindings[21]
                , (View) bindings[13]
                , (View) bindings[15]
                , (View) bindings[17]
                , (View) bindings[11]
                , (View) bindings[10]
                , (View) bindings[19]
        );
        this.primaryButton.setTag((Object) null);
        this.secondaryButton.setTag((Object) null);
        // Slots 0 to 6 are the root layout and the six bound text views, kept here because they
        // are not among the superclass arguments. The two buttons in slots 7 and 8 go to the
        // superclass.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag((Object) null);
        this.inputText = (TextView) bindings[2];
        this.inputText.setTag((Object) null);
        this.statusText = (TextView) bindings[3];
        this.statusText.setTag((Object) null);
        this.valueInput = (TextView) bindings[4];
        this.valueInput.setTag((Object) null);
        this.detailText = (TextView) bindings[5];
        this.detailText.setTag((Object) null);
        this.footerText = (TextView) bindings[6];
        this.footerText.setTag((Object) null);
        setRootTag(root);
        // Sets the flags to 256, bit 8, which lies inside every mask in executeBindings. The first
        // pass therefore sets all texts, both click listeners and both text watchers.
        invalidateAll();
    }

    @Override
    public void setAppViewModel(AppViewModel appViewModel) {
        // Registering at index 0 routes this model's property notifications to onFieldChange; a
        // replaced model is no longer observed.
        updateRegistration(0, appViewModel);
        this.appViewModel = appViewModel;
        synchronized (this) {
            mDirtyFlags |= 1l;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return false
                    || mDirtyFlags != 0;
        }
    }

    @Override
    public void setDeviceViewModel(AppointmentClickHandler deviceViewModel) {
        // Bit 1 is set here alone. The handler is not observed, so changes inside it do not mark
        // anything dirty.
        this.deviceViewModel = deviceViewModel;
        synchronized (this) {
            mDirtyFlags |= 2l;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 256;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlags = 0;
        synchronized (ProfileSettingsBinding.this) {
            // Take the pending dirty flags and clear them
            mDirtyFlags = ProfileSettingsBinding.this.mDirtyFlags;
            ProfileSettingsBinding.this.mDirtyFlags = 0;
        }
        AppointmentClickHandler deviceViewModel = this.deviceViewModel;
        String appViewModelMDetail = null;
        String appViewModelMInput = null;
        String appViewModelMValue = null;
        String appViewModelMTitle = null;
        String appViewModelMStatus = null;
        String appViewModelMFooter = null;
        ProfileSettingsBinding.SecondClickListener deviceClickAndDeviceViewModelNull = null;
        ProfileSettingsBinding.FirstClickListener deviceClickAgainstAgainstNull = null;
        AppViewModel appViewModel = ProfileSettingsBinding.this.appViewModel;
        // Mask 258 is bit 1 plus bit 8: a new handler or a full rebind. If it matches and the
        // handler is non-null, the listeners below are pointed at it. If the handler is null, both
        // locals stay null and the buttons' listeners are cleared further down.
        boolean deviceViewModelandDeviceViewModelNull = ((mDirtyFlags & 258l) != 0) && (deviceViewModel != null);

        // The click listeners are created once and reused with the current handler
        if (deviceViewModelandDeviceViewModelNull) {
            // One listener instance per button is kept, and its setEntity swaps the handler, so
            // repeated handler changes reuse the same objects.
            if (mSecondClickListener == null) {
                mSecondClickListener = new ProfileSettingsBinding.SecondClickListener();
            }
            deviceClickAndDeviceViewModelNull = mSecondClickListener.setEntity(deviceViewModel);
        }

        if (deviceViewModelandDeviceViewModelNull) {
            if (mFirstClickListener == null) {
                mFirstClickListener = new ProfileSettingsBinding.FirstClickListener();
            }
            deviceClickAgainstAgainstNull = mFirstClickListener.setEntity(deviceViewModel);
        }

        // 509 is the union of bit 0 and bits 2 to 8, that is, everything that can change a
        // displayed text; a handler-only change (flags 2) skips every read.
        if ((mDirtyFlags & 509l) != 0) {
            // Read only the view model values whose flags are dirty
            if ((mDirtyFlags & 321l) != 0) {
                if (appViewModel != null) {
                    // Mask 321 is 1+64+256: a new model, a full rebind or a field id 62
                    // notification (bit 6) reloads the detail. Each read below pairs bits 0 and 8
                    // the same way with its own property bit, for example 261 for the title.
                    appViewModelMDetail = appViewModel.getDetail();
                }
            }
            if ((mDirtyFlags & 265l) != 0) {
                if (appViewModel != null) {
                    appViewModelMInput = appViewModel.getInput();
                }
            }
            if ((mDirtyFlags & 273l) != 0) {
                if (appViewModel != null) {
                    appViewModelMStatus = appViewModel.getStatus();
                }
            }
            if ((mDirtyFlags & 261l) != 0) {
                if (appViewModel != null) {
                    appViewModelMTitle = appViewModel.getTitle();
                }
            }
            if ((mDirtyFlags & 385l) != 0) {
                if (appViewModel != null) {
                    appViewModelMFooter = appViewModel.getFooter();
                }
            }
            if ((mDirtyFlags & 289l) != 0) {
                if (appViewModel != null) {
                    appViewModelMValue = appViewModel.getValue();
                }
            }
        }

        if ((mDirtyFlags & 258) != 0) {
            // primaryButton gets the FirstClickListener and secondaryButton the
            // SecondClickListener; both receive null when the handler is null.
            this.primaryButton.setOnClickListener(deviceClickAgainstAgainstNull);
            this.secondaryButton.setOnClickListener(deviceClickAndDeviceViewModelNull);
        }
        if ((mDirtyFlags & 261) != 0) {
            // When appViewModel is null the reads above are skipped, so each text whose mask
            // matches is set to null.
            TextViewBindingAdapter.setText(this.titleText, appViewModelMTitle);
        }
        if ((mDirtyFlags & 265) != 0) {
            TextViewBindingAdapter.setText(this.inputText, appViewModelMInput);
        }
        // Watchers are attached on bit 8 alone, so on the first pass and after invalidateAll, not
        // each time the model or a property changes.
        if ((mDirtyFlags & 256) != 0) {
            // Two-way binding: write edited text back to the view model
            TextViewBindingAdapter.setTextWatcher(inputText, null, null, null, mFirstTextWatcher);
            TextViewBindingAdapter.setTextWatcher(valueInput, null, null, null, mSecondTextWatcher);
        }
        if ((mDirtyFlags & 273) != 0) {
            TextViewBindingAdapter.setText(this.statusText, appViewModelMStatus);
        }
        if ((mDirtyFlags & 289) != 0) {
            // valueInput is set from getValue here and read back by mSecondTextWatcher, so user
            // edits flow into setValue.
            TextViewBindingAdapter.setText(this.valueInput, appViewModelMValue);
        }
        if ((mDirtyFlags & 321) != 0) {
            TextViewBindingAdapter.setText(this.detailText, appViewModelMDetail);
        }
        if ((mDirtyFlags & 385) != 0) {
            TextViewBindingAdapter.setText(this.footerText, appViewModelMFooter);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeUser((AppViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Each recognized field id sets one bit: 0 marks the whole model (all six texts), 67 the
     * title, 22 the input, 126 the status, 14 the value, 62 the detail and 107 the footer. An
     * unknown id returns false and nothing is marked.
     */
    private boolean onChangeUser(AppViewModel ItemModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (ProfileSettingsBinding.this) {
                mDirtyFlags |= 1l;
            }
            return true;
        } else if (fieldId == 67) {
            synchronized (ProfileSettingsBinding.this) {
                mDirtyFlags |= 4l;
            }
            return true;
        } else if (fieldId == 22) {
            synchronized (ProfileSettingsBinding.this) {
                mDirtyFlags |= 8l;
            }
            return true;
        } else if (fieldId == 126) {
            synchronized (ProfileSettingsBinding.this) {
                mDirtyFlags |= 16l;
            }
            return true;
        } else if (fieldId == 14) {
            synchronized (ProfileSettingsBinding.this) {
                mDirtyFlags |= 32l;
            }
            return true;
        } else if (fieldId == 62) {
            synchronized (ProfileSettingsBinding.this) {
                mDirtyFlags |= 64l;
            }
            return true;
        } else if (fieldId == 107) {
            synchronized (ProfileSettingsBinding.this) {
                mDirtyFlags |= 128l;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies the input text into the model's input property after the user edits it; with no model
     * the edit is not stored.
     */
    private InverseBindingListener mFirstTextWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String appViewModelInput = TextViewBindingAdapter.getTextString(ProfileSettingsBinding.this.inputText);
            AppViewModel appViewModel = ProfileSettingsBinding.this.appViewModel;
            boolean appViewModelNull = (appViewModel) != (null);
            if (appViewModelNull) {
                appViewModel.setInput(appViewModelInput);
            }
        }
    };

    /**
     * Copies the valueInput text into setValue in the same way; with no model the edit is not
     * stored.
     */
    private InverseBindingListener mSecondTextWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String appViewModelSecondTextString = TextViewBindingAdapter.getTextString(ProfileSettingsBinding.this.valueInput);
            AppViewModel appViewModel = ProfileSettingsBinding.this.appViewModel;
            boolean appViewModelNull = (appViewModel) != (null);
            if (appViewModelNull) {
                appViewModel.setValue(appViewModelSecondTextString);
            }
        }
    };

    private ProfileSettingsBinding.FirstClickListener mFirstClickListener;

    private ProfileSettingsBinding.SecondClickListener mSecondClickListener;

    /**
     * setEntity returns the listener itself for a non-null handler and null otherwise. Its result
     * can be passed straight to setOnClickListener, which clears the listener when there is no
     * handler.
     */
    public static class FirstClickListener implements View.OnClickListener {
        private AppointmentClickHandler presenter;

        public ProfileSettingsBinding.FirstClickListener setEntity(AppointmentClickHandler presenter) {
            this.presenter = presenter;
            return presenter == null ? null : this;
        }

        @Override
        public void onClick(View callbackArg_0) {
            // Forwards the clicked view to navigateBackFromAppointment on the handler last passed
            // to setEntity.
            presenter.navigateBackFromAppointment(callbackArg_0);
        }
    }

    public static class SecondClickListener implements View.OnClickListener {
        private AppointmentClickHandler presenter;

        public ProfileSettingsBinding.SecondClickListener setEntity(AppointmentClickHandler presenter) {
            this.presenter = presenter;

            return presenter == null ? null : this;
        }

        @Override
        public void onClick(View callbackArg_0) {
            // Forwards the clicked view to finishAppointmentDetail; like FirstClickListener, it is
            // attached to a button only while its handler is non-null.
            this.presenter.finishAppointmentDetail(callbackArg_0);
        }
    }
}
