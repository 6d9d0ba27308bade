/*
 * Fills one list card from a RecordItemViewModel. The model is registered for observation, so both
 * setInfoViewModel and a field-0 change notification from the model set dirty bit 0x1 and lead to
 * a rebind. executeBindings then reads the model's fields, derives visibility and text, and pushes
 * them into two icons and four text views. The star icon shows only for starred items, the first
 * text only when the floater is non-empty, and the status only for non-archived items whose type
 * is not 3. The dirty-flag long is shared under synchronized(this).
 */
package com.lantemex.sharehubclientv3001.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lantemex.sharehubclientv3001.R;
import com.lantemex.sharehubclientv3001.model.RecordItemViewModel;
import com.lantemex.sharehubclientv3001.model.ViewBindings;

public class CardItemBinding extends InfoPanelBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Bit 0x1 marks a model change and 0x2 a full invalidate. The higher bits appear only on the
     * local copy inside executeBindings.
     */
    private long dirtyFlags = -1L;

    public CardItemBinding(@NonNull DataBindingComponent dataBindingComponent,
                           @NonNull View rootView) {
        // Seven slots are mapped: the root layout at 0 and the six bound views at 1 to 6.
        this(dataBindingComponent, rootView, ViewDataBinding.mapBindings(dataBindingComponent, rootView, 7, sIncludes, sViewsWithIds));
    }

    private CardItemBinding(DataBindingComponent dataBindingComponent, View view,
                            Object[] objects) {
        // Passing 1 reserves one observed-field slot, which updateRegistration(0, ...) uses for
        // the view model.
        super(dataBindingComponent, view, 1, ((ImageView) objects[1]),
                ((ImageView) objects[3]), ((TextView) objects[5]), ((TextView) objects[6])
                , ((TextView) objects[2]), ((TextView) objects[4]));
        this.iconOne.setTag(null);
        this.iconTwo.setTag(null);
        rootLayout = ((ConstraintLayout) objects[0]);
        this.rootLayout.setTag(null);
        this.textOne.setTag(null);
        this.textTwo.setTag(null);
        this.textThree.setTag(null);
        this.textFour.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void setInfoViewModel(@Nullable RecordItemViewModel infoViewModel) {
        // Registering first means later property changes of this model arrive in onFieldChange as
        // local field 0. Passing null drops the previous registration.
        updateRegistration(0, infoViewModel);
        this.mInfoViewModel = infoViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Replaces any pending bits with 0x2, which alone still passes every 0x3 check in
        // executeBindings.
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the view model, is observed; any other id is ignored.
        switch (localFieldId) {
            case 0:
                return onItemChanged(((RecordItemViewModel) object), fieldId);
        }
        return false;
    }

    private boolean onItemChanged(RecordItemViewModel infoViewModel, int fieldId) {
        // Field id 0 marks the card dirty and returns true so a rebind is scheduled. Other field
        // ids return false and leave the views untouched.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlag;
        synchronized (this) {
            dirtyFlag = dirtyFlags;
            dirtyFlags = 0;
        }
        int iconRes = 0;
        boolean isArchived = false;
        java.lang.Integer badge = null;
        boolean isStarred = false;
        boolean isUrgent = false;
        boolean descriptionIsEmpty = false;
        RecordItemViewModel itemVm = mInfoViewModel;
        int type = 0;
        boolean notArchived = false;
        java.lang.String time = null;
        java.lang.String name = null;
        int showDescription = 0;
        java.lang.String description = null;
        int showStar = 0;
        java.lang.String status = null;
        boolean showStatus = false;


        if ((dirtyFlag & 0x3L) != 0) {


                // A null model leaves every local at its default, and the card is still bound. The
                // star is hidden, the floater text is hidden as empty, notArchived becomes true,
                // type stays 0, and so the status shows the folder string.
                if (itemVm != null) {
                    // read item.archived
                    isArchived = itemVm.isArchived();
                    // read item.starred
                    isStarred = itemVm.isStarred();
                    // read item.timeText
                    time = itemVm.getTimeText();
                    // read item.urgent
                    isUrgent = itemVm.isUrgent();
                    // read item.name
                    name = itemVm.getName();
                    // read item.floater
                    description = itemVm.getFloater();
                    // read item.iconRes
                    iconRes = itemVm.getIconRes();
                    // read item.badge
                    badge = itemVm.getBadge();
                }
            if ((dirtyFlag & 0x3L) != 0) {
                dirtyFlag |= isStarred ? 0x80L : 0x40L;
            }
            if ((dirtyFlag & 0x3L) != 0) {
                dirtyFlag |= isUrgent ? 0x200L : 0x100L;
            }

                notArchived = !isArchived;
                // 0x8 is View.GONE and 0 is View.VISIBLE, so an unstarred item's star icon is
                // removed from the layout, not just made invisible.
                showStar = isStarred ? 0 : 0x8;
                // Urgent items show the deadline string and all others the folder string, both
                // read from textTwo's resources.
                status = isUrgent ? textTwo.getResources().getString(R.string.record_deadline) :
                        textTwo.getResources().getString(R.string.folder);

                // Emptiness is tested on the raw floater before it is wrapped in the
                // service_sender format. Visibility therefore depends on the floater itself, not
                // on the formatted text.
                descriptionIsEmpty = TextUtils.isEmpty(description);
                description = String.format(textOne.getResources().getString(R.string.service_sender), description);
            if ((dirtyFlag & 0x3L) != 0) {
                if (notArchived) {
                    dirtyFlag |= 0x800L;
                } else {
                    dirtyFlag |= 0x400L;
                }
            }
            if ((dirtyFlag & 0x3L) != 0) {
                if (descriptionIsEmpty) {
                    dirtyFlag |= 0x8L;
                } else {
                    dirtyFlag |= 0x4L;
                }
            }
                showDescription = descriptionIsEmpty ? 0x8 : 0;
        }

        // Bit 0x800 is set above only for non-archived items, so the type is read only when the
        // status could be shown.
        if ((dirtyFlag & 0x800L) != 0) {
            if (itemVm != null) {
                // read item.type
                type = itemVm.getType();
            }
                // the status is shown for non-archived items whose type is not 3
                showStatus = type != 3;
        }

        if ((dirtyFlag & 0x3L) != 0) {
            // Archived items always hide the status. For a non-archived item of type 3, showStatus
            // is already false from the block above, while type 5 leaves it true.
            showStatus = notArchived ? showStatus : false;
            if ((dirtyFlag & 0x3L) != 0) {
                dirtyFlag |= showStatus ? 0x20L : 0x10L;
            }
        }
        // batch finished
        if ((dirtyFlag & 0x3L) != 0) {
            // All six views are refreshed together whenever bit 0x1 or 0x2 was set. textTwo
            // receives both its text and a VISIBLE or GONE visibility derived from showStatus.
            ViewBindings.setImageResIfPresent(this.iconOne, iconRes);
            this.iconTwo.setVisibility(showStar);
            ViewBindings.setImageResIfPresent(this.iconTwo, badge);
            this.textOne.setVisibility(showDescription);
            TextViewBindingAdapter.setText(this.textOne, description);
            TextViewBindingAdapter.setText(this.textTwo, status);
            this.textTwo.setVisibility(showStatus ? 0 : 0x8);
            TextViewBindingAdapter.setText(this.textThree, name);
            TextViewBindingAdapter.setText(this.textFour, time);
        }
    }
}
