/*
 * Binds a schedule view model and a record click handler to a page detail layout with AndroidX
 * data binding, on top of the toolbar views held by ToolbarBinding. Setters and model change
 * notices set bits in dirtyFlags and request a rebind. executeBindings later takes and clears
 * those bits and updates only the views whose inputs changed. The switch and edit text write user
 * changes back into the model through inverse binding listeners. Clicks on the back icon, title
 * text and action button are forwarded to the handler. The constructor ends with invalidateAll, so
 * the first pass sets every view and attaches the listeners that only a full invalidation
 * attaches.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lantemex.sharehubclientv3001.R;
import com.lantemex.sharehubclientv3001.model.ScheduleViewModel;
import com.lantemex.sharehubclientv3001.click.RecordClickHandler;
import com.lantemex.sharehubclientv3001.ui.listener.PositionClickListener;
import com.lantemex.sharehubclientv3001.view.cutsomView.ReturnToolbar;

public class PageDetailBinding extends ToolbarBinding implements PositionClickListener.PositionClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewIdToIndex;

    static {
        // Gives the views that have no binding expressions fixed slots 15 to 19, so mapBindings
        // puts them at indexes the private constructor reads back by position.
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.id_view_return, 15);
        viewIdToIndex.put(R.id.id_image_more, 16);
        viewIdToIndex.put(R.id.id_image_back, 17);
        viewIdToIndex.put(R.id.id_text_status, 18);

        viewIdToIndex.put(R.id.id_text_del, 19);
    }

    // callbacks
    @Nullable
    private PageDetailBinding.ConfirmClickListener confirmListener;

    /**
     * Created lazily and reused by executeBindings, like confirmListener, so a handler change only
     * swaps the wrapped handler instead of allocating a new listener.
     */
    @Nullable
    private PageDetailBinding.CancelClickListener cancelListener;

    // writes the switch state back to the model
    private InverseBindingListener switchCallback = new InverseBindingListener() {

        @Override
        public void onChange() {
            // With no model set, the toggle only changes the view and nothing is written back.
            boolean isChecked = switchView.isChecked();
            com.lantemex.sharehubclientv3001.model.ScheduleViewModel ScheduleViewModel = fileModel;

            boolean modelJavaLangBooleanFalseJavaLangBooleanTrue = (ScheduleViewModel != null) ? true : false;
            if (modelJavaLangBooleanFalseJavaLangBooleanTrue) {
                ScheduleViewModel.setEditing(isChecked);
            }
        }
    };

    // writes the edited text back to the model
    private InverseBindingListener textCallback = new InverseBindingListener() {

        @Override
        public void onChange() {
            // Reads the current text and stores it as the model's note; before setFileModel the
            // typed text stays only in the view.
            String textString = TextViewBindingAdapter.getTextString(editText);
            com.lantemex.sharehubclientv3001.model.ScheduleViewModel ScheduleViewModel = fileModel;

            boolean modelJavaLangBooleanFalseJavaLangBooleanTrue =  (ScheduleViewModel != null) ? true : false;
            if (modelJavaLangBooleanFalseJavaLangBooleanTrue) {
                ScheduleViewModel.setNote(textString);
            }
        }
    };

    /**
     * Dirty bits: 0x1 means the model was replaced or all its properties changed, 0x2 the click
     * handler, 0x4 count, 0x8 editing, 0x10 note, 0x20 day, and 0x40 full invalidation. Higher
     * bits are set only on the local copy in executeBindings; of those, only 0x8000 and 131072 are
     * read back. The starting value -1 is replaced by 0x40 when the constructor calls
     * invalidateAll.
     */
    private long dirtyFlags = -1;

    @NonNull
    private final TextView titleText2;

    @NonNull
    private final TextView subtitleText2;

    @NonNull
    private final TextView summaryText;

    @NonNull
    private final TextView pageCountText;

    @NonNull
    private final SwitchCompat switchView;

    @NonNull
    private final EditText editText;

    @NonNull
    private final Button actionButton;

    @NonNull
    private final View.OnClickListener clickListener;

    public PageDetailBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // mapBindings collects 20 views from the inflated layout into an array indexed by the
        // viewIdToIndex slots, which the private constructor unpacks.
        this(component, root, mapBindings(component, root, 20, includedLayouts, viewIdToIndex));
    }

    @Override
    public boolean hasPendingBindings() {
        // Locked because setters, change notices and executeBindings all read or write dirtyFlags;
        // any bit still set means a rebind is due.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 is part of every mask tested in executeBindings, so the next pass recomputes
            // every view and also attaches the switch, text and button listeners, which nothing
            // else triggers. It replaces rather than ORs, since the full pass covers all other
            // bits.
            dirtyFlags = 0x40;
        }
        requestRebind();
    }

    private PageDetailBinding(@Nullable DataBindingComponent component, @NonNull View root, @NonNull Object[] bindings) {
        // Indexes must match the layout and viewIdToIndex: slot 0 is the root layout, 15 to 19 are
        // the unbound views, and the rest are image and text views handed to ToolbarBinding. The 1
        // is the number of observed local fields, the one slot used by setFileModel.
        super(component, root, 1, (ConstraintLayout) bindings[0], (ImageView) bindings[9], (ImageView) bindings[17],
                (ImageView) bindings[1], (ImageView) bindings[13], (ImageView) bindings[11],
                (ReturnToolbar) bindings[15], (TextView) bindings[18], (TextView) bindings[4],
                (TextView) bindings[2], (TextView) bindings[19], (TextView) bindings[3], (View) bindings[16]);

        // Clears the view tags that mapBindings used to find these views; the views fetched below
        // get the same treatment.
        this.root.setTag(null);
        this.backIcon.setTag(null);
        this.menuIcon.setTag(null);
        this.shareIcon.setTag(null);
        this.moreIcon.setTag(null);

        TextView tempTextName = (TextView) bindings[10];
        this.titleText2 = tempTextName;
        this.titleText2.setTag(null);

        TextView tempTextGroup = (TextView) bindings[12];
        this.subtitleText2 = tempTextGroup;
        this.subtitleText2.setTag(null);

        TextView tempTextCount = (TextView) bindings[14];
        this.summaryText = tempTextCount;
        this.summaryText.setTag(null);

        TextView tempTextStatus = (TextView) bindings[5];
        this.pageCountText = tempTextStatus;
        this.pageCountText.setTag(null);

        SwitchCompat tempSwitchView = (SwitchCompat) bindings[6];
        this.switchView = tempSwitchView;
        this.switchView.setTag(null);

        EditText tempEditView = (EditText) bindings[7];
        this.editText = tempEditView;
        this.editText.setTag(null);

        Button buttonView = (Button) bindings[8];
        this.actionButton = buttonView;
        this.actionButton.setTag(null);

        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.countText.setTag(null);

        setRootTag(root);
        // The action button's listener is given this binding as its callback and the id 1;
        // onItemClick ignores the id.
        this.clickListener = new PositionClickListener(this, 1);
        // Must come last: it schedules the first full pass, which needs every final view field
        // assigned above.
        invalidateAll();
    }

    @Override
    public void setPickerModel(@Nullable com.lantemex.sharehubclientv3001.click.RecordClickHandler click) {
        // The handler is stored before bit 0x2 is marked, so the pass that requestRebind schedules
        // reads the new value. A null handler makes that pass clear the back icon and title click
        // listeners.
        this.pickerModel = click;
        synchronized (this) {
            dirtyFlags |= 0x2;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so a change that arrives while views are
        // being set marks fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // These defaults apply when the model is null: day 0, which hides the icons and shows the
        // action button; count 0; all-day false; and null texts.
        int days = 0;
        int viewVisibility = 0;
        int iconVisibility = 0;

        String switchString = null;
        String switchDayOfWeek = null;
        boolean switchStatus = false;

        String pageString = null;
        String countString = null;
        int countValues = 0;
        boolean countUnset = false;
        String textName = null;
        String textGroup = null;
        boolean modelEditingFlag = false;
        boolean modelDay0 = false;
        boolean modelDay1 = false;
        boolean modelDay2 = false;
        boolean buttonShown = true;

        ConfirmClickListener ConfirmClickListener = null;
        com.lantemex.sharehubclientv3001.click.RecordClickHandler Click = this.pickerModel;
        com.lantemex.sharehubclientv3001.model.ScheduleViewModel ScheduleViewModel = this.fileModel;
        String modelNote = null;
        Drawable menuDrawable = null;

        CancelClickListener CancelClickListener = null;

        // Mask 66 is 0x2 or 0x40, so listeners are rebuilt when the handler changes or on full
        // invalidation. With a null handler both stay null.
        if ((dirtyFlags & 66) != 0) {
            if(Click != null) {

                ConfirmClickListener tempConfirm = confirmListener;
                if(tempConfirm == null) {
                    tempConfirm = new ConfirmClickListener();
                    confirmListener = tempConfirm;
                }
                // setModel returns the listener itself only for a non-null handler, which the
                // enclosing check already guarantees.
                ConfirmClickListener = tempConfirm.setModel(Click);

                CancelClickListener tempCancel = cancelListener;
                if(tempCancel == null) {
                    tempCancel = new CancelClickListener();
                    cancelListener = tempCancel;
                }
                CancelClickListener = tempCancel.setModel(Click);
            }
        }

        // Mask 125 covers every model bit (0x1, 0x4, 0x8, 0x10, 0x20, 0x40), so all model work is
        // skipped when only the handler changed.
        if((dirtyFlags & 125) != 0) {
            // Mask 65 is 0x1 or 0x40. Group name, all-day and time have no property bit of their
            // own, so they refresh only when the model is replaced, fully changed or fully
            // invalidated.
            if ((dirtyFlags & 65) != 0) {
                if (ScheduleViewModel != null) {
                    textGroup = ScheduleViewModel.getGroupName();
                    switchStatus = ScheduleViewModel.isAllDay();
                    textName = ScheduleViewModel.getTime();
                }
                if ((dirtyFlags & 65) != 0) {
                    if (switchStatus) {
                        dirtyFlags |= 4096;
                    }
                    else {
                        dirtyFlags |= 2048;
                    }
                }
                // The count text shows the group name formatted into a string resource, and the
                // subtitle shows the time the same way; with a null model the format receives
                // null.
                String tempGroupName = countText.getResources().getString(2131689906);
                countString = String.format(tempGroupName, textGroup);

                // The menu icon is one of two drawable resources, chosen by the all-day flag.
                menuDrawable = getDrawableFromResource(this.menuIcon, switchStatus ? 2131231143 : 2131231144);

                String tempSubTitle = this.subtitleText.getResources().getString(2131689904);
                String tempSubTitleString = String.format(tempSubTitle, textName);
                pageString = tempSubTitleString;
            }

            // Mask 69 is 0x1, 0x4 or 0x40. A count of -1 means unset: it sets 262144 and later
            // shows a fixed string. Any other count sets 131072 so the number is formatted, e.g. 5
            // is formatted into the text as 5.
            if ((dirtyFlags & 69) != 0) {
                if (ScheduleViewModel != null) {
                    countValues = ScheduleViewModel.getCount();
                }
                if(countValues == -1) {
                    countUnset = true;
                }
                if ((dirtyFlags & 69) != 0) {
                    if (countUnset) {
                        dirtyFlags |= 262144;
                    }
                    else {
                        dirtyFlags |= 131072;
                    }
                }
            }

            // Mask 81 is 0x1, 0x10 or 0x40, so the note is reread only for these changes.
            if ((dirtyFlags & 81) != 0) {
                if (ScheduleViewModel != null) {
                    modelNote = ScheduleViewModel.getNote();
                }
            }

            // Mask 97 is 0x1, 0x20 or 0x40. Day 2 gives the icons and side texts visibility 0
            // (VISIBLE), other days 8 (GONE). Day 0 picks one button label and every other day the
            // other. 0x8000 is set when the day is not 0 so the day-1 test below runs.
            if ((dirtyFlags & 97) != 0) {
                if (ScheduleViewModel != null) {
                    days = ScheduleViewModel.getDay();
                }
                if(days == 2) {
                    modelDay2 = true;
                }
                if(days == 0) {
                    modelDay0 = true;
                }
                if ((dirtyFlags & 97) != 0) {
                    if (modelDay2) {
                        dirtyFlags |= 16384;
                    }
                    else {
                        dirtyFlags |= 8192;
                    }
                }

                if ((dirtyFlags & 97) != 0) {

                    if(modelDay0) {
                        dirtyFlags = dirtyFlags | 0x400;
                        dirtyFlags = dirtyFlags | 0x10000;
                    }
                    else {
                        dirtyFlags = dirtyFlags | 0x200;
                        dirtyFlags = dirtyFlags | 0x8000;
                    }
                }

                String tempSwitchString = null;
                iconVisibility = modelDay2 ? 0 : 8;
                tempSwitchString = modelDay0 ? actionButton.getResources().getString(2131689659) : actionButton.getResources().getString(2131689663);
                switchString = tempSwitchString;
            }

            // Mask 73 is 0x1, 0x8 or 0x40 and covers the editing flag that drives the switch.
            if ((dirtyFlags & 73) != 0) {
                if (ScheduleViewModel != null) {
                    modelEditingFlag = ScheduleViewModel.isEditing();
                }
            }
        }

        // 131072 was set only for a count other than -1; e.g. count 3 is formatted into the string
        // resource as 3.
        if((dirtyFlags & 131072) != 0)  {
            String tempSwitchDayOfWeek = pageCountText.getResources().getString(2131689969);
            String tempDayOfWeek = String.format(tempSwitchDayOfWeek, countValues);
            switchDayOfWeek = tempDayOfWeek;
        }

        // 0x8000 is set only when the day is not 0, so modelDay1 stays false for day 0, where it
        // is not consulted.
        if ((dirtyFlags & 32768) != 0) {
            modelDay1 = (days == 1) ? true : false;
        }

        // Worked values: day 0 keeps buttonShown true; day 1 sets it true; day 2 or any other
        // value sets it false, so the button gets GONE (8). With no model the day is 0 and the
        // button shows.
        if ((dirtyFlags & 97) != 0) {
            // the button is shown for day 0, otherwise only for day 1
            if(!modelDay0) {
                buttonShown = modelDay1;
            }
            if ((dirtyFlags & 97) != 0) {
                dirtyFlags |= buttonShown ? 256 : 128;
            }

            viewVisibility = buttonShown ? 0 : 8;
        }

        if((dirtyFlags & 69) != 0) {
            if(countUnset) {
                // An unset count (-1) shows this fixed string instead of a formatted number.
                switchDayOfWeek = pageCountText.getResources().getString(2131689803);
            }
        }
        else {
            switchDayOfWeek = null;
        }

        if((dirtyFlags & 97) != 0) {
            // The three icons and three texts share one visibility from the day, so they appear
            // together only for day 2.
            backIcon.setVisibility(iconVisibility);
            shareIcon.setVisibility(iconVisibility);
            moreIcon.setVisibility(iconVisibility);

            titleText2.setVisibility(iconVisibility);
            subtitleText2.setVisibility(iconVisibility);
            summaryText.setVisibility(iconVisibility);

            TextViewBindingAdapter.setText(actionButton, switchString);
            actionButton.setVisibility(viewVisibility);
        }

        if ((dirtyFlags & 66) != 0) {
            // Back icon clicks go to the handler's primary method and title text clicks to its
            // secondary one; both get null when no handler is set.
            backIcon.setOnClickListener(ConfirmClickListener);
            titleText.setOnClickListener(CancelClickListener);
        }

        if ((dirtyFlags & 65) != 0) {
            ImageViewBindingAdapter.setImageDrawable(menuIcon, menuDrawable);

            TextViewBindingAdapter.setText(subtitleText, pageString);
            TextViewBindingAdapter.setText(countText, countString);
        }

        if ((dirtyFlags & 69) != 0) {
            TextViewBindingAdapter.setText(pageCountText, switchDayOfWeek);
        }

        if ((dirtyFlags & 73) != 0) {
            // The switch shows the editing flag, and switchCallback writes user toggles back
            // through setEditing.
            CompoundButtonBindingAdapter.setChecked(switchView, modelEditingFlag);
        }

        // Only 0x40 reaches this block, so the inverse listeners and the button listener are
        // attached on a full invalidation, not on every model change.
        if ((dirtyFlags & 64) != 0) {
            CompoundButtonBindingAdapter.setListeners(switchView, null, switchCallback);
            TextViewBindingAdapter.setTextWatcher(editText, null, null, null, textCallback);
            actionButton.setOnClickListener(clickListener);
        }

        if ((dirtyFlags & 81) != 0) {
            TextViewBindingAdapter.setText(editText, modelNote);
        }

    }

    @Override
    public void setFileModel(@Nullable com.lantemex.sharehubclientv3001.model.ScheduleViewModel ScheduleViewModel) {
        // Local field slot 0 observes the model, so its property notices reach onFieldChange with
        // localFieldId 0.
        updateRegistration(0, ScheduleViewModel);
        this.fileModel = ScheduleViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object obj, int fieldId) {
        // Only local field 0, the model from setFileModel, is observed; any other id reports no
        // change.
        switch(localFieldId) {
            case -1:
            default: {
                break;
            }
            case 0: {
                return this.onChangePage((ScheduleViewModel) obj, fieldId);
            }
        }
        return false;
    }

    /**
     * Maps a model property id to a dirty bit: 0 (all properties) to 0x1, 58 to 0x4, 117 to 0x8, 9
     * to 0x10 and 21 to 0x20. Returning true asks for a rebind; unknown ids return false and leave
     * the flags alone.
     */
    private boolean onChangePage(ScheduleViewModel obj, int option) {
        boolean objFalse = true;
        if(option == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags | 0x1;
            }
            return objFalse;
        }
        if (option == 58) {
            synchronized (this) {
                dirtyFlags |= 0x4;
            }
            return objFalse;
        }
        if (option == 117) {
            synchronized (this) {
                dirtyFlags |= 0x8;
            }
            return objFalse;
        }
        if (option == 9) {
            synchronized (this) {
                dirtyFlags |= 0x10;
            }
            return objFalse;
        }
        if (option == 21) {
            synchronized (this) {
                dirtyFlags |= 0x20;
            }
            return objFalse;
        }
        return false;
    }

    @Override
    public final void onItemClick(int callbackId, @Nullable View root) {
        com.lantemex.sharehubclientv3001.click.RecordClickHandler Click = this.pickerModel;
        com.lantemex.sharehubclientv3001.model.ScheduleViewModel ScheduleViewModel = this.fileModel;

        if((Click != null ? 1 : 0) != 0) {
            Click.onRecordStatusClick(root, ScheduleViewModel);
        }
    }

    /**
     * Wraps the handler so one listener object can be reused across rebinds. onClick needs a
     * non-null handler, which executeBindings checks before calling setModel.
     */
    public static class ConfirmClickListener implements View.OnClickListener {
        private RecordClickHandler value;

        public ConfirmClickListener setModel(@Nullable RecordClickHandler value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            value.onRecordPrimaryClick(view);
        }
    }

    /**
     * Same pattern as ConfirmClickListener but forwards to the secondary click method;
     * executeBindings attaches it to the title text.
     */
    public static class CancelClickListener implements View.OnClickListener {
        private RecordClickHandler value;

        public CancelClickListener setModel(@Nullable RecordClickHandler value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            value.onRecordSecondaryClick(view);
        }
    }
}
