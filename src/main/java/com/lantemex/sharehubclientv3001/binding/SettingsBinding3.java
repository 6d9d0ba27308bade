/*
 * Keeps the reservation form screen in step with an observable ReserveFormDb and a
 * SubmitReservePresenter. Setting the form registers it at local slot 0, and every property
 * callback from it marks the whole form dirty. executeBindings then rewrites all form texts and
 * the welcome time visibility. When the handler or a full rebind is pending, it also sets the
 * three click listeners. Edits typed into the meeting name and welcome texts flow the other way
 * through two inverse binding listeners that write into the form bound at that moment, and their
 * text watchers are attached only on the full rebind scheduled by the constructor.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lantemex.sharehubclientv3001.click.SubmitReservePresenter;
import com.lantemex.sharehubclientv3001.model.ReserveFormDb;
import com.lantemex.sharehubclientv3001.view.cutsomView.ReturnToolbar;

/**
 * Binds the reservation form. It shows the device and the reserved time, edits the meeting name
 * and the welcome text both ways, and, while there is a welcome text, shows the welcome start and end times,
 * whose taps open the time picker for that end. The submit text sends the form. Any property change of the form
 * rereads all of it. Dirty bits: 0x1 form, 0x2 handler, 0x4 full rebind.
 */
public class SettingsBinding3 extends ToolbarDetailBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final TextView mDeviceText;
    private final TextView mMeetingNameText;
    private final TextView mTimeText;
    private final TextView mSubmitText;
    /**
     * Listener objects created on the first bind and rebound with setValue after that.
     */
    private ReserveOnClickListener mReserveOnClickListener;
    private ReserveOffClickListener mReserveOffClickListener;
    private FinishClickListener mFinishClickListener;

    /**
     * Copies the meeting name back into the form; a null form drops the edit.
     */
    private InverseBindingListener meetingNameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String toolbarModelMeetingName = TextViewBindingAdapter.getTextString(mMeetingNameText);
            // The form field is read when the text changes, so the edit goes to whichever form is
            // bound at that moment.
            ReserveFormDb toolbarModel = mToolbarModel;
            if (toolbarModel != null) {
                toolbarModel.setMeetingName(toolbarModelMeetingName);
            }
        }
    };
    /**
     * Copies the welcome text back into the form; a null form drops the edit.
     */
    private InverseBindingListener welcomeandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String toolbarModelWelcome = TextViewBindingAdapter.getTextString(labelOne);
            // The welcome edit likewise goes to the form bound at the time of the change.
            ReserveFormDb toolbarModel = mToolbarModel;
            if (toolbarModel != null) {
                toolbarModel.setWelcome(toolbarModelWelcome);
            }
        }
    };

    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to the full rebind
     * bit.
     */
    private long mDirtyFlags = -1L;

    public SettingsBinding3(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root, then the toolbar, seven texts and nine lines.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private SettingsBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used by the form; the nine line views go only to the base.
        super(bindingComponent, root, 1
            , (ConstraintLayout) bindings[0]
            , (ReturnToolbar) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (View) bindings[9]
            , (View) bindings[10]
            , (View) bindings[11]
            , (View) bindings[12]
            , (View) bindings[13]
            , (View) bindings[14]
            , (View) bindings[15]
            , (View) bindings[16]
            , (View) bindings[17]
            );
        this.rootLayout.setTag(null);
        // The base keeps only some of the texts, so this class keeps the ones it binds.
        this.mDeviceText = (TextView) bindings[2];
        this.mDeviceText.setTag(null);
        this.mMeetingNameText = (TextView) bindings[3];
        this.mMeetingNameText.setTag(null);
        this.mTimeText = (TextView) bindings[4];
        this.mTimeText.setTag(null);
        // labelOne, labelTwo and labelThree come from the base and show the welcome text and the
        // two welcome times.
        this.labelOne.setTag(null);
        this.mSubmitText = (TextView) bindings[6];
        this.mSubmitText.setTag(null);
        this.labelTwo.setTag(null);
        this.labelThree.setTag(null);
        setRootTag(root);
        // The full rebind this schedules is also the only pass that attaches the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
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
    public void setToolbarModel(@Nullable ReserveFormDb ToolbarModel) {
        // Moves observation to the new form; a null form ends observation and the next pass
        // empties the texts.
        updateRegistration(0, ToolbarModel);
        this.mToolbarModel = ToolbarModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    public void setDetailHandler(@Nullable SubmitReservePresenter DetailHandler) {
        // The handler is not observed; only another call to this setter rebinds the listeners.
        this.mDetailHandler = DetailHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarModel((ReserveFormDb) object, fieldId);
        }
        return false;
    }

    /**
     * Every property of the form maps to the form bit, so any change rereads all its values; the
     * text setters skip views whose text is unchanged.
     */
    private boolean onChangeToolbarModel(ReserveFormDb ToolbarModel, int fieldId) {
        // The fieldId is not examined and true is always returned, so every notification from the
        // form leads to a rebind.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The bits are taken and cleared in one locked step, so an edit written back during
            // this pass marks the next one.
            mDirtyFlags = 0;
        }
        ReserveFormDb toolbarModel = this.mToolbarModel;
        SubmitReservePresenter detailHandler = this.mDetailHandler;
        String toolbarModelDeviceName = null;
        String toolbarModelMeetingName = null;
        String toolbarModelTime = null;
        String toolbarModelWelcome = null;
        String toolbarModelWelcomeStartTime = null;
        String toolbarModelWelcomeEndTime = null;
        boolean toolbarModelHasWelcome = false;
        ReserveOnClickListener detailHandlerSetReserveOn = null;
        ReserveOffClickListener detailHandlerSetReserveOff = null;
        FinishClickListener detailHandlerFinishReserve = null;
        // 0x5 is the form bit plus the full rebind bit. With a null form all the strings stay null
        // and the welcome times stay hidden.
        if ((dirtyFlags & 0x5L) != 0 && toolbarModel != null) {
            toolbarModelDeviceName = toolbarModel.getDeviceName();
            toolbarModelMeetingName = toolbarModel.getMeetingName();
            // The reserved span as "start - end", both as given to the form.
            toolbarModelTime = toolbarModel.getStartTime() + " - " + toolbarModel.getEndTime();
            toolbarModelWelcome = toolbarModel.getWelcome();
            toolbarModelWelcomeStartTime = toolbarModel.getWelcomeStartTime();
            toolbarModelWelcomeEndTime = toolbarModel.getWelcomeEndTime();
            toolbarModelHasWelcome = toolbarModel.getHasWelcome();
        }
        if ((dirtyFlags & 0x6L) != 0 && detailHandler != null) {
            // 0x6 is the handler bit plus the full rebind bit. With a null handler the three
            // listeners stay null and the taps are removed below.
            detailHandlerSetReserveOn = (mReserveOnClickListener == null ? (mReserveOnClickListener = new ReserveOnClickListener()) : mReserveOnClickListener).setValue(detailHandler);
            detailHandlerSetReserveOff = (mReserveOffClickListener == null ? (mReserveOffClickListener = new ReserveOffClickListener()) : mReserveOffClickListener).setValue(detailHandler);
            detailHandlerFinishReserve = (mFinishClickListener == null ? (mFinishClickListener = new FinishClickListener()) : mFinishClickListener).setValue(detailHandler);
        }

        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.mDeviceText, toolbarModelDeviceName);
            TextViewBindingAdapter.setText(this.mMeetingNameText, toolbarModelMeetingName);
            TextViewBindingAdapter.setText(this.mTimeText, toolbarModelTime);
            TextViewBindingAdapter.setText(this.labelOne, toolbarModelWelcome);
            TextViewBindingAdapter.setText(this.labelTwo, toolbarModelWelcomeStartTime);
            TextViewBindingAdapter.setText(this.labelThree, toolbarModelWelcomeEndTime);
            // The welcome times are only asked for while there is a welcome text.
            this.labelTwo.setVisibility(toolbarModelHasWelcome ? View.VISIBLE : View.GONE);
            this.labelThree.setVisibility(toolbarModelHasWelcome ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The welcome start time calls setReserveOn and the welcome end time calls
            // setReserveOff.
            this.labelTwo.setOnClickListener(detailHandlerSetReserveOn);
            this.labelThree.setOnClickListener(detailHandlerSetReserveOff);
            this.mSubmitText.setOnClickListener(detailHandlerFinishReserve);
        }
        // The text watchers are attached once, on the full rebind.
        if ((dirtyFlags & 0x4L) != 0) {
            // With null before, on and after callbacks, only the inverse listener remains, and it
            // runs after each text change.
            TextViewBindingAdapter.setTextWatcher(this.mMeetingNameText, null, null, null, meetingNameandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.labelOne, null, null, null, welcomeandroidTextAttrChanged);
        }
    }

    public static class ReserveOnClickListener implements View.OnClickListener {
        private SubmitReservePresenter value;

        public ReserveOnClickListener setValue(SubmitReservePresenter value) {
            this.value = value;
            // Returns null for a null presenter, so the view gets no listener.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Forwards the tapped view to the presenter.
            this.value.setReserveOn(arg0);
        }
    }

    public static class ReserveOffClickListener implements View.OnClickListener {
        private SubmitReservePresenter value;

        public ReserveOffClickListener setValue(SubmitReservePresenter value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.setReserveOff(arg0);
        }
    }

    public static class FinishClickListener implements View.OnClickListener {
        private SubmitReservePresenter value;

        /**
         * The submit text's listener; like the other two, it is rebound rather than recreated when
         * the handler changes.
         */
        public FinishClickListener setValue(SubmitReservePresenter value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.finishReserve(arg0);
        }
    }
}
