/*
 * Shows a MemberItem's avatar, name and muted state in a sliding menu, and shows or hides the root
 * view according to the member's online state. In dirtyFlags, 0x1 means a new or wholly changed
 * profile and 0x2 a full invalidation. setViewModel and the change callback set these bits, and
 * executeBindings takes and clears them. Any pending bit redraws all profile views together, while
 * the menu width is applied only on a full invalidation.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lantemex.sharehubclientv3001.R;
import com.lantemex.sharehubclientv3001.model.MemberItem;
import com.lantemex.sharehubclientv3001.model.ViewBindings;

public class ProfileMenuBinding extends SlidingMenuBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps info_view to slot 5, which is passed up as one of the two TextViews.
     */
    private static final SparseIntArray sViewsWithIds;
    private final ImageView avatar;
    private final TextView nameView;
    // bits of the bindings that still have to be refreshed
    private long dirtyFlags = -1L;

    public ProfileMenuBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Asks for six slots, 0 to 5; slots 1 and 2 are kept here as the avatar and name views,
        // and the rest go to the superclass.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ProfileMenuBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (android.widget.LinearLayout) bindings[3]
                    , (com.lantemex.sharehubclientv3001.view.cutsomView.SlidingMenu) bindings[0]
                    , (android.widget.TextView) bindings[5]
                    , (android.widget.TextView) bindings[4]
        );
        this.avatar = (android.widget.ImageView) bindings[1];
        this.avatar.setTag(null);
        this.nameView = (android.widget.TextView) bindings[2];
        this.nameView.setTag(null);
        this.root.setTag(null);
        this.menu.setTag(null);
        this.subtitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is in both masks executeBindings tests, so it redraws the profile views and also
            // sets the menu width.
            dirtyFlags = 0x2L;
        }
        requestRebind();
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
    public void setViewModel(MemberItem ViewModel) {
        // Slot 0 is the one onFieldChange dispatches on, so the profile's change events reach
        // onChangeProfile.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeProfile((MemberItem) object, fieldId);
        }
        return false;
    }

    private boolean onChangeProfile(MemberItem ViewModel, int fieldId) {
        // Only field id 0, which data binding sends when the whole object reports a change, marks
        // the views dirty; a notification for any single property returns false and triggers no
        // rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags under the lock lets a change that arrives during binding
        // schedule another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int profileIsOnlineViewVISIBLEViewGONE = 0;
        java.lang.String profileAvatar = null;
        boolean profileIsOnline = false;
        java.lang.String profileMutedText = null;
        java.lang.String profileName = null;
        boolean profileIsMuted = false;
        com.lantemex.sharehubclientv3001.model.MemberItem profile = this.mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {


            // With a null profile every read keeps its default: not online, not muted, and a null
            // avatar and name.
            if (((dirtyFlags & 0x3L) != 0)) {
                if (profile != null) {
                    // read profile.isOnline
                    profileIsOnline = profile.isOnline();
                }
                if (profile != null) {
                    // read profile.avatar
                    profileAvatar = profile.getAvatar();
                }
                if (profile != null) {
                    // read profile.isMuted
                    profileIsMuted = profile.isMuted();
                }
                if (profile != null) {
                    // read profile.name
                    profileName = profile.getName();
                }
            }
            if (((dirtyFlags & 0x3L) != 0)) {
                // read profile.isOnline ? View.VISIBLE : View.GONE
                profileIsOnlineViewVISIBLEViewGONE = ((profileIsOnline) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (profileIsOnline) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (profileIsMuted) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            // Picks one of two string resources for the subtitle according to isMuted, so a null
            // profile gets the not-muted choice.
            profileMutedText = this.subtitle.getResources().getString(profileIsMuted ? 2131689894 : 2131689550);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ViewBindings.loadImage(this.avatar, profileAvatar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, profileName);
            this.root.setVisibility(profileIsOnlineViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, profileMutedText);
        }
        // Only a full invalidation reaches this, so the 140 dp width, converted to pixels, is set
        // on the first bind and after invalidateAll, not on each model change.
        if ((dirtyFlags & 0x2L) != 0) {

            this.menu.setMenuWidth(com.orient.me.util.DensityUtil.dp2px(140.0F));
        }
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.info_view, 5);
    }
}
