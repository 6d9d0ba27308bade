/*
 * Binds a ResourceBinding model and a SelectPersonJoinClickHandler to a layout holding a
 * RecyclerView, an icon image and an action icon. The model is registered as an observable in slot
 * 0, so its property changes and setter calls set bits in mDirtyFlags and request a rebind.
 * executeBindings then copies and clears those bits and updates only the views whose masks match.
 * The model's isSelected value switches between showing the list and showing the icon, getItem
 * supplies the list's adapter, and getIconRes supplies the icon's image. Action-icon taps go
 * through one cached listener stub to handleJoinDetailAction.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lantemex.sharehubclientv3001.model.ResourceBinding;
import com.lantemex.sharehubclientv3001.model.ViewBindings;
import com.lantemex.sharehubclientv3001.click.SelectPersonJoinClickHandler;
import com.lantemex.sharehubclientv3001.view.cutsomView.ReturnToolbar;
import com.lantemex.sharehubclientv3001.view.interaction.OptionResultAdapter;

public class RecyclerContainerBinding extends RecyclerListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 4 and 5 are looked up by view id; slots 0 to 3 come from the layout's binding
        // tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296765, 4);
        sViewsWithIds.put(2131296934, 5);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final ImageView iconView;
    @NonNull
    private final ImageView actionIcon;
    // listeners
    private ItemClickListener clickListener;

    /**
     * Holds -1 until invalidateAll in the constructor sets the full-refresh bit 0x20.
     */
    private long mDirtyFlags = -1L;
    public RecyclerContainerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private RecyclerContainerBinding(DataBindingComponent bindingComponent, View root
        , Object[] bindings) {
        // A field count of 1 gives the single observable slot that setUser registers the model in.
        super(bindingComponent, root, 1
            , (RecyclerView) bindings[2]
            , (ReturnToolbar) bindings[4]
            , (View) bindings[5]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconView = (ImageView) bindings[1];
        this.iconView.setTag(null);
        this.actionIcon = (ImageView) bindings[3];
        this.actionIcon.setTag(null);
        this.recyclerView.setTag(null);
        this.setRootTag(root);
        invalidateAll();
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
                // 0x20 appears in every mask executeBindings checks (0x22, 0x25, 0x29, 0x31), so a
                // full refresh rebinds the adapter, icon, visibility and click listener.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observable, so each callback here concerns the model.
                return onViewModelChange(((ResourceBinding) object), fieldId);
        }
        return false;
    }

    @Override
    public void setUser(@Nullable ResourceBinding User) {
        // Switches the observable registration from the old model to this one; 0x1 marks every
        // value read from the model as stale.
        updateRegistration(0, User);
        this.mUserModel = User;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    public void setPresenter(@Nullable SelectPersonJoinClickHandler Presenter) {
        // The presenter is not observed; bit 0x2 only reattaches the action icon's listener,
        // through mask 0x22.
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    private boolean onViewModelChange(ResourceBinding viewModel, int fieldId) {
        // Field 0 stands for the whole object. Each other id selects one view group: 23 sets 0x4
        // for the icon (mask 0x25), 79 sets 0x8 for visibility (mask 0x29) and 17 sets 0x10 for
        // the adapter (mask 0x31). Other ids return false and request nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 23) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 79) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 17) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock keeps changes that arrive during binding for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SelectPersonJoinClickHandler presenter = mPresenter;
        ResourceBinding user = mUserModel;
        // Starts null, so a missing model leaves the RecyclerView with no adapter when mask 0x31
        // is dirty.
        OptionResultAdapter recyclerViewAdapter = null;
        ItemClickListener pr;

        // The stub is cached and reused. A null presenter leaves pr null, which removes the action
        // icon's listener.
        if ((dirtyFlags & 0x22L) != 0 && presenter != null) {
                // read presenter::handleJoinDetailAction
                pr = (((clickListener == null) ? (clickListener = new ItemClickListener()) : clickListener).setValue(presenter));
        }
        else {
            pr = null;
        }
        int userIconRes;
        int recyclerViewVisibility;
        int iconViewVisibility;
        // 0x3d is the union of the model masks 0x25, 0x29 and 0x31. When none of them is dirty,
        // the locals hold placeholders that none of the guarded writes below use.
        if ((dirtyFlags & 0x3dL) != 0) {
                if ((dirtyFlags & 0x31L) != 0 && user != null) {
                    // read user.adapter
                    recyclerViewAdapter = user.getItem();
                }
                // read user.iconRes
                userIconRes = (dirtyFlags & 0x25L) != 0 && user != null ? user.getIconRes() : 0;
                // With no model, userListVisible is false. For example, isSelected true gives the
                // RecyclerView VISIBLE and the icon GONE; false or a null model gives the
                // RecyclerView GONE and the icon VISIBLE.
                long listFlags = dirtyFlags & 0x29L;
                if (listFlags != 0) {
                    boolean userListVisible;
                    if (user != null) {
                        // read user.listVisible
                        userListVisible = user.isSelected();
                    }
                    else {
                        userListVisible = false;
                    }
                    if (listFlags != 0) {
                        if (userListVisible) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }
                    boolean userListHidden = !userListVisible;
                    // the list and the icon are shown alternately
                    recyclerViewVisibility = userListVisible ? View.VISIBLE : View.GONE;
                    if ((dirtyFlags & 0x29L) != 0) {
                        if (userListHidden) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }
                    iconViewVisibility = !userListHidden ? View.GONE : View.VISIBLE;
                }
                else {
                    // 0 equals View.VISIBLE, but it is not applied, because the visibility writes
                    // are guarded by the same 0x29 mask that was clean here.
                    iconViewVisibility = 0;
                    recyclerViewVisibility = 0;
                }
        }
        else {
            iconViewVisibility = 0;
            userIconRes = 0;
            recyclerViewVisibility = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x25L) != 0) {
            // The icon resource is boxed before being passed to the ViewBindings helper; with a
            // null model it is 0.
            ViewBindings.setImageResIfPresent(this.iconView, Integer.valueOf(userIconRes));
        }
        if ((dirtyFlags & 0x29L) != 0) {
            this.iconView.setVisibility(iconViewVisibility);
            this.recyclerView.setVisibility(recyclerViewVisibility);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            this.actionIcon.setOnClickListener(pr);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // A null model passes null here, which detaches any adapter set earlier.
            this.recyclerView.setAdapter(recyclerViewAdapter);
        }
    }
    // Listener Stub Implementations
    public static class ItemClickListener implements android.view.View.OnClickListener{
        private SelectPersonJoinClickHandler value;
        /**
         * Returns null for a null presenter so the action icon gets no listener; otherwise it
         * returns this instance.
         */
        public ItemClickListener setValue(SelectPersonJoinClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is set whenever this listener is attached, since setValue is only reached with
            // a non-null presenter.
            this.value.handleJoinDetailAction(arg0);
        }
    }
}
