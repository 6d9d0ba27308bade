/*
 * Binds a LocationItemViewModel onto a sliding-menu row. The important flag sets both the menu
 * width and whether textOne is shown. The location is formatted into textTwo. The type chooses
 * textThree's string, and the time text goes to textFour. A single model bit (0x1) and the
 * invalidateAll bit (0x2) drive one combined recompute and write of every view.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lantemex.sharehubclientv3001.R;
import com.lantemex.sharehubclientv3001.model.LocationItemViewModel;
import com.lantemex.sharehubclientv3001.view.cutsomView.SlidingMenu;

public class PlanItemBinding extends SlidingMenuHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // arrowImage and textViewGroup have no binding tags, so they are located by ID into slots
        // 5 and 6.
        sViewsWithIds.put(R.id.arrowImage, 5);
        sViewsWithIds.put(R.id.textViewGroup, 6);
    }

    /**
     * The field starts with every bit set, but the constructor's invalidateAll replaces it with
     * 0x2 before the first pass.
     */
    private long mDirtyFlags = -1;

    public PlanItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    @Override
    public void setItem(@Nullable LocationItemViewModel Item) {
        updateRegistration(0, Item);
        this.item = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies this binding's own observers under field id 16 that the item has been replaced.
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Field
        long dirtyFlags;
        // Variable
        LocationItemViewModel Item;
        // Calculated
        boolean itemImportant = false;
        int itemType = 0;
        boolean typeInt0 = false;
        int slidingMenuMenuWidth = 0;
        int textOneViewGONEVISIBLE = 0;

        String itemLocation = null;
        String itemTimeText = null;
        String timeResult = null;
        String meetingRoom = null;

        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        Item = this.item;


        // Mask 0x3 is a model change or invalidateAll. In either case all five views are
        // recomputed.
        if ((dirtyFlags & 0x3L) != 0) {
            if (Item != null) {
                itemImportant = Item.isImportant();
                itemTimeText = Item.getTimeText();
                itemLocation = Item.getLocation();
                itemType = Item.getType();
            }

            if ((dirtyFlags & 0x3L) != 0) {
                if (itemImportant) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x10L;
                }
            }
            // An important item gets a 70 dp menu converted to pixels. Any other item, including a
            // null one, gets width 0.
            slidingMenuMenuWidth = itemImportant ? com.orient.me.util.DensityUtil.dp2px(70.0F) : 0;
            textOneViewGONEVISIBLE = (itemImportant) ? View.VISIBLE : View.GONE;
            // The location is passed as the argument to a format string taken from resources. With
            // no model that argument is null.
            meetingRoom = String.format(textTwo.getResources().getString(2131689758), itemLocation);
            // Only type 1 picks the first string. Every other value picks the second, including
            // the 0 left in place when the model is null.
            typeInt0 = (1) == (itemType);

            if ((dirtyFlags & 0x3L) != 0) {
                if (typeInt0) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            timeResult = textThree.getResources().getString(typeInt0 ? 2131689756 : 2131689567);
        }


        if ((dirtyFlags & 0x3L) != 0) {

            this.slidingMenu.setMenuWidth(slidingMenuMenuWidth);
            this.textOne.setVisibility(textOneViewGONEVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTwo, meetingRoom);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textThree, timeResult);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textFour, itemTimeText);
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModel((LocationItemViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModel(LocationItemViewModel Model, int fieldId) {
        switch (fieldId) {
            // Only the all-properties id 0 causes a rebind. Other property ids return false.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private PlanItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The SlidingMenu is the root in slot 0. Slots 5 and 6 come from the ID table, and slots 1
        // to 4 are the text views.
        super(bindingComponent, root, 1
                , (ImageView) bindings[5]
                , (LinearLayout) bindings[6]
                , (SlidingMenu) bindings[0]
                , (TextView) bindings[4]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
                , (TextView) bindings[3]);
        this.slidingMenu.setTag(null);
        this.textOne.setTag(null);
        this.textTwo.setTag(null);
        this.textThree.setTag(null);
        this.textFour.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass fills in every view.
        invalidateAll();
    }
}
