/*
 * Binds a SummaryViewModel and a ClassroomInfoHandler to the item detail views through a bit mask
 * of pending changes: 1 means the item changed, 2 the handler, and 4 a full refresh. Setters and
 * observed item changes set bits and request a rebind. executeBindings later takes the mask and
 * clears it under the lock, then updates only the views whose inputs are marked. The item drives
 * the icon, the toolbar title and three texts. The handler drives the button's click listener
 * through a reused ShareItemClickListener.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lantemex.sharehubclientv3001.model.SummaryViewModel;
import com.lantemex.sharehubclientv3001.click.ClassroomInfoHandler;
import com.lantemex.sharehubclientv3001.view.cutsomView.ReturnToolbar;

public class ItemDetailBindingImpl extends ItemDetailBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final Button button;
    /**
     * Pending-change mask guarded by synchronized(this): 1 is the item, 2 is the handler and 4 is
     * a full refresh; zero means nothing is pending.
     */
    private long dirtyFlags;
    /**
     * Created on the first bind that has a handler and reused afterwards, so later rebinds only
     * swap the handler inside it.
     */
    @Nullable
    private ShareItemClickListener clickListener;

    public ItemDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 7 views into an array whose slots the private constructor depends
        // on: 0 root, 1 toolbar, 2 icon, 3 name, 4 info, 5 date and 6 button.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }

    private ItemDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; only slot 0, the item, is ever registered.
        super(bindingComponent, root, 1, (ImageView)bindings[2], (ReturnToolbar)bindings[1], (TextView)bindings[3], (TextView)bindings[5], (TextView)bindings[4]);
        this.dirtyFlags = -1L;
        this.icon.setTag((Object)null);
        this.rootLayout = (ConstraintLayout)bindings[0];
        this.rootLayout.setTag((Object)null);
        this.button = (Button)bindings[6];
        this.button.setTag((Object)null);
        this.toolbar.setTag((Object)null);
        this.nameText.setTag((Object)null);
        this.dateText.setTag((Object)null);
        this.infoText.setTag((Object)null);
        this.setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every view even if no setter
        // is ever called.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, because bit 4 alone already passes both the mask 5 and mask
            // 6 tests in executeBindings.
            this.dirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void setHandler(@Nullable ClassroomInfoHandler Handler) {
        // Only the flag update is inside the lock; the field itself is written before it.
        this.handler = Handler;
        synchronized(this) {
            this.dirtyFlags |= 2L;
        }

        // Tells observers of this binding that property id 61 changed, then schedules a rebind.
        this.notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    public void setItem(@Nullable SummaryViewModel Item) {
        // Moves observation slot 0 to the new item, so its later change events arrive through
        // onFieldChange with localFieldId 0.
        this.updateRegistration(0, Item);
        this.item = Item;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered field, so any other id reports no change.
        switch(localFieldId) {
            case 0:
                return this.onItemChanged((SummaryViewModel)object, fieldId);
            default:
                return false;
        }
    }

    private boolean onItemChanged(SummaryViewModel in, int fieldId) {
        // Only fieldId 0, a whole-object change, marks the item dirty and returns true; every
        // other property id returns false and triggers nothing here.
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        // The mask is read and zeroed under the lock, so a setter called during binding sets fresh
        // bits and causes another pass instead of being lost.
        long dirtyFlags = 0L;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        boolean booleanFavorite = false;
        ShareItemClickListener handlerOnClickAndroidViewViewOnClickListener = null;
        ClassroomInfoHandler handler = this.handler;
        String drawableToolbarGetResourcesGetStringItemIsFavorite2131689726Toolbar = null;
        String itemName = null;
        Drawable itemIsFavoriteDrawableIconContextGetDrawable2131231018IconContextGetDrawable2131231080 = null;
        String itemPersonCount = null;
        SummaryViewModel item = this.item;
        String itemTeacherName = null;
        // Mask 6 is the handler bit 2 or the full bit 4. With a null handler the local listener
        // stays null, and the button's listener is then cleared below.
        if ((dirtyFlags & 6L) != 0L && handler != null) {
            if (this.clickListener == null) {
                this.clickListener = new ShareItemClickListener();
            }

            handlerOnClickAndroidViewViewOnClickListener = this.clickListener.setHandler(handler);
        }

        // Mask 5 is the item bit 1 or the full bit 4. When the item is null, the texts stay null
        // and booleanFavorite stays false, so the views are cleared and the non-favorite title and
        // drawable are chosen.
        if ((dirtyFlags & 5L) != 0L) {
            if (item != null) {
                itemName = item.getName();
                itemTeacherName = item.getTeacherName();
                booleanFavorite = item.isFavorite();
                itemPersonCount = item.getPersonCount();
            }

            if ((dirtyFlags & 5L) != 0L) {
                if (booleanFavorite) {
                    dirtyFlags |= 16L;
                    dirtyFlags |= 64L;
                } else {
                    dirtyFlags |= 8L;
                    dirtyFlags |= 32L;
                }
            }

            // Chooses one of two string resources by the favorite flag and resolves it through the
            // toolbar's Resources.
            drawableToolbarGetResourcesGetStringItemIsFavorite2131689726Toolbar = this.toolbar.getResources().getString(booleanFavorite ? 2131689726 : 2131689730);
            // Loads one of two drawables through the icon view's context, again chosen by the
            // favorite flag.
            itemIsFavoriteDrawableIconContextGetDrawable2131231018IconContextGetDrawable2131231080 = booleanFavorite ? getDrawableFromResource(this.icon, 2131231018) : getDrawableFromResource(this.icon, 2131231080);
        }

        // All five item-driven views change together under the same mask; dateText receives
        // getPersonCount and infoText receives getTeacherName.
        if ((5L & dirtyFlags) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(this.icon, itemIsFavoriteDrawableIconContextGetDrawable2131231018IconContextGetDrawable2131231080);
            this.toolbar.setTitle(drawableToolbarGetResourcesGetStringItemIsFavorite2131689726Toolbar);
            TextViewBindingAdapter.setText(this.nameText, itemName);
            TextViewBindingAdapter.setText(this.dateText, itemPersonCount);
            TextViewBindingAdapter.setText(this.infoText, itemTeacherName);
        }

        if ((dirtyFlags & 6L) != 0L) {
            // Passing null here removes any listener set by an earlier bind.
            this.button.setOnClickListener(handlerOnClickAndroidViewViewOnClickListener);
        }

    }

    static {
        viewsWithIds = null;
    }

    /**
     * Click listener for the button that forwards the clicked view to the handler's
     * refreshClassroomInfo.
     */
    public static class ShareItemClickListener implements View.OnClickListener {
        @Nullable
        private ClassroomInfoHandler handler;

        // Returns null when there is no handler, so no listener gets attached
        public ShareItemClickListener setHandler(@Nullable ClassroomInfoHandler value) {
            this.handler = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.handler.refreshClassroomInfo(arg0);
        }
    }
}
