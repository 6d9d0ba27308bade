/*
 * Binds a LayoutMetrics to a row with three selectable texts and two numeric readouts, and routes
 * clicks on the three texts to a ManageHandler. The metrics object is observed at slot 0, and
 * onItemChanged() maps each property id to one dirty bit. executeBindings() takes a snapshot of
 * the bits, re-reads only the properties whose masks are hit and updates the matching views.
 * Clicks go through three PositionClickListener instances, created once in the constructor, which
 * call back into onItemClick() with positions 1 to 3. The handler is read when a click happens,
 * not during binding, so setItemModel() changes no view.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lantemex.sharehubclientv3001.model.LayoutMetrics;
import com.lantemex.sharehubclientv3001.model.ViewBindings;
import com.lantemex.sharehubclientv3001.click.ManageHandler;
import com.lantemex.sharehubclientv3001.ui.listener.PositionClickListener;

public class ItemPageBinding extends ItemBinding implements PositionClickListener.PositionClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    
    static {
        sViewsWithIds = new SparseIntArray();
        // Two view ids fill slots 6 and 7 of the 8-slot binds array.
        sViewsWithIds.put(2131296934, 6);
        sViewsWithIds.put(2131296430, 7);
    }

    /**
     * Bits: 0x1 whole model, 0x2 handler, 0x4 gapDp, 0x8 leftInset, 0x10 enabled, 0x20 rightInset,
     * 0x40 bottomInset, 0x80 full refresh. The -1 start is replaced by invalidateAll() before any
     * pass.
     */
    private long mDirtyFlags = -1;
    private final ConstraintLayout rootLayout;
    private final TextView labelView;
    private final TextView valueView;

    public ItemPageBinding(DataBindingComponent bindingComp, View root) {
        this(bindingComp, root, ViewDataBinding.mapBindings(bindingComp, root, 8, sIncludes, sViewsWithIds));
    }

    private ItemPageBinding(DataBindingComponent bindingComp, View root, Object[] binds) {
        // Slots 1, 3 and 5, the container in slot 7 and the plain view in slot 6 go to the
        // superclass; labelView (slot 2) and valueView (slot 4) stay private to this class.
        super(bindingComp, root, 1, (FrameLayout) binds[7], (TextView) binds[5],
                (TextView) binds[1], (TextView) binds[3], (View) binds[6]);
        this.rootLayout = (ConstraintLayout) binds[0];
        // Tags are cleared once the views are captured, and the root is passed to setRootTag(root) before
        // the listeners are built.
        this.rootLayout.setTag(null);
        this.labelView = (TextView) binds[2];
        this.labelView.setTag(null);
        this.valueView = (TextView) binds[4];
        this.valueView.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.footerText.setTag(null);
        setRootTag(root);
        // These position numbers are what onItemClick() switches on, so changing one here requires
        // changing its case there.
        this.firstClickListener = new PositionClickListener(this, 1);
        this.secondClickListener = new PositionClickListener(this, 2);
        this.thirdClickListener = new PositionClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 is the bit that only the full refresh sets; executeBindings() uses it to attach the click
            // listeners once.
            mDirtyFlags = 128;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any pending bit, including the branch bits that executeBindings() may OR in, means the binding
            // still needs a rebind.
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
                return onItemChanged((LayoutMetrics)obj, fieldId);
        }
        return false;
    }

    /**
     * Maps each observed property id to its own dirty bit; id 0 means the whole model changed and
     * sets 0x1, which every mask in executeBindings() includes.
     */
    private boolean onItemChanged(LayoutMetrics obj, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 71) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 65) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 81) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 83) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 75) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // Unknown property ids return false and schedule nothing.
        return false;
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bits above 0x80 record which branch each condition took.
        int gapDp = 0;
        int bottomInset = 0;
        boolean enabled = false;
        boolean visible = false;
        boolean hidden = false;
        boolean hidden1 = false;
        String inset = null;
        LayoutMetrics model = detailModel;
        int bottomVisibility = 0;
        int valueVisibility = 0;
        boolean validDimens = false;
        boolean invalidDimens = false;
        String label = null;
        boolean invalidDimen1 = false;
        int color2 = 0;
        Drawable drawable2 = null;
        int inset1 = 0;
        Drawable drawable1 = null;
        int color0 = 0;
        Drawable drawable0 = null;
        int inset2 = 0;
        int color1 = 0;
        int visibility = 0;
        boolean selected1 = false;
        boolean selected0 = false;
        boolean selected2 = false;
        // 0xfd covers every bit except 0x2, so a handler-only change skips all recomputation.
        if ((dirtyFlags & 0xfdL) != 0) {
            // gapDp is read only for the model bit, its own bit 0x4 or a full refresh; a null
            // model leaves it 0.
            if ((dirtyFlags & 0x85L) != 0) {
                if (model != null) {
                    int gap = model.getGapDp();
                    gapDp = gap;
                }
            }

            // bottomInset is shown as decimal text, so 12 becomes "12"; a null model shows "0".
            if ((dirtyFlags & 0xc1L) != 0) {
                if (model != null) {
                    int dimension = model.getBottomInset();
                    bottomInset = dimension;
                }
                inset = String.valueOf(bottomInset);
            }

            // enabled feeds three outputs: subtitle and footer visibility (0x91), valueView
            // visibility (0xd1) and labelView visibility (0xb1). It is therefore re-read whenever
            // any of their bits is set.
            if ((dirtyFlags & 0xf1L) != 0) {
                if (model != null) {
                    boolean enabled1 = model.getEnabled();
                    enabled = enabled1;
                }
                if ((dirtyFlags & 0x91L) != 0) {
                    if (enabled) {
                        dirtyFlags |= 0x800L;
                    }
                    else {
                        dirtyFlags |= 0x400L;
                    }
                }
                if ((dirtyFlags & 0x91L) != 0) {
                    if (enabled) {
                        visible = true;
                    }
                    else {
                        visible = false;
                    }
                }
                // bottomVisibility shows subtitleText and footerText when enabled (0) and hides
                // them when disabled (8). It is applied only under 0x91, so the false default on
                // other passes is never used.
                if (visible) {
                    bottomVisibility = 0;
                }
                else {
                    bottomVisibility = 8;
                }
                if ((dirtyFlags & 0xd1L) != 0) {
                    // hidden being false sets 0x100, which makes the block further down re-read
                    // bottomInset.
                    hidden = !enabled;
                    if (hidden) {
                        dirtyFlags |= 0x200L;
                    }
                    else {
                        dirtyFlags |= 0x100L;
                    }
                }
                if ((dirtyFlags & 0xb1L) != 0) {
                    // Likewise, hidden1 being false sets 0x4000000, which makes the block below
                    // re-read rightInset.
                    hidden1 = !enabled;
                    if (hidden1) {
                        dirtyFlags |= 0x8000000L;
                    }
                    else {
                        dirtyFlags |= 0x4000000L;
                    }
                }
            }

            // leftInset picks which of the three texts is highlighted: 0 selects subtitleText, 1
            // footerText and 2 titleText; any other value highlights none.
            if ((dirtyFlags & 0x89L) != 0) {
                if (model != null) {
                    int inset3 = model.getLeftInset();
                    inset2 = inset3;
                }
                if (inset2 == 0) {
                    validDimens = true;
                }
                else {
                    validDimens = false;
                }
                if (inset2 == 1) {
                    invalidDimen1 = true;
                }
                else {
                    invalidDimen1 = false;
                }
                if (inset2 == 2) {
                    invalidDimens = true;
                }
                else {
                    invalidDimens = false;
                }
                if ((dirtyFlags & 0x89L) != 0) {
                    if (validDimens) {
                        dirtyFlags |= 0x8000L;
                    }
                    else {
                        dirtyFlags |= 0x4000L;
                    }
                    if (validDimens) {
                        dirtyFlags |= 0x20000000L;
                    }
                    else {
                        dirtyFlags |= 0x10000000L;
                    }
                }
                if ((dirtyFlags & 0x89L) != 0) {
                    if (invalidDimen1) {
                        dirtyFlags |= 0x20000L;
                    }
                    else {
                        dirtyFlags |= 0x10000L;
                    }
                    if (invalidDimen1) {
                        dirtyFlags |= 0x80000L;
                    }
                    else {
                        dirtyFlags |= 0x40000L;
                    }
                }
                if ((dirtyFlags & 0x89L) != 0) {
                    if (invalidDimens) {
                        dirtyFlags |= 0x200000L;
                    }
                    else {
                        dirtyFlags |= 0x100000L;
                    }
                    if (invalidDimens) {
                        dirtyFlags |= 0x800000L;
                    }
                    else {
                        dirtyFlags |= 0x400000L;
                    }
                }
                // A highlighted text gets the first color, a bottom drawable and true for
                // ViewBindings.setBoldText(). The others get the second color, no drawable and
                // false. For leftInset 1, footerText is highlighted and titleText and subtitleText
                // are plain.
                if (validDimens) {
                    color2 = ViewDataBinding.getColorFromResource(subtitleText , 2131099720);
                }
                else {
                    color2 = ViewDataBinding.getColorFromResource(subtitleText , 2131099767);
                }
                if (validDimens) {
                    drawable2 = ViewDataBinding.getDrawableFromResource(subtitleText , 2131230889);
                }
                else {
                    drawable2 = null;
                }
                if (invalidDimen1) {
                    color0 = ViewDataBinding.getColorFromResource(footerText , 2131099720);
                }
                else {
                    color0 = ViewDataBinding.getColorFromResource(footerText , 2131099767);
                }
                if (invalidDimen1) {
                    drawable0 = ViewDataBinding.getDrawableFromResource(footerText , 2131230889);
                }
                else {
                    drawable0 = null;
                }
                if (invalidDimens) {
                    color1 = ViewDataBinding.getColorFromResource(titleText , 2131099720);
                }
                else {
                    color1 = ViewDataBinding.getColorFromResource(titleText , 2131099767);
                }
                if (invalidDimens) {
                    drawable1 = ViewDataBinding.getDrawableFromResource(titleText , 2131230889);
                }
                else {
                    drawable1 = null;
                }
            }

            // rightInset becomes labelView's text, so 3 shows "3".
            if ((dirtyFlags & 0xa1L) != 0) {
                if (model != null) {
                    int inset4 = model.getRightInset();
                    inset1 = inset4;
                }
                label = String.valueOf(inset1);
            }
        }
        // Runs only when enabled: selected0 is true when bottomInset is 0. The inset is re-read
        // from the model because an enabled-only change hits 0xd1 but not 0xc1, which would leave
        // bottomInset at its default.
        if ((dirtyFlags & 0x100L) != 0) {
            if (model != null) {
                bottomInset = model.getBottomInset();
            }
            if (bottomInset == 0) {
                selected0 = true;
            }
            else {
                selected0 = false;
            }
        }
        // The same applies to labelView: selected1 is true when rightInset is 0. The value is read
        // fresh because 0xb1 can fire without 0xa1.
        if ((dirtyFlags & 0x4000000L) != 0) {
            if (model != null) {
                inset1 = model.getRightInset();
            }
            if (inset1 == 0) {
                selected1 = true;
            }
            else {
                selected1 = false;
            }
        }

        // valueView is hidden (8) when the row is disabled or bottomInset is 0. For example, an
        // enabled row with bottomInset 12 shows it, and an enabled row with 0 hides it.
        if ((dirtyFlags & 0xd1L) != 0) {
            if (hidden) {
                selected2 = true;
            }
            else {
                selected2 = selected0;
            }
            if ((dirtyFlags & 0xd1L) != 0) {
                if (selected2) {
                    dirtyFlags |= 0x2000L;
                }
                else {
                    dirtyFlags |= 0x1000L;
                }
            }
            if (selected2) {
                valueVisibility = 8;
            }
            else {
                valueVisibility = 0;
            }
        }
        // selected2 is reused here for labelView, which is hidden when the row is disabled or
        // rightInset is 0. It is overwritten before use, so the two blocks do not affect each
        // other.
        if ((dirtyFlags & 0xb1L) != 0) {
            if (hidden1) {
                selected2 = true;
            }
            else {
                selected2 = selected1;
            }
            if ((dirtyFlags & 0xb1L) != 0) {
                if (selected2) {
                    dirtyFlags |= 0x2000000L;
                }
                else {
                    dirtyFlags |= 0x1000000L;
                }
            }
            if (selected2) {
                visibility = 8;
            }
            else {
                visibility = 0;
            }
        }
        
        // Each view is written only under the mask of the bits it depends on, so one property
        // change touches only its own views.
        if ((dirtyFlags & 0xa1L) != 0) {
            TextViewBindingAdapter.setText(labelView, label);
        }
        if ((dirtyFlags & 0xb1L) != 0) {
            labelView.setVisibility(visibility);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            TextViewBindingAdapter.setText(valueView, inset);
        }
        if ((dirtyFlags & 0xd1L) != 0) {
            valueView.setVisibility(valueVisibility);
        }
        // gapDp is widened to float and applied as the text size of all three selectable texts.
        if ((dirtyFlags & 0x85L) != 0) {
            float boxedValue0 = gapDp;
            TextViewBindingAdapter.setTextSize(titleText, boxedValue0);
            TextViewBindingAdapter.setTextSize(subtitleText, boxedValue0);
            TextViewBindingAdapter.setTextSize(footerText, boxedValue0);
        }
        if ((dirtyFlags & 0x89L) != 0) {
            titleText.setTextColor(color1);
            ViewBindings.setBoldText(titleText, invalidDimens);
            TextViewBindingAdapter.setDrawableBottom(titleText, drawable1);
            subtitleText.setTextColor(color2);
            ViewBindings.setBoldText(subtitleText, validDimens);
            TextViewBindingAdapter.setDrawableBottom(subtitleText, drawable2);
            footerText.setTextColor(color0);
            ViewBindings.setBoldText(footerText, invalidDimen1);
            TextViewBindingAdapter.setDrawableBottom(footerText, drawable0);
        }
        // Listeners are attached only on a full refresh: position 3 goes to titleText, 1 to
        // subtitleText and 2 to footerText.
        if ((dirtyFlags & 0x80L) != 0) {
            titleText.setOnClickListener(thirdClickListener);
            subtitleText.setOnClickListener(firstClickListener);
            footerText.setOnClickListener(secondClickListener);
        }
        if ((dirtyFlags & 0x91L) != 0) {
            subtitleText.setVisibility(bottomVisibility);
            footerText.setVisibility(bottomVisibility);
        }
    }

    /**
     * These are final and set in the constructor before invalidateAll(), so they exist before any
     * bind pass.
     */
    private final View.OnClickListener firstClickListener;
    private final View.OnClickListener secondClickListener;
    private final View.OnClickListener thirdClickListener;

    /**
     * Position 1 calls selectDefaultManageTab(), 2 calls selectFirstManageTab() and 3 calls
     * selectSecondManageTab(), each with the clicked view and the current metrics, which may be
     * null. With no handler set the click does nothing, and other positions are ignored.
     */
    @Override
    public final void onItemClick(int position, View v) {
        switch(position) {
            
            case 1: {
                    LayoutMetrics detailModel = this.detailModel;
                    ManageHandler itemModel = this.itemModel;
                    boolean flag = (itemModel != null);
                    if (flag) {
                        itemModel.selectDefaultManageTab(v, detailModel);
                    }
                    return;
                }
            case 2: {
                    LayoutMetrics detailModel = this.detailModel;
                    ManageHandler itemModel = this.itemModel;
                    boolean flag = (itemModel != null);
                    if (flag) {
                        itemModel.selectFirstManageTab(v, detailModel);
                    }
                    return;
                }
            case 3: {
                    LayoutMetrics detailModel = this.detailModel;
                    ManageHandler itemModel = this.itemModel;
                    boolean flag = (itemModel != null);
                    if (flag) {
                        itemModel.selectSecondManageTab(v, detailModel);
                    }
                    return;
                }
        }
    }

    /**
     * The handler is not observed and no view reads it during binding; onItemClick() picks up the
     * new value on the next click.
     */
    @Override
    public void setItemModel(ManageHandler item) {
        this.itemModel = item;
        synchronized (this) {
            // Bit 0x2 appears in no mask in executeBindings(), so this set-call schedules a rebind without
            // redrawing anything from the handler.
            mDirtyFlags |= 0x2;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    /**
     * Observes the new metrics at slot 0 so property changes reach onItemChanged(). The 0x1 bit
     * refreshes every view but not the click listeners, which only 0x80 attaches.
     */
    @Override
    public void setDetailModel(LayoutMetrics metrics) {
        updateRegistration(0, metrics);
        this.detailModel = metrics;
        synchronized (this) {
            mDirtyFlags |= 0x1;
        }
        notifyPropertyChanged(127);
        super.requestRebind();
    }

}
