/*
 * Shows one meeting slot in a small layout by putting the meeting name, start time and end time
 * into three text views. setItem registers the slot for change events and sets bit 0x1, and
 * invalidateAll sets 0x2. executeBindings clears the bits and, when either is set, copies all
 * three strings at once.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lantemex.sharehubclientv3001.R;
import com.lantemex.sharehubclientv3001.model.MeetingSlot;

public class TextInfoBinding extends TwoTextBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views 4 and 5 are found by their ids rather than by binding tags. They are handed to the
     * superclass, and no value here is bound to them.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.startTime0, 4);
        sViewsWithIds.put(R.id.startTime1, 5);
    }

    private long mDirtyFlags = 0xffff_ffff_ffff_ffffL;
    private final androidx.constraintlayout.widget.ConstraintLayout mRoot;
    private final TextView mLabel;

    public TextInfoBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private TextInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
                , (android.view.View) bindings[4]
                , (android.view.View) bindings[5]
        );
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mLabel = (android.widget.TextView) bindings[3];
        this.mLabel.setTag(null);
        firstText.setTag(null);
        secondText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 forces a full pass. executeBindings tests 0x3, so this bit and the item bit 0x1
            // lead to the same update.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void setItem(MeetingSlot Item) {
        // Observes the slot at local field 0 so that onFieldChange hears of its changes, then
        // notifies property id 16 and queues a rebind.
        updateRegistration(0, Item);
        this.mItemModel = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onInfoChanged((MeetingSlot) object, fieldId);
        }
        return false;
    }

    private boolean onInfoChanged(MeetingSlot Item, int fieldId) {
        // Only a whole-object change (id 0) marks the texts dirty. A notification for any other
        // property id returns false and leaves the views as they are.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A null slot leaves all three strings null, and each text view is then given null.
        final MeetingSlot Item = mItemModel;

        java.lang.String ItemgetEndTime = null;
        java.lang.String ItemgetStartTime = null;
        java.lang.String ItemgetMeetingName = null;

        if ((dirtyFlags & 0x3L) != 0) {
            if (Item != null) {
                ItemgetStartTime = Item.getStartTime();
                ItemgetMeetingName = Item.getMeetingName();
                ItemgetEndTime = Item.getEndTime();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // End time goes to firstText and start time to secondText, while the meeting name goes
            // to mLabel, which this class owns.
            TextViewBindingAdapter.setText(mLabel, ItemgetMeetingName);
            TextViewBindingAdapter.setText(firstText, ItemgetEndTime);
            TextViewBindingAdapter.setText(secondText, ItemgetStartTime);
        }
    }
}
