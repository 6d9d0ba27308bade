/*
 * Binds a PersonalInfoDb data model and a PersonalInfoHandler presenter to a layout: text values,
 * a portrait image, a status string and eight click handlers. Setters and model property callbacks
 * only set bits in dirtyFlags and request a rebind. executeBindings later takes a snapshot of the
 * flags and clears them under the lock, then recomputes and applies only the views whose bit masks
 * intersect that snapshot. Empty text values are shown as a placeholder string in a second color,
 * and the integer status maps to one of three strings. The nested ClickListener classes are reused
 * between passes and re-pointed at the current presenter; each forwards a click to one presenter
 * method.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lantemex.sharehubclientv3001.R;
import com.lantemex.sharehubclientv3001.model.ViewBindings;
import com.lantemex.sharehubclientv3001.model.PersonalInfoDb;
import com.lantemex.sharehubclientv3001.click.PersonalInfoHandler;
import com.lantemex.sharehubclientv3001.view.cutsomView.ReturnToolbar;

/**
 * Holds the views that only this binding updates; the views it shares with the base class are
 * passed to the base constructor. Bit layout of dirtyFlags: 0x1 is a new data model or a
 * whole-model change, 0x2 is the presenter, 0x4 to 0x100 are single model properties, and 0x200 is
 * a full refresh.
 */
public class ShareItemBinding3 extends DetailBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to fixed slots 22–30 of the bindings array, so the constructor can read
     * those views by index.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topView, 22);
        sViewsWithIds.put(R.id.verticalMiddlefaceTop, 23);
        sViewsWithIds.put(R.id.arrowOne, 24);
        sViewsWithIds.put(R.id.arrowTwo, 25);
        sViewsWithIds.put(R.id.arrowThree, 26);
        sViewsWithIds.put(R.id.arrowFour, 27);
        sViewsWithIds.put(R.id.arrowFive, 28);
        sViewsWithIds.put(R.id.arrowSix, 29);
        sViewsWithIds.put(R.id.arrowSeven, 30);
    }
    // views
    private final TextView tvValueFour;
    private final TextView tvValueFive;
    private final TextView tvValueSix;
    private final ImageView ivPortrait;
    private final TextView tvValueSeven;
    private final Button btnConfirm;
    private final TextView tvValueTwo;
    private final TextView tvValueThree;
    // listeners
    private ClickListenerA listenerA;
    /**
     * Listener instances are created lazily on the first pass that has a presenter, then kept and
     * re-pointed at later presenters.
     */
    private ClickListenerE listenerE;
    private ClickListenerF listenerF;
    private ClickListenerG listenerG;
    private ClickListenerH listenerH;
    private ClickListenerB listenerB;
    private ClickListenerD listenerD;
    private ClickListenerC listenerC;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 0x200
     * before any pass runs.
     */
    private long dirtyFlags = -1L;

    /**
     * Collects the layout's views into an array and hands it to the private constructor, which
     * casts each slot to its view type.
     */
    public ShareItemBinding3(DataBindingComponent bindingComponent, View root) {
        // 31 is the array size, so indices 0–30 are valid; 22–30 come from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private ShareItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 tells the base binding to observe one field slot, which setDataModel fills with
        // the model. The shared views follow, in the order the base constructor takes them; slot
        // 23 is passed as a plain View.
        super(bindingComponent, root, 1
                , (ConstraintLayout) bindings[0]
                , (ImageView) bindings[24]
                , (ImageView) bindings[28]
                , (ImageView) bindings[29]
                , (ImageView) bindings[30]
                , (ImageView) bindings[27]
                , (ImageView) bindings[26]
                , (ImageView) bindings[25]
                , (ReturnToolbar) bindings[22]
                , (TextView) bindings[1]
                , (TextView) bindings[13]
                , (TextView) bindings[16]
                , (TextView) bindings[19]
                , (TextView) bindings[10]
                , (TextView) bindings[7]
                , (TextView) bindings[4]
                , (View) bindings[12]
                , (View) bindings[15]
                , (View) bindings[18]
                , (View) bindings[9]
                , (View) bindings[6]
                , (View) bindings[23]
                , (View) bindings[3]
                );
        // Each setTag(null) clears the tag that mapBindings used to find the view, so the tag no
        // longer marks it as a binding target.
        this.rootLayout.setTag(null);
        this.tvValueFour = (TextView) bindings[11];
        this.tvValueFour.setTag(null);
        this.tvValueFive = (TextView) bindings[14];
        this.tvValueFive.setTag(null);
        this.tvValueSix = (TextView) bindings[17];
        this.tvValueSix.setTag(null);
        this.ivPortrait = (ImageView) bindings[2];
        this.ivPortrait.setTag(null);
        this.tvValueSeven = (TextView) bindings[20];
        this.tvValueSeven.setTag(null);
        this.btnConfirm = (Button) bindings[21];
        this.btnConfirm.setTag(null);
        this.tvValueTwo = (TextView) bindings[5];
        this.tvValueTwo.setTag(null);
        this.tvValueThree = (TextView) bindings[8];
        this.tvValueThree.setTag(null);
        this.textOne.setTag(null);
        this.textTwo.setTag(null);
        this.textThree.setTag(null);
        this.textFour.setTag(null);
        this.textFive.setTag(null);
        this.textSix.setTag(null);
        this.textSeven.setTag(null);
        this.dividerOne.setTag(null);
        this.dividerTwo.setTag(null);
        this.dividerThree.setTag(null);
        this.dividerFour.setTag(null);
        this.dividerFive.setTag(null);
        this.dividerSix.setTag(null);
        // Tags the root with this binding before the first pass is requested.
        setRootTag(root);
        // Sets the full-refresh bit, so the first executeBindings fills every view and listener
        // even if no setter is called.
        invalidateAll();
    }

    /**
     * Any set bit counts as pending, including bits from setters whose pass has not run yet; the
     * flags are read under the lock that the setters and executeBindings also use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Assigns 0x200 instead of OR-ing it in. Every view mask in executeBindings includes 0x200, so
     * the next pass redoes everything, and older bits add nothing.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x200L;
        }
        requestRebind();
    }

    /**
     * Slot 0 is the only observed field, registered by setDataModel; a change reported for any
     * other slot is ignored and returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDataModel((PersonalInfoDb) variable, variableId);
        }
        return false;
    }

    // Marks the dirty bit that belongs to the changed property of the data model
    private boolean onChangeDataModel(PersonalInfoDb PersonalInfoModel, int variableId) {
        // Each model property id sets its own bit, so a later pass touches only its views. For
        // example, id 123 sets 0x8 and only the 0x209 block (valueTwo) runs; id 0 sets 0x1, which
        // is in every data mask and refreshes all model views. Unknown ids return false and leave
        // the flags unchanged.
        if (variableId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (variableId == 50) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (variableId == 123) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (variableId == 47) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (variableId == 24) {
            synchronized(this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (variableId == 114) {
            synchronized(this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (variableId == 115) {
            synchronized(this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (variableId == 94) {
            synchronized(this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Stores the presenter before setting bit 0x2, so the pass it requests reads the new value.
     * Only the 0x202 listener block reacts to this bit; no text or image is recomputed.
     */
    @Override
    public void setPresenter(PersonalInfoHandler Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        // Notifies callbacks registered on this binding with id 61, then requests the pass.
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    /**
     * Replacing the model sets 0x1, so every model view is recomputed on the next pass, but the
     * listeners are not.
     */
    @Override
    public void setDataModel(PersonalInfoDb DataModel) {
        // Moves observation to the new model in slot 0, so its later property changes arrive at
        // onFieldChange with localFieldId 0. This is done before the field is stored.
        updateRegistration(0, DataModel);
        this.mDataModel = DataModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    /**
     * Runs one rebind pass. Each value is fetched only when its mask hits the snapshot, and each
     * view is written only under that same mask, so a value computed as null in a skipped branch
     * is never applied. For example, after setPresenter alone the snapshot is 0x2, so the data
     * block falls to its defaults and only the listener block writes.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Swapping the flags to zero under the lock means a setter that runs during this pass sets
        // fresh bits and causes another pass, instead of being lost. Bits OR-ed in further down go
        // only into this local copy.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Copies the fields into locals so the whole pass works on one presenter and one model
        // even if a setter runs meanwhile.
        PersonalInfoHandler presenter = mPresenter;
        PersonalInfoDb dataModel = mDataModel;
        ClickListenerH presenterOnEditClickAndroid;
        ClickListenerC presenterShowConfirmDialogAndroid;
        ClickListenerD presenterOnBindPhoneClickAndroid;
        ClickListenerE presenterShowGenderPickerAndroid;
        ClickListenerG presenterOnNickNameClickAndroid;
        ClickListenerF presenterOnItemFourClickAndroid;
        ClickListenerA presenterOnOrgNameClickAndroid;
        ClickListenerB presenterOnDepartmentClickAndroid;

        // A null presenter falls to the else branch, so all locals become null and the block at
        // the bottom removes the listeners from the views.
        if ((dirtyFlags & 0x202L) != 0 && presenter != null) {
            // the listeners are created once and rebound to the current presenter
            if (listenerH == null) {
                listenerH = new ClickListenerH();
            }
            presenterOnEditClickAndroid = listenerH.setValue(presenter);
            if (listenerA == null) {
                listenerA = new ClickListenerA();
            }
            presenterOnOrgNameClickAndroid = listenerA.setValue(presenter);
            if (listenerB == null) {
                listenerB = new ClickListenerB();
            }
            presenterOnDepartmentClickAndroid = listenerB.setValue(presenter);
            if (listenerC == null) {
                listenerC = new ClickListenerC();
            }
            presenterShowConfirmDialogAndroid = listenerC.setValue(presenter);
            if (listenerD == null) {
                listenerD = new ClickListenerD();
            }
            presenterOnBindPhoneClickAndroid = listenerD.setValue(presenter);
            if (listenerE == null) {
                listenerE = new ClickListenerE();
            }
            presenterShowGenderPickerAndroid = listenerE.setValue(presenter);
            if (listenerF == null) {
                listenerF = new ClickListenerF();
            }
            presenterOnItemFourClickAndroid = listenerF.setValue(presenter);
            if (listenerG == null) {
                listenerG = new ClickListenerG();
            }
            presenterOnNickNameClickAndroid = listenerG.setValue(presenter);
        } else {
            // These nulls reach the views only when 0x202 is in the snapshot; otherwise the
            // listener block below is skipped.
            presenterOnNickNameClickAndroid = null;
            presenterOnEditClickAndroid = null;
            presenterOnOrgNameClickAndroid = null;
            presenterOnItemFourClickAndroid = null;
            presenterOnDepartmentClickAndroid = null;
            presenterShowConfirmDialogAndroid = null;
            presenterOnBindPhoneClickAndroid = null;
            presenterShowGenderPickerAndroid = null;
        }

        // Assigned true only when a nonzero status equals 1; every other path keeps it false.
        boolean statusIsOne = false;
        boolean valueSevenEmpty;
        boolean valueTwoEmpty;
        boolean statusIsZero;
        boolean valueSixEmpty;
        int valueSixColor;
        java.lang.String valueFive;
        boolean valueFiveEmpty;
        java.lang.String valueFour;
        int valueTwoColor;
        int valueFiveColor;
        java.lang.String valueSeven;
        java.lang.String portraitUrl;
        int valueSevenColor;
        int status;
        java.lang.String valueSix;
        java.lang.String valueTwo;

        // 0x3fd is every bit from 0x1 to 0x200 except 0x2, so a presenter-only change skips every
        // model read.
        if ((dirtyFlags & 0x3fdL) != 0) {

            // Mask 0x301 is the whole model, the valueSeven property bit 0x100, and a full
            // refresh.
            if ((dirtyFlags & 0x301L) != 0) {

                    // A missing model is treated like an empty value, so the view shows the
                    // placeholder text and color.
                    if (dataModel != null) {
                        valueSeven = dataModel.getValueSeven();
                    } else {
                        valueSeven = null;
                    }

                    // TextUtils.isEmpty is true for null and for "", and both cases get the
                    // placeholder.
                    valueSevenEmpty = TextUtils.isEmpty(valueSeven);
                if((dirtyFlags & 0x301L) != 0) {
                    if(valueSevenEmpty) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }

                    boolean valueSevenNotEmpty = !valueSevenEmpty;
                if((dirtyFlags & 0x301L) != 0) {
                    if(valueSevenNotEmpty) {
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                    }
                }

                    // filled values and placeholders use different text colors
                    valueSevenColor = valueSevenNotEmpty ? ViewDataBinding.getColorFromResource(tvValueSeven, 2131099768) : ViewDataBinding.getColorFromResource(tvValueSeven, 2131099770);
            } else {
                // The defaults in the else branches are never shown, because the matching view
                // writes below test the same mask.
                valueSevenColor = 0;
                valueSeven = null;
                valueSevenEmpty = false;
            }

            // Each later block follows the valueSeven pattern with its own bit: 0x8 for valueTwo,
            // 0x10 for status, 0x80 for valueSix and 0x40 for valueFive.
            if ((dirtyFlags & 0x209L) != 0) {

                    if (dataModel != null) {
                        valueTwo = dataModel.getValueTwo();
                    } else {
                        valueTwo = null;
                    }

                    valueTwoEmpty = TextUtils.isEmpty(valueTwo);
                if((dirtyFlags & 0x209L) != 0) {
                    if(valueTwoEmpty) {
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000L;
                    }
                }

                    boolean valueTwoNotEmpty = !valueTwoEmpty;
                if((dirtyFlags & 0x209L) != 0) {
                    if(valueTwoNotEmpty) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }

                    valueTwoColor = valueTwoNotEmpty ? ViewDataBinding.getColorFromResource(tvValueTwo, 2131099768) : ViewDataBinding.getColorFromResource(tvValueTwo, 2131099770);
            } else {
                valueTwoColor = 0;
                valueTwo = null;
                valueTwoEmpty = false;
            }

            if ((dirtyFlags & 0x211L) != 0) {

                    if (dataModel != null) {
                        status = dataModel.getStatus();
                    } else {
                        status = 0;
                    }

                    // A missing model gives status 0, so it shows the zero-status text.
                    statusIsZero = status == 0;
                if((dirtyFlags & 0x211L) != 0) {
                    if(statusIsZero) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }
            } else {
                status = 0;
                statusIsZero = false;
            }

            // Same pattern under 0x281 for valueSix; its placeholder is applied further down,
            // after all values are fetched.
            if ((dirtyFlags & 0x281L) != 0) {

                    if (dataModel != null) {
                        valueSix = dataModel.getValueSix();
                    } else {
                        valueSix = null;
                    }

                    valueSixEmpty = TextUtils.isEmpty(valueSix);
                if((dirtyFlags & 0x281L) != 0) {
                    if(valueSixEmpty) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }

                    boolean valueSixNotEmpty = !valueSixEmpty;
                if((dirtyFlags & 0x281L) != 0) {
                    if(valueSixNotEmpty) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }

                    valueSixColor = valueSixNotEmpty ? ViewDataBinding.getColorFromResource(tvValueSix, 2131099768) : ViewDataBinding.getColorFromResource(tvValueSix, 2131099770);
            } else {
                valueSixColor = 0;
                valueSix = null;
                valueSixEmpty = false;
            }

            // Same pattern under 0x241 for valueFive; valueFive keeps the raw value and
            // valueFiveText holds what is displayed.
            if ((dirtyFlags & 0x241L) != 0) {

                    if (dataModel != null) {
                        valueFive = dataModel.getValueFive();
                    } else {
                        valueFive = null;
                    }

                    valueFiveEmpty = TextUtils.isEmpty(valueFive);
                if((dirtyFlags & 0x241L) != 0) {
                    if(valueFiveEmpty) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }

                    boolean valueFiveNotEmpty = !valueFiveEmpty;
                if((dirtyFlags & 0x241L) != 0) {
                    if(valueFiveNotEmpty) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }

                    valueFiveColor = valueFiveNotEmpty ? ViewDataBinding.getColorFromResource(tvValueFive, 2131099768) : ViewDataBinding.getColorFromResource(tvValueFive, 2131099770);
            } else {
                valueFiveColor = 0;
                valueFive = null;
                valueFiveEmpty = false;
            }

            // Under 0x205 the portrait is fetched only when a model exists; with no model, null is
            // passed to ViewBindings.loadImage.
            portraitUrl = (dirtyFlags & 0x205L) != 0 && dataModel != null ? dataModel.getPortraitUrl() : null;

            // valueFour gets no empty check or color change; its text goes to the view as fetched,
            // null included.
            if ((dirtyFlags & 0x221L) != 0 && dataModel != null) {
                valueFour = dataModel.getValueFour();
            } else {
                valueFour = null;
            }
        } else {
            // Reached only when the snapshot has no data bits, e.g. 0x2 alone; none of the view
            // writes below run in that case.
            status = 0;
            valueFiveColor = 0;
            valueFour = null;
            portraitUrl = null;
            valueSevenEmpty = false;
            valueSevenColor = 0;
            valueSixColor = 0;
            valueSeven = null;
            valueTwo = null;
            valueTwoEmpty = false;
            statusIsZero = false;
            valueSix = null;
            valueSixEmpty = false;
            valueFive = null;
            valueFiveEmpty = false;
            valueTwoColor = 0;
        }

        // empty values show a placeholder text
        java.lang.String valueSevenText = (dirtyFlags & 0x301L) != 0 ? valueSevenEmpty ? tvValueSeven.getResources().getString(2131689635) : valueSeven : null;
        // The display text is the raw value, or string resource 2131689635 when the value is
        // empty. For example, an empty valueFive shows that placeholder in color 2131099770.
        java.lang.String valueFiveText;
        if ((dirtyFlags & 0x241L) != 0) {
            valueFiveText = valueFiveEmpty ? tvValueFive.getResources().getString(2131689635) : valueFive;
        } else {
            valueFiveText = null;
        }
        // Unlike valueFive, valueSix is overwritten in place with the placeholder, so from here on
        // the variable holds the display text.
        if ((dirtyFlags & 0x281L) != 0) {
            if (valueSixEmpty) {
                valueSix = tvValueSix.getResources().getString(2131689635);
            }
        } else {
            valueSix = null;
        }

        java.lang.String statusText;
        // Bit 0x400000 was set above only when status was read and was nonzero, so this branch
        // handles every nonzero status in this pass.
        if ((dirtyFlags & 0x400000L) != 0) {
            if (status == 1) {
                statusIsOne = true;
            }
            if((dirtyFlags & 0x400000L) != 0) {
                if(statusIsOne) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }
            // Status 1 picks string 2131689747, and any other nonzero value, e.g. 2 or -1, picks
            // 2131689651.
            statusText = tvValueThree.getResources().getString(statusIsOne ? 2131689747 : 2131689651);
        } else {
            statusText = null;
        }

        // valueTwo is also overwritten in place with the placeholder when empty, the same as
        // valueSix.
        if ((dirtyFlags & 0x209L) != 0) {
            if (valueTwoEmpty) {
                valueTwo = tvValueTwo.getResources().getString(2131689635);
            }
        } else {
            valueTwo = null;
        }

        // This runs after the nonzero case, so status 0 gets string 2131689957. When 0x211 is
        // absent, statusText is null, and the write to tvValueThree is skipped under the same
        // mask.
        if ((dirtyFlags & 0x211L) != 0) {
            if (statusIsZero) {
                statusText = tvValueThree.getResources().getString(2131689957);
            }
        } else {
            statusText = null;
        }

        // Each view is written only when its own mask hits. A change to one property, e.g. 0x20,
        // updates tvValueFour and leaves the other views as they were.
        if ((dirtyFlags & 0x221L) != 0) {
            TextViewBindingAdapter.setText(tvValueFour, valueFour);
        }
        // The color is set before the text for each value view, and both come from the same
        // emptiness test.
        if ((dirtyFlags & 0x241L) != 0) {
            tvValueFive.setTextColor(valueFiveColor);
            TextViewBindingAdapter.setText(tvValueFive, valueFiveText);
        }
        if ((dirtyFlags & 0x281L) != 0) {
            tvValueSix.setTextColor(valueSixColor);
            TextViewBindingAdapter.setText(tvValueSix, valueSix);
        }
        // Mask 0x205 matches the portrait property bit 0x4, a new model, or a full refresh.
        if ((dirtyFlags & 0x205L) != 0) {
            ViewBindings.loadImage(ivPortrait, portraitUrl);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            tvValueSeven.setTextColor(valueSevenColor);
            TextViewBindingAdapter.setText(tvValueSeven, valueSevenText);
        }
        // Runs on a presenter change or a full refresh, setting each view's listener, or null when
        // there is no presenter.
        if ((dirtyFlags & 0x202L) != 0) {
            btnConfirm.setOnClickListener(presenterShowConfirmDialogAndroid);
            // textOne is the only text view with no matching divider; it uses the bind-phone
            // listener.
            textOne.setOnClickListener(presenterOnBindPhoneClickAndroid);
            textTwo.setOnClickListener(presenterOnEditClickAndroid);
            textThree.setOnClickListener(presenterShowGenderPickerAndroid);
            textFour.setOnClickListener(presenterOnNickNameClickAndroid);
            textFive.setOnClickListener(presenterOnItemFourClickAndroid);
            textSix.setOnClickListener(presenterOnOrgNameClickAndroid);
            textSeven.setOnClickListener(presenterOnDepartmentClickAndroid);
            // Each divider reuses the listener of the text view it pairs with, from textTwo
            // through textSeven, so clicks on either view reach the same presenter method.
            dividerOne.setOnClickListener(presenterOnEditClickAndroid);
            dividerTwo.setOnClickListener(presenterShowGenderPickerAndroid);
            dividerThree.setOnClickListener(presenterOnNickNameClickAndroid);
            dividerFour.setOnClickListener(presenterOnItemFourClickAndroid);
            dividerFive.setOnClickListener(presenterOnOrgNameClickAndroid);
            dividerSix.setOnClickListener(presenterOnDepartmentClickAndroid);
        }
        if ((dirtyFlags & 0x209L) != 0) {
            tvValueTwo.setTextColor(valueTwoColor);
            TextViewBindingAdapter.setText(tvValueTwo, valueTwo);
        }
        // tvValueThree shows the status text chosen in the two steps above, not a raw model
        // string.
        if ((dirtyFlags & 0x211L) != 0) {
            TextViewBindingAdapter.setText(tvValueThree, statusText);
        }
    }

    /**
     * Forwards a click to the presenter's onOrgNameClick; the same instance is kept across passes
     * and only its target changes.
     */
    public static class ClickListenerA implements android.view.View.OnClickListener {
        private PersonalInfoHandler value;
        /**
         * Returns null for a null presenter, so the caller sets a null listener and no click can
         * reach onClick with a null target.
         */
        public ClickListenerA setValue(PersonalInfoHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Calls the presenter held at the last setValue, not the one present when the view was
            // first bound.
            this.value.onOrgNameClick(arg0); 
        }
    }

    /**
     * Same pattern as ClickListenerA, forwarding to onDepartmentClick; it is attached to textSeven
     * and dividerSix.
     */
    public static class ClickListenerB implements android.view.View.OnClickListener {
        private PersonalInfoHandler value;
        public ClickListenerB setValue(PersonalInfoHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onDepartmentClick(arg0); 
        }
    }

    /**
     * Forwards the confirm button's click to showConfirmDialog.
     */
    public static class ClickListenerC implements android.view.View.OnClickListener {
        private PersonalInfoHandler value;
        public ClickListenerC setValue(PersonalInfoHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.showConfirmDialog(arg0); 
        }
    }

    /**
     * Forwards to onBindPhoneClick and is attached only to textOne.
     */
    public static class ClickListenerD implements android.view.View.OnClickListener {
        private PersonalInfoHandler value;
        public ClickListenerD setValue(PersonalInfoHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onBindPhoneClick(arg0); 
        }
    }

    /**
     * Forwards to showGenderPicker; it is attached to textThree and dividerTwo.
     */
    public static class ClickListenerE implements android.view.View.OnClickListener {
        private PersonalInfoHandler value;
        public ClickListenerE setValue(PersonalInfoHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.showGenderPicker(arg0); 
        }
    }

    /**
     * Forwards to onJobClick, although executeBindings holds it in the local
     * presenterOnItemFourClickAndroid; it is attached to textFive and dividerFour.
     */
    public static class ClickListenerF implements android.view.View.OnClickListener {
        private PersonalInfoHandler value;
        public ClickListenerF setValue(PersonalInfoHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onJobClick(arg0); 
        }
    }

    /**
     * Forwards to onNickNameClick; it is attached to textFour and dividerThree.
     */
    public static class ClickListenerG implements android.view.View.OnClickListener {
        private PersonalInfoHandler value;
        public ClickListenerG setValue(PersonalInfoHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onNickNameClick(arg0); 
        }
    }

    /**
     * Forwards to onEditClick; it is attached to textTwo and dividerOne.
     */
    public static class ClickListenerH implements android.view.View.OnClickListener {
        private PersonalInfoHandler value;
        public ClickListenerH setValue(PersonalInfoHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onEditClick(arg0); 
        }
    }
}
