/*
 * Binds a form layout to a ChoiceState model and a CreateStartVotePresenter. Setters and model
 * property changes raise bits in dirtyFlags, and executeBindings later snapshots those bits and
 * pushes only the affected values into the views. Bit 0x1 stands for the whole model, 0x2 for the
 * presenter, 0x4 to 0x40 for single model properties and 0x80 for a full rebind; each view update
 * is guarded by a mask of the bits it depends on. Text typed into two edit fields flows back to
 * the model through inverse listeners, and two click listeners route through onItemClick to the
 * presenter.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.lantemex.sharehubclientv3001.R;
import com.lantemex.sharehubclientv3001.click.CreateStartVotePresenter;
import com.lantemex.sharehubclientv3001.model.ChoiceState;
import com.lantemex.sharehubclientv3001.model.ViewBindings;
import com.lantemex.sharehubclientv3001.ui.listener.PositionClickListener;
import com.lantemex.sharehubclientv3001.view.cutsomView.ReturnToolbar;

public class RadioGroupBinding2 extends RadioFormBinding implements PositionClickListener.PositionClickCallback {
    /**
     * No included layouts, so mapBindings receives null for them.
     */
    private static final IncludedLayouts includes = null;
    /**
     * Maps view ids to binding slots for views that carry no binding expressions; it is filled
     * once in the static block.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    /**
     * Cached click listener for secondImage, reused across rebinds and pointed at the current
     * presenter each time.
     */
    private ViewClickListener clickHandler;
    // Writes the keyword field's text back into the data model.
    private InverseBindingListener titleWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // executeBindings also fills inputField from getKeyword, so typing keeps the keyword
            // property in step; with a null model the edit is dropped.
            String text = TextViewBindingAdapter.getTextString(RadioGroupBinding2.this.inputField);
            ChoiceState dataModelGet = RadioGroupBinding2.this.mDataModel;
            if (dataModelGet != null) {
                dataModelGet.setKeyword(text);
            }
        }
    };
    // Writes the title field's text back into the data model.
    private InverseBindingListener nameWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Same pattern for editText, whose displayed text comes from getTitle.
            String text = TextViewBindingAdapter.getTextString(RadioGroupBinding2.this.editText);
            ChoiceState dataModelGet = RadioGroupBinding2.this.mDataModel;
            if (dataModelGet != null) {
                dataModelGet.setTitle(text);
            }
        }
    };
    /**
     * Starts at -1 so that every bit is set and hasPendingBindings reports true until the
     * constructor's invalidateAll narrows it to 0x80.
     */
    private long dirtyFlags = -1L;
    private final ConstraintLayout rootLayout;
    private final EditText editText;
    /**
     * Listener with callback id 1; it is attached to firstImage on a full rebind and handled in
     * onItemClick.
     */
    private final View.OnClickListener positiveClickListener;
    /**
     * Listener with callback id 2; it is attached to submitButton and handled in onItemClick.
     */
    private final View.OnClickListener negativeClickListener;

    public RadioGroupBinding2(DataBindingComponent bindingComponent, View root) {
        // The 26 slots cover binding indices 0 to 25, and the private constructor casts each slot
        // to its view type.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 26, includes, viewsWithIds));
    }

    static {
        // Indices 22 to 25 are found by view id rather than by binding tag, and they reach the
        // superclass as plain views and a TextView.
        viewsWithIds.put(R.id.view1, 22);
        viewsWithIds.put(R.id.view2, 23);
        viewsWithIds.put(R.id.view3, 24);
        viewsWithIds.put(R.id.text5, 25);
    }

    private RadioGroupBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 gives a single observable slot, index 0, which holds the data
        // model.
        super(bindingComponent, root, 1, (Button) bindings[21], (EditText) bindings[9], (ImageView) bindings[11], (ImageView) bindings[10],
                (RadioButton) bindings[14], (RadioButton) bindings[19], (RadioButton) bindings[18], (RadioButton) bindings[8],
                (RadioButton) bindings[7], (RadioButton) bindings[6], (RadioButton) bindings[20], (RadioButton) bindings[17],
                (RadioButton) bindings[13], (RadioButton) bindings[16], (RadioButton) bindings[15], (RadioGroup) bindings[12],
                (RadioGroup) bindings[5], (ReturnToolbar) bindings[1], (TextView) bindings[25], (TextView) bindings[3], (View) bindings[22],
                (View) bindings[23], (View) bindings[24], (View) bindings[2]);
        // Clears the tags that mapBindings used to find these views; setRootTag below then tags
        // the root with this binding.
        this.submitButton.setTag(null);
        this.inputField.setTag(null);
        this.firstImage.setTag(null);
        this.secondImage.setTag(null);

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        this.editText = (EditText) bindings[4];
        this.editText.setTag(null);

        this.radioButton1.setTag(null);
        this.radioButton2.setTag(null);
        this.radioButton3.setTag(null);
        this.radioButton4.setTag(null);
        this.radioButton5.setTag(null);
        this.radioButton6.setTag(null);
        this.radioButton7.setTag(null);
        this.radioButton8.setTag(null);
        this.radioButton9.setTag(null);
        this.radioButton10.setTag(null);
        this.radioButton11.setTag(null);
        this.groupOne.setTag(null);
        this.groupTwo.setTag(null);
        this.toolbar.setTag(null);
        this.titleText.setTag(null);
        this.divider.setTag(null);
        setRootTag(root);

        // Both listeners call back into onItemClick with their own id, so one switch handles both
        // clicks.
        this.positiveClickListener = new PositionClickListener(this, 1);
        this.negativeClickListener = new PositionClickListener(this, 2);

        // Sets the full-rebind bit and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void setPresenter(CreateStartVotePresenter presenter) {
        this.mPresenter = presenter;
        // Bit 0x2 marks only the presenter; executeBindings uses it to refresh the secondImage
        // click handler.
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    public void setDataModel(ChoiceState dataModel) {
        // Registers the model in slot 0 so that its property changes arrive in onFieldChange; a
        // new model replaces the previous registration.
        updateRegistration(0, dataModel);
        this.mDataModel = dataModel;
        synchronized (this) {
            // Bit 0x1 is in every model mask, so replacing the model refreshes all model-driven
            // views.
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, including the initial -1, means executeBindings still has work to
            // do.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x80 alone is enough because every guard mask in
            // executeBindings includes it.
            this.dirtyFlags = 128L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int index, Object argObject, int fieldId) {
        // Only slot 0 is registered, so changes reported for any other index are ignored.
        if (index != 0) {
            return false;
        }
        return onChangeViewModel((ChoiceState) argObject, fieldId);
    }

    // Maps the data model's property ids to their dirty flag bits.
    private boolean onChangeViewModel(ChoiceState dataModel, int fieldId) {
        // Field id 0 means all properties changed and maps to 0x1, like a new model. Each other id
        // marks one property: for example, id 135 sets 0x8, which sits only in the 0x89 mask, so
        // only the view-mode radios refresh. Unknown ids return false and leave the binding
        // untouched.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 106) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }
            return true;
        } else if (fieldId == 135) {
            synchronized (this) {
                this.dirtyFlags |= 8L;
            }
            return true;
        } else if (fieldId == 105) {
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 31) {
            synchronized (this) {
                this.dirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 26) {
            synchronized (this) {
                this.dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFl;
        // Snapshot and clear under the lock, so bits set while binding runs are kept for a later
        // pass instead of being lost.
        synchronized (this) {
            dirtyFl = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        CreateStartVotePresenter presenterGet = this.mPresenter;
        ChoiceState dataModelGet = this.mDataModel;

        ViewClickListener clickHandlerGet;
        // 0x82 covers presenter changes and full rebinds; with no presenter the handler is null
        // and secondImage gets no click listener.
        if ((dirtyFl & 0x82L) != 0L && presenterGet != null) {
            ViewClickListener cachedHandler = this.clickHandler;
            if (cachedHandler == null) {
                cachedHandler = new ViewClickListener();
                this.clickHandler = cachedHandler;
            }
            clickHandlerGet = cachedHandler.setPresenter(presenterGet);
        } else {
            clickHandlerGet = null;
        }

        boolean readOnly;
        boolean enabled;
        String buttonText;
        RadioGroup.OnCheckedChangeListener sortChangeListenerGet;
        int modeThreeVisibility;
        Drawable radioButton7Background;
        Drawable radioButton8Background;
        Drawable radioButton3Background;
        Drawable radioButton10Background;
        int editVisibility;
        int clearImageVisibility;
        Object selectedImage;
        String title;
        RadioGroup.OnCheckedChangeListener typeChangeListenerGet;
        boolean modeIsTwo;
        String keyword;
        boolean modeIsOne;
        Drawable radioButton2Background;
        boolean modeIsThree;

        // 0xfd is every bit except the presenter's, so a presenter-only change skips all model
        // reads.
        if ((dirtyFl & 0xfdL) != 0L) {
            // readOnly, enabled and the two group listeners are read only on a whole-model change
            // (0x1) or a full rebind, never on single-property changes.
            long stateDirty = dirtyFl & 0x81L;
            if (stateDirty != 0L) {
                if (dataModelGet != null) {
                    readOnly = dataModelGet.getReadOnly();
                    sortChangeListenerGet = dataModelGet.getSortChangeListener();
                    typeChangeListenerGet = dataModelGet.getTypeChangeListener();
                    enabled = dataModelGet.getEnabled();
                } else {
                    // A null model counts as not read-only and not enabled: the editor views show,
                    // and both groups get no listener.
                    readOnly = false;
                    sortChangeListenerGet = null;
                    typeChangeListenerGet = null;
                    enabled = false;
                }
                if (stateDirty != 0L) {
                    // Records the branch in the local flags; 0x100 (not read-only) later gates the
                    // choice of toolbar title.
                    if (readOnly) {
                        dirtyFl |= 0x200L;
                    } else {
                        dirtyFl |= 0x100L;
                    }
                }
                if ((dirtyFl & 0x100L) != 0L) {
                    dirtyFl |= enabled ? 0x80000000L : 0x40000000L;
                }
                boolean notEnabled = !enabled;
                if ((dirtyFl & 0x81L) != 0L) {
                    if (notEnabled) {
                        dirtyFl |= 0x8000L | 0x8000000L;
                    } else {
                        dirtyFl |= 0x4000L | 0x4000000L;
                    }
                }
                // 0 and 8 are View.VISIBLE and View.GONE, so editText, titleText and divider show
                // only while enabled is false.
                editVisibility = notEnabled ? 0 : 8;
                // The button text switches between two string resources on enabled.
                buttonText = submitButton.getResources().getString(notEnabled ? 2131689862 : 2131689915);
            } else {
                buttonText = null;
                readOnly = false;
                sortChangeListenerGet = null;
                typeChangeListenerGet = null;
                enabled = false;
                editVisibility = 0;
            }

            // The title is re-read on 0x4, on a new model or on a full rebind; otherwise it stays
            // null and its setter below is skipped.
            if ((dirtyFl & 0x85L) != 0L && dataModelGet != null) {
                title = dataModelGet.getTitle();
            } else {
                title = null;
            }

            long expandedDirty = dirtyFl & 0xc1L;
            if (expandedDirty != 0L) {
                boolean expanded;
                if (dataModelGet != null) {
                    expanded = dataModelGet.getExpanded();
                } else {
                    expanded = false;
                }
                if (expandedDirty != 0L) {
                    dirtyFl |= expanded ? 0x20000L : 0x10000L;
                }
                // firstImage is visible only while the model reports expanded.
                clearImageVisibility = expanded ? 0 : 8;
            } else {
                clearImageVisibility = 0;
            }

            if ((dirtyFl & 0xa1L) != 0L && dataModelGet != null) {
                // The selected item is passed as a plain Object to ViewBindings.loadAnyImage for
                // secondImage.
                selectedImage = dataModelGet.getSelectedItem();
            } else {
                selectedImage = null;
            }

            if ((dirtyFl & 0x91L) != 0L && dataModelGet != null) {
                keyword = dataModelGet.getKeyword();
            } else {
                keyword = null;
            }

            long viewModeDirty = dirtyFl & 0x89L;
            if (viewModeDirty != 0L) {
                int viewMode;
                if (dataModelGet != null) {
                    viewMode = dataModelGet.getViewMode();
                } else {
                    viewMode = 0;
                }
                // Example: viewMode 2 sets only modeIsTwo. The option buttons 2, 3, 7, 8 and 10
                // become visible with the background used outside mode 1, radioButton5 and
                // radioButton3 are checked, and buttons 1, 9 and 11 are gone. A null model reads
                // as mode 0: nothing is checked, and both button sets are hidden.
                modeIsOne = viewMode == 1;
                modeIsThree = viewMode == 3;
                modeIsTwo = viewMode == 2;
                if (viewModeDirty != 0L) {
                    if (modeIsOne) {
                        dirtyFl |= 0x800L | 0x2000L | 0x80000L | 0x800000L | 0x2000000L | 0x20000000L;
                    } else {
                        dirtyFl |= 0x400L | 0x1000L | 0x40000L | 0x400000L | 0x1000000L | 0x10000000L;
                    }
                }
                if ((dirtyFl & 0x89L) != 0L) {
                    dirtyFl |= modeIsThree ? 0x200000000L : 0x100000000L;
                }
                radioButton8Background = modeIsOne
                        ? ViewDataBinding.getDrawableFromResource(radioButton8, 2131230865)
                        : ViewDataBinding.getDrawableFromResource(radioButton8, 2131230864);
                radioButton3Background = modeIsOne
                        ? ViewDataBinding.getDrawableFromResource(radioButton3, 2131230865)
                        : ViewDataBinding.getDrawableFromResource(radioButton3, 2131230864);
                radioButton2Background = modeIsOne
                        ? ViewDataBinding.getDrawableFromResource(radioButton2, 2131230865)
                        : ViewDataBinding.getDrawableFromResource(radioButton2, 2131230864);
                radioButton7Background = modeIsOne
                        ? ViewDataBinding.getDrawableFromResource(radioButton7, 2131230865)
                        : ViewDataBinding.getDrawableFromResource(radioButton7, 2131230864);
                radioButton10Background = modeIsOne
                        ? ViewDataBinding.getDrawableFromResource(radioButton10, 2131230865)
                        : ViewDataBinding.getDrawableFromResource(radioButton10, 2131230864);
                modeThreeVisibility = modeIsThree ? 0 : 8;
            } else {
                modeIsOne = false;
                radioButton2Background = null;
                modeThreeVisibility = 0;
                modeIsTwo = false;
                radioButton3Background = null;
                modeIsThree = false;
                radioButton7Background = null;
                radioButton8Background = null;
                radioButton10Background = null;
            }
        } else {
            // No model-related bit is set, so this is a presenter-only pass: these are
            // placeholders, every model setter below is skipped by its mask, and only the 0x82
            // handler update runs.
            modeIsOne = false;
            editVisibility = 0;
            keyword = null;
            radioButton2Background = null;
            buttonText = null;
            readOnly = false;
            typeChangeListenerGet = null;
            sortChangeListenerGet = null;
            clearImageVisibility = 0;
            selectedImage = null;
            title = null;
            modeThreeVisibility = 0;
            modeIsTwo = false;
            enabled = false;
            radioButton3Background = null;
            modeIsThree = false;
            radioButton7Background = null;
            radioButton8Background = null;
            radioButton10Background = null;
        }

        // Computed outside the model block because it combines modeIsOne and modeIsTwo;
        // radioButton3 is checked and the option buttons are shown in modes 1 and 2.
        long viewModeDirty = dirtyFl & 0x89L;
        boolean modeOneOrTwo;
        int optionVisibility;
        if (viewModeDirty != 0L) {
            if (modeIsOne) {
                modeOneOrTwo = true;
            } else {
                modeOneOrTwo = modeIsTwo;
            }
            if (viewModeDirty != 0L) {
                dirtyFl |= modeOneOrTwo ? 0x200000L : 0x100000L;
            }
            optionVisibility = modeOneOrTwo ? 0 : 8;
        } else {
            optionVisibility = 0;
            modeOneOrTwo = false;
        }

        String toolbarTitle;
        // 0x100 is set only on a state pass where the model is not read-only; enabled then chooses
        // between two title resources.
        if ((dirtyFl & 0x100L) != 0L) {
            toolbarTitle = toolbar.getResources().getString(enabled ? 2131689974 : 2131689595);
        } else {
            toolbarTitle = null;
        }
        long stateDirty = dirtyFl & 0x81L;
        if (stateDirty != 0L) {
            // Read-only replaces the enabled-based title with one fixed resource; outside a state
            // pass the value goes unused, since setTitle below needs the same mask.
            if (readOnly) {
                toolbarTitle = toolbar.getResources().getString(2131689632);
            }
        } else {
            toolbarTitle = null;
        }

        // Applied only on a whole-model change or a full rebind, so single-property changes never
        // touch the group listeners or the toolbar title.
        if (stateDirty != 0L) {
            TextViewBindingAdapter.setText(submitButton, buttonText);
            editText.setVisibility(editVisibility);
            groupOne.setOnCheckedChangeListener(sortChangeListenerGet);
            groupTwo.setOnCheckedChangeListener(typeChangeListenerGet);
            toolbar.setTitle(toolbarTitle);
            titleText.setVisibility(editVisibility);
            divider.setVisibility(editVisibility);
        }
        // Watchers and click listeners are attached only on a full rebind. They read the current
        // model and presenter when an event fires, so they need no refresh when either one
        // changes.
        if ((dirtyFl & 0x80L) != 0L) {
            submitButton.setOnClickListener(negativeClickListener);
            TextViewBindingAdapter.setTextWatcher(inputField, null, null, null, titleWatcher);
            firstImage.setOnClickListener(positiveClickListener);
            TextViewBindingAdapter.setTextWatcher(editText, null, null, null, nameWatcher);
        }
        if ((dirtyFl & 0x91L) != 0L) {
            TextViewBindingAdapter.setText(inputField, keyword);
        }
        if ((dirtyFl & 0xc1L) != 0L) {
            firstImage.setVisibility(clearImageVisibility);
        }
        if ((dirtyFl & 0x82L) != 0L) {
            secondImage.setOnClickListener(clickHandlerGet);
        }
        if ((dirtyFl & 0xa1L) != 0L) {
            ViewBindings.loadAnyImage(secondImage, selectedImage);
        }
        if ((dirtyFl & 0x85L) != 0L) {
            TextViewBindingAdapter.setText(editText, title);
        }
        if ((dirtyFl & 0x89L) != 0L) {
            radioButton1.setVisibility(modeThreeVisibility);
            ViewBindingAdapter.setBackground(radioButton2, radioButton2Background);
            radioButton2.setVisibility(optionVisibility);
            CompoundButtonBindingAdapter.setChecked(radioButton3, modeOneOrTwo);
            ViewBindingAdapter.setBackground(radioButton3, radioButton3Background);
            radioButton3.setVisibility(optionVisibility);
            CompoundButtonBindingAdapter.setChecked(radioButton4, modeIsThree);
            CompoundButtonBindingAdapter.setChecked(radioButton5, modeIsTwo);
            CompoundButtonBindingAdapter.setChecked(radioButton6, modeIsOne);
            ViewBindingAdapter.setBackground(radioButton7, radioButton7Background);
            radioButton7.setVisibility(optionVisibility);
            ViewBindingAdapter.setBackground(radioButton8, radioButton8Background);
            radioButton8.setVisibility(optionVisibility);
            radioButton9.setVisibility(modeThreeVisibility);
            CompoundButtonBindingAdapter.setChecked(radioButton9, modeIsThree);
            ViewBindingAdapter.setBackground(radioButton10, radioButton10Background);
            radioButton10.setVisibility(optionVisibility);
            radioButton11.setVisibility(modeThreeVisibility);
        }
    }

    /**
     * Click handler for secondImage that forwards the clicked view to the presenter's pickImage.
     */
    public static class ViewClickListener implements View.OnClickListener {
        private CreateStartVotePresenter presenter;

        public ViewClickListener setPresenter(CreateStartVotePresenter presenter) {
            this.presenter = presenter;
            // Returning null for a null presenter lets executeBindings attach no listener at all.
            return presenter == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.presenter.pickImage(view);
        }
    }

    @Override
    public final void onItemClick(int callbackId, View view) {
        switch (callbackId) {
            case 1: {
                CreateStartVotePresenter presenterGet = this.mPresenter;
                ChoiceState dataModelGet = this.mDataModel;
                boolean hasPresenter = (null != presenterGet);
                if (hasPresenter) {
                    presenterGet.resetVote(view, dataModelGet);
                }
                break;
            }
            case 2: {
                CreateStartVotePresenter presenterGet = this.mPresenter;
                ChoiceState dataModelGet = this.mDataModel;
                boolean hasPresenter = (null != presenterGet);
                if (hasPresenter) {
                    presenterGet.submitVote(view, dataModelGet);
                }
                break;
            }
        }
    }
}
