/*
 * Concrete binding that renders an IconTextBinding item into one title text view: its text, text
 * size, text color and background. setItem and the item's change notifications set bits in
 * mDirtyFlags and request a rebind. executeBindings takes the bits under the lock and reapplies
 * only the groups their masks cover. Views come from a two-slot array holding the LinearLayout
 * root and the title text view passed to the superclass.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lantemex.sharehubclientv3001.model.IconTextBinding;
import com.lantemex.sharehubclientv3001.model.ViewBindings;

public class SettingItemBinding extends TitleBinding {
    private static final SparseIntArray sViewsWithIds = null;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): item.iconRes
        flag 2 (0x4L): invalidate all
        flag 3 (0x8L): item.enabled == false
        flag 4 (0x10L): item.enabled == true
        flag 5 (0x20L): item.checked == false
        flag 6 (0x40L): item.checked == true
    flag mapping end*/
    // views
    private final LinearLayout container;

    public SettingItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    @Override
    public void setItem(@Nullable IconTextBinding Item) {
        // Observes the item at local field 0 and stores it in the inherited item field that
        // executeBindings reads.
        updateRegistration(0, Item);
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        IconTextBinding item = this.item;
        float titleTextSize = 0f;
        java.lang.String itemGetText = null;
        boolean itemGetEnabled = false;
        int titleTextColor = 0;
        int itemGetIconRes;

        // Mask 0x7 covers item, iconRes and invalidate-all, while 0x5 leaves out the iconRes bit.
        // So text, size and color refresh only when the whole item is marked dirty or everything
        // is invalidated. For example, fieldId 90 sets 0x2, and 0x2 & 0x7 is nonzero while 0x2 &
        // 0x5 is zero, so only the background is reapplied.
        if ((dirtyFlags & 0x7L) != 0) {
            // read item.iconRes
            itemGetIconRes = item != null ? item.getIconRes() : 0;
            if ((dirtyFlags & 0x5L) != 0) {
                boolean itemGetChecked;
                // With a null item, enabled and checked stay false and text stays null. The
                // false-branch dimension and color are then used, and the title text is cleared.
                if (item != null) {
                    // read item.enabled
                    itemGetEnabled = item.getEnabled();
                    // read item.checked
                    itemGetChecked = item.getChecked();
                    // read item.text
                    itemGetText = item.getText();
                }
                else {
                    itemGetChecked = false;
                }
                // The 0x10/0x8 and 0x40/0x20 bits are set only in the local copy, to record which
                // branch was taken.
                if ((dirtyFlags & 0x5L) != 0) {
                    if (itemGetEnabled) {
                        dirtyFlags |= 0x10L;
                    }
                    else {
                        dirtyFlags |= 0x8L;
                    }
                }
                if ((dirtyFlags & 0x5L) != 0) {
                    if (itemGetChecked) {
                        dirtyFlags |= 0x40L;
                    }
                    else {
                        dirtyFlags |= 0x20L;
                    }
                }
                // text size depends on item.enabled
                titleTextSize = this.titleText.getResources().getDimension(itemGetEnabled ? 2131165417 : 2131165415);
                // text color depends on item.checked
                titleTextColor = getColorFromResource(this.titleText, itemGetChecked ? 2131099871 : 2131099720);
            }
        }
        else {
            itemGetIconRes = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // Size, text and color are applied together whenever a 0x5 bit is set, even if only
            // one of them changed.
            TextViewBindingAdapter.setTextSize(this.titleText, titleTextSize);
            TextViewBindingAdapter.setText(this.titleText, itemGetText);
            this.titleText.setTextColor(titleTextColor);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Passes iconRes as read above, which is 0 when the item is null.
            ViewBindings.setBackgroundRes(this.titleText, itemGetIconRes);
        }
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
    public void invalidateAll() {
        synchronized(this) {
                // Replaces pending bits with 0x4, which both 0x5 and 0x7 include, so the next pass
                // reapplies every view property.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    private SettingItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field matches the single registration at index 0 in setItem, and slot 1
        // becomes the inherited titleText.
        super(bindingComponent, root, 1, (TextView) bindings[1]);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeItem((IconTextBinding) object, fieldId);
    }

    private boolean onChangeItem(IconTextBinding item, int fieldId) {
        // fieldId 0 marks the whole item dirty with 0x1, and 90 sets the bit the flag mapping
        // lists as iconRes (0x2). Any other fieldId returns false and schedules no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        if (fieldId == 90) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }
}
