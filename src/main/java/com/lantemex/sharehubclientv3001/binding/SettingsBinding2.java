/*
 * Binds a settings screen's views to a MeetingRoomBinding state object and a MeetingRoomHandler,
 * and updates only the views whose inputs changed. The two setters and the property-change
 * callback set bits in mDirtyFlags and ask for a rebind. executeBindings later takes and clears
 * those bits, reads the state getters selected by each bit mask, and pushes visibility, a
 * drawable, a title, a radio-group listener and click listeners onto the views. Four reusable
 * nested listeners forward clicks to the current handler. Every read and write of mDirtyFlags
 * happens while holding the instance lock.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import com.lantemex.sharehubclientv3001.R;
import com.lantemex.sharehubclientv3001.model.MeetingRoomBinding;
import com.lantemex.sharehubclientv3001.click.MeetingRoomHandler;
import com.lantemex.sharehubclientv3001.view.cutsomView.ReturnToolbar;

public class SettingsBinding2 extends RadioGroupBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final ImageView mboundView2;
    /**
     * Each listener is created the first time a handler is bound and then reused, with only its
     * handler reference swapped on later passes.
     */
    private ControlClickListener mControlClickListener;
    private MenuClickListener mMenuClickListener;
    private ExitClickListener mExitClickListener;
    private PauseClickListener mPauseClickListener;
    /**
     * Bit layout: 1 is the whole state object, 2 is the handler, 4/8/16/32/64 are single state
     * properties from onUiStateChanged, and 0x80 is a full refresh; executeBindings tests
     * combinations of these.
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;
        // These views have ids but no bound expressions, so they are given the fixed slots 9–13 of
        // the 14-slot bindings array; slots 0–8 are filled from the layout's tagged views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.backgroundFrame, 9);
        sViewsWithIds.put(R.id.btnFit, 10);
        sViewsWithIds.put(R.id.btnLandscape, 11);
        sViewsWithIds.put(R.id.btnLeft, 12);
        sViewsWithIds.put(R.id.btnPortrait, 13);
    }

    public SettingsBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and returns an Object[14] indexed by slot, which the
        // private constructor casts into typed view references.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }


    private SettingsBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The 1 tells the superclass there is one observable slot, the slot 0 used by
        // updateRegistration in setMeetingRoom; the casts must match the slot numbers the layout
        // assigns.
        super(bindingComponent, root, 1, (FrameLayout) bindings[9], (ImageView) bindings[8], (ImageView) bindings[4], (ImageView) bindings[7], (RadioButton) bindings[10], (RadioButton) bindings[13], (RadioButton) bindings[12], (RadioButton) bindings[11], (RadioGroup) bindings[3], (ReturnToolbar) bindings[1], (View) bindings[6], (View) bindings[5]);
        // This placeholder value is replaced at once by invalidateAll at the end of the
        // constructor.
        mDirtyFlags = -1L;
        // The tags were only used by mapBindings to locate views, so they are cleared once the
        // views are captured.
        imageView1.setTag(null);
        imageView2.setTag(null);
        imageView3.setTag(null);
        mboundView0 = (ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        mboundView2 = (ImageView) bindings[2];
        mboundView2.setTag(null);
        radioGroup.setTag(null);
        toolbar.setTag(null);
        firstView.setTag(null);
        secondView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 is part of every mask tested in executeBindings, so the next pass recomputes
            // and rebinds every view.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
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
    public void setMeetingRoom(@Nullable MeetingRoomBinding UiState) {
        // Registering slot 0 drops any listener on the previously set object and routes property
        // changes of the new one to onFieldChange with localFieldId 0.
        updateRegistration(0, UiState);
        meetingRoom = UiState;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    public void setHandler(@Nullable MeetingRoomHandler Presenter) {
        handler = Presenter;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed object, so any other slot reports no change and triggers no
        // rebind.
        switch (localFieldId) {
            default: {
                return false;
            }
            case 0: {
                return onUiStateChanged((MeetingRoomBinding) object, fieldId);
            }
        }
    }

    // Maps property ids of the ui state to their dirty flag bits
    private boolean onUiStateChanged(MeetingRoomBinding UiState, int fieldId) {
        // Id 0 signals that the whole object changed; bit 1 is in every state mask, so all
        // state-driven views refresh.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        if (fieldId == 37) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        if (fieldId == 97) {
            synchronized (this) {
                mDirtyFlags |= 8L;
            }
            return true;
        }
        if (fieldId == 3) {
            synchronized (this) {
                mDirtyFlags |= 16L;
            }
            return true;
        }
        if (fieldId == 57) {
            synchronized (this) {
                mDirtyFlags |= 32L;
            }
            return true;
        }
        if (fieldId == 131) {
            synchronized (this) {
                mDirtyFlags |= 64L;
            }
            return true;
        }
        // Returning false for an unlisted id leaves the dirty flags unchanged, so no rebind is
        // requested for it.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a change that arrives during this pass
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int uiStateSettingsIcon = 0;
        Drawable uiStateSettingsIconDrawable = null;
        int uiStateBusyViewVISIBLEViewGONE = 0;
        boolean uiStateIsBusy = false;
        int uiStatePausedViewVISIBLEViewGONE = 0;
        boolean uiStatePaused = false;
        java.lang.String uiStateSettingsTitle = null;
        android.widget.RadioGroup.OnCheckedChangeListener uiStateRotateListener = null;
        boolean uiStateIsEdit = false;
        int uiStateIsEditViewVISIBLEViewGONE = 0;
        MeetingRoomHandler Presenter = handler;
        MeetingRoomBinding UiState = meetingRoom;
        SettingsBinding2.ControlClickListener presenterControlClick = null;
        SettingsBinding2.MenuClickListener presenterMenuClick = null;
        SettingsBinding2.ExitClickListener presenterExitClick = null;
        SettingsBinding2.PauseClickListener presenterPauseClick = null;
        // 0x82 combines the handler bit and the full-refresh bit; state-only changes leave the
        // click listeners untouched.
        if ((dirtyFlags & 0x82L) != 0) {
            // With a null handler the four listener locals stay null, so the setOnClickListener
            // calls below clear any earlier listeners.
            if (Presenter != null) {
                // the click listeners are created once and rebound to the current presenter
                presenterControlClick = ((mControlClickListener == null) ? (mControlClickListener = new SettingsBinding2.ControlClickListener()) : mControlClickListener).bind(Presenter);
                presenterMenuClick = ((mMenuClickListener == null) ? (mMenuClickListener = new SettingsBinding2.MenuClickListener()) : mMenuClickListener).bind(Presenter);
                presenterExitClick = ((mExitClickListener == null) ? (mExitClickListener = new SettingsBinding2.ExitClickListener()) : mExitClickListener).bind(Presenter);
                presenterPauseClick = ((mPauseClickListener == null) ? (mPauseClickListener = new SettingsBinding2.PauseClickListener()) : mPauseClickListener).bind(Presenter);
            }
        }
        // 0xfd is every bit except the handler bit, so a handler-only change skips all state
        // reads.
        if (((dirtyFlags & 0xfdL)) != 0) {
            // Example: a change to property 131 sets bit 64, 0x40 & 0xc1 is nonzero, so getChecked
            // is read and drives the visibility of imageView1, imageView3 and firstView, while the
            // other masks miss bit 64 and their views stay as they are.
            if (((dirtyFlags & 0xc1L)) != 0) {
                if (UiState != null) {
                    // A null state object leaves this false, which makes the dependent views GONE;
                    // the other getters fall back to 0 or null in the same way.
                    uiStateIsEdit = UiState.getChecked();
                }
                if (((dirtyFlags & 0xc1L)) != 0) {
                    if (uiStateIsEdit) {
                        dirtyFlags |= 0x8000L;
                    }
                    else {
                        dirtyFlags |= 0x4000L;
                    }
                }
                uiStateIsEditViewVISIBLEViewGONE = (uiStateIsEdit) ? (View.VISIBLE) : (View.GONE);
            }
            if (((dirtyFlags & 0xa1L)) != 0) {
                if (UiState != null) {
                    uiStateIsBusy = UiState.getBusy();
                }
                if (((dirtyFlags & 0xa1L)) != 0) {
                    if (uiStateIsBusy) {
                        dirtyFlags |= 0x2000L;
                    }
                    else {
                        dirtyFlags |= 0x1000L;
                    }
                }
                uiStateBusyViewVISIBLEViewGONE = (uiStateIsBusy) ? (View.VISIBLE) : (View.GONE);
            }
            // The radio-group listener depends on no single property bit, so it is re-read only
            // when the whole object changes or a full refresh runs.
            if (((dirtyFlags & 0x81L)) != 0) {
                if (UiState != null) {
                    uiStateRotateListener = UiState.getCheckedListener();
                }
            }
            if (((dirtyFlags & 0x91L)) != 0) {
                if (UiState != null) {
                    uiStatePaused = UiState.getEditable();
                }
                if (((dirtyFlags & 0x91L)) != 0) {
                    if (uiStatePaused) {
                        dirtyFlags |= 0x800L;
                    }
                    else {
                        dirtyFlags |= 0x400L;
                    }
                }
                uiStatePausedViewVISIBLEViewGONE = (uiStatePaused) ? (View.VISIBLE) : (View.GONE);
            }
            if (((dirtyFlags & 0x89L)) != 0) {
                if (UiState != null) {
                    // Example: getRoomIndex returning 1 selects the first drawable, while
                    // returning 0 or 2 selects the second; a null state gives 0 and so the second.
                    uiStateSettingsIcon = UiState.getRoomIndex();
                }
                // icon value 1 selects the first drawable, anything else the second
                boolean uiStateSettingsIconIsFirst = (uiStateSettingsIcon == 1);
                if (((dirtyFlags & 0x89L)) != 0) {
                    if (uiStateSettingsIconIsFirst) {
                        dirtyFlags |= 0x200L;
                    }
                    else {
                        dirtyFlags |= 0x100L;
                    }
                }
                uiStateSettingsIconDrawable = uiStateSettingsIconIsFirst ? (getDrawableFromResource(mboundView2, 2131231077)) : (getDrawableFromResource(mboundView2, 2131231159));
            }
            if (((dirtyFlags & 0x85L)) != 0) {
                if (UiState != null) {
                    uiStateSettingsTitle = UiState.getKeyword();
                }
            }
        }
        // The four click targets use the same mask as the computation above, so they receive
        // either the rebound listeners or null.
        if ((dirtyFlags & 0x82L) != 0) {
            this.imageView1.setOnClickListener(presenterExitClick);
            this.imageView2.setOnClickListener(presenterControlClick);
            this.imageView3.setOnClickListener(presenterMenuClick);
            this.secondView.setOnClickListener(presenterPauseClick);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            this.imageView1.setVisibility(uiStateIsEditViewVISIBLEViewGONE);
            this.imageView3.setVisibility(uiStateIsEditViewVISIBLEViewGONE);
            this.firstView.setVisibility(uiStateIsEditViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            this.imageView2.setVisibility(uiStateBusyViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x89L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.mboundView2, uiStateSettingsIconDrawable);
        }
        if ((dirtyFlags & 0x91L) != 0) {
            // mboundView2 has its drawable and its visibility set from separate masks, so a change
            // to property 97 alone swaps the image without touching visibility.
            this.mboundView2.setVisibility(uiStatePausedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x81L) != 0) {
            this.radioGroup.setOnCheckedChangeListener(uiStateRotateListener);
        }
        if ((dirtyFlags & 0x85L) != 0) {
            this.toolbar.setTitle(uiStateSettingsTitle);
        }
    }

    public static class PauseClickListener implements View.OnClickListener {

        private MeetingRoomHandler mPresenter;

        /**
         * Returns itself only when given a non-null handler, so binding null yields a null
         * listener that removes the click handling from the view.
         */
        public SettingsBinding2.PauseClickListener bind(MeetingRoomHandler value) {
            mPresenter = value;
            return value == null ? null : this;
        }


        @Override
        public void onClick(View arg0) {
            mPresenter.onPauseClick(arg0);
        }

    }

    public static class ExitClickListener implements View.OnClickListener {

        private MeetingRoomHandler mPresenter;

        public SettingsBinding2.ExitClickListener bind(MeetingRoomHandler value) {
            mPresenter = value;
            return value == null ? null : this;
        }


        @Override
        public void onClick(View arg0) {
            mPresenter.onExitClick(arg0);
        }

    }

    public static class MenuClickListener implements View.OnClickListener {

        private MeetingRoomHandler mPresenter;

        public SettingsBinding2.MenuClickListener bind(MeetingRoomHandler value) {
            mPresenter = value;
            return value == null ? null : this;
        }


        @Override
        public void onClick(View arg0) {
            mPresenter.onMenuClick(arg0);
        }

    }

    public static class ControlClickListener implements View.OnClickListener {

        private MeetingRoomHandler mPresenter;

        public SettingsBinding2.ControlClickListener bind(MeetingRoomHandler value) {
            mPresenter = value;
            return value == null ? null : this;
        }


        @Override
        public void onClick(View arg0) {
            mPresenter.onControlClick(arg0);
        }

    }

}
