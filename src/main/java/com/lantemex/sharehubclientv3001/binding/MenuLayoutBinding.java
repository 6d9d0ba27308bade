/*
 * Fills a sliding menu header from a MemberViewModel. It shows the member's name, an icon and role
 * label picked by the admin flag, and a menu width and two texts driven by the online flag. A
 * fourth text is shown or hidden by the role code. All values are derived together whenever bit 0
 * or bit 1 of mDirtyFlags is set, then written to the views in one step. Change notifications
 * arrive through the view model registered as local field 0.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lantemex.sharehubclientv3001.R;
import com.lantemex.sharehubclientv3001.model.MemberViewModel;
import com.lantemex.sharehubclientv3001.view.cutsomView.SlidingMenu;
import com.orient.me.util.DensityUtil;

public class MenuLayoutBinding extends StatusMenuBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // middle_layout is found by its id rather than by a binding tag and lands in slot 6. The
        // constructor passes that slot on as the LinearLayout, and it gets no setTag call.
        sViewsWithIds.put(R.id.middle_layout, 6);
    }

    public MenuLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: six tagged views at 0 to 5 plus middle_layout at 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, MenuLayoutBinding.sIncludes, MenuLayoutBinding.sViewsWithIds));
    }

    // bit 0: view model changed, bit 1: full rebind requested
    private long mDirtyFlags = -1l;

    private MenuLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (ImageView) bindings[1]
                , (LinearLayout) bindings[6]
                , (SlidingMenu) bindings[0]
                , (TextView) bindings[2]
                , (TextView) bindings[5]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
        );
        this.icon.setTag((Object) null);
        this.menu.setTag((Object) null);
        this.firstText.setTag((Object) null);
        this.secondText.setTag((Object) null);
        this.thirdText.setTag((Object) null);
        this.fourthText.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(MemberViewModel viewModel) {
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1l;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlags = 0;
        int drawableButtonMenuWidth = 0;
        String fullName = null;
        String roleText = null;
        Drawable drawableButtonIcon = null;
        int mboolcountPartVISIBLE = 0;
        int buttonMenuVISIBLE = 0;
        int drawable3_drawable4 = 0;
        synchronized (MenuLayoutBinding.this) {
            // Take the pending dirty flags and clear them
            mDirtyFlags = MenuLayoutBinding.this.mDirtyFlags;
            MenuLayoutBinding.this.mDirtyFlags = 0;
        }
        MemberViewModel viewModel = MenuLayoutBinding.this.viewModel;
        // These defaults apply when the view model is null: offline, role 0 and not admin. Traced
        // through, that gives a menu width of dp2px(0), hidden second and third texts, a visible
        // fourth text, and the non-admin string and drawable.
        boolean drawableButtonOnline = false;
        byte role = 0;
        boolean buttonText = false;
        if ((mDirtyFlags & 3l) != 0) {
            // Read the view model values, defaults when it is missing
            if (viewModel != null) {
                drawableButtonOnline = viewModel.isOnline();
                role = viewModel.getRoleCode();
                buttonText = viewModel.isAdmin();
                fullName = viewModel.getName();
            }
        }
        if ((mDirtyFlags & 3l) != 0) {
            if ((mDirtyFlags & 3l) != 0) {
                mDirtyFlags = drawableButtonOnline ? mDirtyFlags | 128l : mDirtyFlags | 64l;
                mDirtyFlags = drawableButtonOnline ? mDirtyFlags | 2048l : mDirtyFlags | 1024l;
            }
            if ((mDirtyFlags & 3l) != 0) {
                mDirtyFlags = buttonText ? mDirtyFlags | 8l : mDirtyFlags | 4l;
                mDirtyFlags = buttonText ? mDirtyFlags | 512l : mDirtyFlags | 256l;
            }
            // An online member gets a 140 menu width, converted by DensityUtil.dp2px. Anyone else gets 0.
            drawableButtonMenuWidth = DensityUtil.dp2px(drawableButtonOnline ? 140.0f : 0.0f);
            // 0 is View.VISIBLE and 8 is View.GONE; the second and third text both follow this one
            // value.
            buttonMenuVISIBLE = drawableButtonOnline ? 0 : 8;
            // A role code of 0 gives 1 and so a visible fourth text; any other code, for example
            // 2, gives 0 and a GONE fourth text.
            mboolcountPartVISIBLE = role == 0 ? 1 : 0;
            // The role label's string and the icon's drawable are both picked by isAdmin; an admin
            // gets the first resource id of each pair.
            roleText = MenuLayoutBinding.this.fourthText.getResources().getString(buttonText ? 2131689713 : 2131689715);
            drawableButtonIcon = buttonText ? getDrawableFromResource(MenuLayoutBinding.this.icon, 2131231017) : getDrawableFromResource(MenuLayoutBinding.this.icon, 2131231083);
            if ((mDirtyFlags & 3l) != 0) {
                mDirtyFlags = mboolcountPartVISIBLE != 0 ? mDirtyFlags | 32l : mDirtyFlags | 16l;
            }
            drawable3_drawable4 = mboolcountPartVISIBLE != 0 ? 0 : 8;
        }
        if ((mDirtyFlags & 3l) != 0) {
            // Push the values into the views
            ImageViewBindingAdapter.setImageDrawable(MenuLayoutBinding.this.icon, drawableButtonIcon);
            // The pixel width from dp2px goes straight to the SlidingMenu, so an offline member's
            // menu gets width 0.
            MenuLayoutBinding.this.menu.setMenuWidth(drawableButtonMenuWidth);
            TextViewBindingAdapter.setText(MenuLayoutBinding.this.firstText, fullName);
            MenuLayoutBinding.this.secondText.setVisibility(buttonMenuVISIBLE);
            MenuLayoutBinding.this.thirdText.setVisibility(buttonMenuVISIBLE);
            TextViewBindingAdapter.setText(MenuLayoutBinding.this.fourthText, roleText);
            MenuLayoutBinding.this.fourthText.setVisibility(drawable3_drawable4);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (MenuLayoutBinding.this) {
            return MenuLayoutBinding.this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (MenuLayoutBinding.this) {
            // Flag 2 falls inside mask 3, so a full invalidate recomputes and rewrites every view.
            MenuLayoutBinding.this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItem((MemberViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Only field id 0 is handled; a property notification with any other id returns false and
     * leaves the menu as it is.
     */
    private boolean onChangeItem(MemberViewModel ItemModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (MenuLayoutBinding.this) {
                mDirtyFlags |= 1l;
            }
            return true;
        }
        return false;
    }

}
