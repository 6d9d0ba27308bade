/*
 * Binds a MeetingTypeViewModel to a toolbar title and to a RadioGroup's checked-change listener.
 * setModel registers the model as observed slot 0, sets bit 0x1 and requests a rebind, while
 * invalidateAll sets bit 0x2. executeBindings reads the title and the listener whenever either bit
 * is set and hands them to the toolbar and to ViewBindings.setCheckedListener, passing nulls when
 * there is no model.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lantemex.sharehubclientv3001.R;
import com.lantemex.sharehubclientv3001.model.MeetingTypeViewModel;
import com.lantemex.sharehubclientv3001.model.ViewBindings;
import com.lantemex.sharehubclientv3001.view.cutsomView.ReturnToolbar;

public class RadioToolbarBinding extends AbstractRadioToolbarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 3 to 6 come from these ids; slots 0 to 2 are the root, the toolbar and the radio
     * group.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 3);
        sViewsWithIds.put(R.id.detailCheckbox, 4);
        sViewsWithIds.put(R.id.locationCheckbox, 5);
        sViewsWithIds.put(R.id.durationCheckbox, 6);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Bit 0x1 means the model was set or wholly changed and 0x2 a full refresh; the constructor's
     * invalidateAll turns the all-ones start into 0x2.
     */
    private long mDirtyFlags = -1L;

    public RadioToolbarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    @Override
    public void setModel(@Nullable MeetingTypeViewModel model) {
        // Registering slot 0 lets model notifications reach onModelChanged; a null model drops the
        // previous registration.
        updateRegistration(0, model);
        this.mModel = model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String mModelTitle = null;
        RadioGroup.OnCheckedChangeListener mModelCheckedListener = null;
        MeetingTypeViewModel model = mModel;

        // Both values are read together under one mask, so any change refreshes the title and the
        // listener at once.
        if ((dirtyFlags & 0x3L) != 0) {
                // read model.title
                mModelTitle = ((model) != null) ? model.getTitle() : null;
                // read model.checkedListener
                mModelCheckedListener = ((model) != null) ? model.getCheckedListener() : null;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindings.setCheckedListener(this.radioGroup, mModelCheckedListener);
            this.toolbar.setTitle(mModelTitle);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Slot 4 feeds detailCheckbox, slot 6 durationCheckbox and slot 5 locationCheckbox, matching
     * the id map above; a localFieldCount of 1 reserves the model slot.
     */
    private RadioToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (FrameLayout) bindings[3]
                , (RadioButton) bindings[4]
                , (RadioButton) bindings[6]
                , (RadioButton) bindings[5]
                , (RadioGroup) bindings[2]
                , (ReturnToolbar) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.radioGroup.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onModelChanged((MeetingTypeViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onModelChanged(MeetingTypeViewModel Model, int fieldId) {
        // Only id 0, the whole-object change, marks the model dirty; notifications for a single
        // property return false and leave the title and the listener as they are.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

}
