/*
 * Shows one BarChartItem in a row: its answer text with a selection-dependent background, its
 * attend count, its percentage and a thumbnail whose width comes from the item. The item is
 * registered as observable slot 0, so its property changes arrive through onFieldChange(). There
 * they set dirty bits that executeBindings() later consumes. Bit 0x1 means a new or wholly changed
 * item, 0x2 a width-only change and 0x4 a full refresh.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.lantemex.sharehubclientv3001.model.BarChartItem;
import com.lantemex.sharehubclientv3001.model.ViewBindings;

public class ItemImageBinding extends InfoBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296933, 5);
    }

    /**
     * Starts fully dirty; invalidateAll() in the constructor replaces the value with 0x4.
     */
    private long mDirtyFlags = -1;

    public ItemImageBinding(DataBindingComponent bindingComp, View root) {
        this(bindingComp, root, ViewDataBinding.mapBindings(bindingComp, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemImageBinding(DataBindingComponent bindingComp, View root, Object[] binds) {
        super(bindingComp, root, 1, (ConstraintLayout) binds[0],
                (ImageView) binds[2], (TextView) binds[1], (TextView) binds[4],
                (TextView) binds[3], (View) binds[5]);
        this.root.setTag(null);
        this.thumbnail.setTag(null);
        this.nameText.setTag(null);
        this.sizeText.setTag(null);
        this.dateText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setInfoModel(BarChartItem item) {
        // Registering the item at slot 0 makes its later property changes call onFieldChange()
        // with i equal to 0.
        updateRegistration(0, item);
        this.infoModel = item;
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
                return onItemChanged((BarChartItem)obj, fieldId);
        }
        return false;
    }

    private boolean onItemChanged(BarChartItem obj, int fieldId) {
        // Property id 0 means every property may have changed, so it marks the same bit as
        // setInfoModel(). Id 78 sets only the width bit and leaves the texts alone.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1;
            }
            return true;
        }
        else if (fieldId == 78) {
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
        int width = 0;
        BarChartItem model = infoModel;
        boolean selected = false;
        String size = null;
        String date = null;
        Drawable nameIcon = null;
        String titleName = null;
        // Mask 0x5 (item or full refresh) recomputes the texts and the background. Mask 0x7 adds
        // the width-only bit, so a width change re-reads just getWidth().
        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x5L) != 0) {
                if (model != null) {
                    String size1 = String.valueOf(model.getAttendCount());
                    // The percent is scaled and rounded: 0.256 gives 25.6, rounds to 26 and
                    // displays "26%".
                    String date1 = Math.round(model.getPercent() * 100) + "%";
                    boolean selected1 = model.isSelected();
                    String name = model.getAnswer();
                    size = size1;
                    date = date1;
                    selected = selected1;
                    titleName = name;
                }
                // Bits 0x10 and 0x8 only record the branch taken in the local copy; no later check
                // reads them.
                if ((dirtyFlags & 0x5L) != 0) {
                    if (selected) {
                        dirtyFlags |= 0x10L;
                    }
                    else {
                        dirtyFlags |= 0x8L;
                    }
                }

                // A null item leaves selected false, so the unselected drawable is used and the
                // three texts are set to null.
                if (selected) {
                    // The name's background switches between two drawables depending on whether
                    // the item is selected.
                    nameIcon = ViewDataBinding.getDrawableFromResource(nameText , 2131230862);
                }
                else {
                    nameIcon = ViewDataBinding.getDrawableFromResource(nameText , 2131230863);
                }
            }

            // Width falls back to 0 when the item is null and is still passed to
            // ViewBindings.setWidth().
            if (model != null) {
                width = model.getWidth();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            ViewBindings.setWidth(thumbnail, width);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(nameText, titleName);
            ViewBindingAdapter.setBackground(nameText, nameIcon);
            TextViewBindingAdapter.setText(sizeText, size);
            TextViewBindingAdapter.setText(dateText, date);
        }
    }

}
