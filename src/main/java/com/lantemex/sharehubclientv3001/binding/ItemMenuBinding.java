/*
 * Binds a FileEntry to a sliding-menu row. The entry's icon, size label, name, locked flag and
 * favorite flag drive an icon, two texts, two visibility toggles and the menu width. The entry is
 * observed as slot 0: onItemChanged() turns property ids into dirty bits, and executeBindings()
 * takes a snapshot of the bits and updates only the views whose mask they hit. Bit 0x1 means a new
 * or wholly changed entry, 0x2 a name-only change and 0x4 a full refresh.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lantemex.sharehubclientv3001.model.FileEntry;
import com.lantemex.sharehubclientv3001.model.ViewBindings;
import com.lantemex.sharehubclientv3001.view.cutsomView.SlidingMenu;

public class ItemMenuBinding extends SelectBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Four view ids fill slots 7 to 10 of the 11-slot binds array; the remaining slots come
        // from the layout's bound views.
        sViewsWithIds.put(2131296370, 7);
        sViewsWithIds.put(2131296577, 8);
        sViewsWithIds.put(2131296857, 9);
        sViewsWithIds.put(2131296800, 10);
    }

    /**
     * Starts as all bits set so that the first rebind treats everything as stale; invalidateAll() then narrows
     * this to 0x4.
     */
    private long mDirtyFlags = -1;

    public ItemMenuBinding(DataBindingComponent bindingComp, View root) {
        this(bindingComp, root, ViewDataBinding.mapBindings(bindingComp, root, 11, sIncludes, sViewsWithIds));
    }

    private ItemMenuBinding(DataBindingComponent bindingComp, View root, Object[] binds) {
        // Slot 0, the layout root, is cast to SlidingMenu and handed on as the sliding menu, so
        // the row's root is the menu itself.
        super(bindingComp, root, 1, (CheckBox) binds[4],
                (ConstraintLayout) binds[7], (ImageView) binds[1], (ImageView) binds[5],
                (LinearLayout) binds[8], (SlidingMenu) binds[0], (TextView) binds[10],
                (TextView) binds[6], (TextView) binds[2], (TextView) binds[9],
                (TextView) binds[3]);
        this.checkBox.setTag(null);
        this.iconLeft.setTag(null);
        this.iconRight.setTag(null);
        this.slidingMenu.setTag(null);
        this.sizeText.setTag(null);
        this.dateText.setTag(null);
        this.typeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setSelectModel(FileEntry item) {
        // Observes the new entry at slot 0 so that its property changes reach onFieldChange().
        updateRegistration(0, item);
        this.selectModel = item;
        synchronized (this) {
            mDirtyFlags |= 0x1;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4;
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
    protected boolean onFieldChange(int i, Object obj, int fieldId) {
        switch (i) {
            case 0:
                return onItemChanged((FileEntry)obj, fieldId);
        }
        return false;
    }

    private boolean onItemChanged(FileEntry obj, int fieldId) {
        // Property id 0 marks the whole entry dirty. Id 93 sets 0x2, which only the 0x7 mask
        // covers, so a change there just rewrites dateText.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1;
            }
            return true;
        }
        else if (fieldId == 93) {
            synchronized (this) {
                mDirtyFlags |= 0x2;
            }
            return true;
        }
        return false;
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int iconLeft = 0;
        FileEntry model = selectModel;
        String size = null;
        String name = null;
        int slidingWidth = 0;
        int visibility = 0;
        int visibility1 = 0;
        boolean selected = false;
        boolean favorite = false;
        if ((dirtyFlags & 0x7L) != 0) {
            // Under 0x5 every value except the name is re-read. With a null entry the defaults
            // stay: a null type text, a 0 icon, a hidden checkbox, size text and right icon, and
            // the 140 dp width.
            if ((dirtyFlags & 0x5L) != 0) {
                if (model != null) {
                    String size1 = model.getSizeLabel();
                    boolean protect = model.getLocked();
                    boolean selected1 = model.getFavorite();
                    int iconLeft1 = model.getIconRes();
                    size = size1;
                    selected = protect;
                    favorite = selected1;
                    iconLeft = iconLeft1;
                }
                if ((dirtyFlags & 0x5L) != 0) {
                    // The bits ORed here only mark the branch taken in the local copy; no later
                    // check reads 0x8 to 0x100.
                    if (selected) {
                        dirtyFlags |= 0x40L;
                    }
                    else {
                        dirtyFlags |= 0x20L;
                    }
                }
                if ((dirtyFlags & 0x5L) != 0) {
                    if (favorite) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x100L;
                    }
                    else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x80L;
                    }
                }
                // The locked flag, held in selected, shows iconRight with 0 (VISIBLE) or hides it
                // with 8 (GONE).
                if (selected) {
                    visibility = 0;
                }
                else {
                    visibility = 8;
                }
                // Favorites get a wider menu, 210 dp instead of 140 dp, and the value is passed
                // through dp2px() before setMenuWidth().
                slidingWidth = com.orient.me.util.DensityUtil.dp2px(favorite ? 210f : 140f);
                // visibility1 starts at 0, so favorites show the checkbox and the size text, and
                // all other entries hide both.
                if (!favorite) {
                    visibility1 = 8;
                }
            }
            if (model != null) {
                name = model.getName();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            checkBox.setVisibility(visibility1);
            // The icon id is boxed for ViewBindings.setImageResIfPresent(); a null entry passes 0.
            ViewBindings.setImageResIfPresent(this.iconLeft, Integer.valueOf(iconLeft));
            iconRight.setVisibility(visibility);
            slidingMenu.setMenuWidth(slidingWidth);
            sizeText.setVisibility(visibility1);
            // typeText receives the size label, while dateText below receives the entry name.
            TextViewBindingAdapter.setText(typeText, size);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(dateText, name);
        }
    }

}
