/*
 * Binds a MainNavBinding and a MainHandler to the main navigation views through a bit mask of
 * pending changes. Bit 1 is the whole item, 2 the handler, 4, 8 and 16 single item properties, and
 * 32 a full refresh. Setters and item change events set bits and request a rebind. executeBindings
 * then takes and clears the mask, recomputes only the values whose masks match and applies them to
 * the views. Icon clicks reach the handler through two reusable listener classes and through
 * onItemClick, this class's PositionClickCallback implementation.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import com.lantemex.sharehubclientv3001.model.MainNavBinding;
import com.lantemex.sharehubclientv3001.model.ViewBindings;
import com.lantemex.sharehubclientv3001.click.MainHandler;
import com.lantemex.sharehubclientv3001.ui.listener.PositionClickListener;

public class SettingsBindingImpl extends SettingsBinding implements PositionClickListener.PositionClickCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final ImageView imageView;
    @NonNull
    private final View.OnClickListener clickListener;
    /**
     * Guarded by synchronized(this). 1 is the item object, 2 the handler, 4 item property 97, 8
     * property 3, 16 property 131 and 32 a full refresh.
     */
    private long dirtyFlags;
    /**
     * Created on the first bind that has a handler and reused afterwards; a rebind only swaps the
     * handler inside it.
     */
    @Nullable
    private ViewClickListener viewClickListener;
    @Nullable
    private CheckClickListener checkClickListener;

    public SettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 16 views; slot 0 is the root, 1 the toolbar, 2 imageView, 3 the
        // radio group, 4 the header and 5 to 7 the three icons.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, includes, viewsWithIds));
    }

    private SettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 8 to 15 are the views listed in viewsWithIds; the fourth radio argument comes from
        // slot 10 and the separator from slot 15.
        super(bindingComponent, root, 1, (FrameLayout)bindings[9], (View)bindings[15], (ImageView)bindings[5], (ImageView)bindings[6], (ImageView)bindings[7], (View)bindings[8], (RadioButton)bindings[12], (RadioButton)bindings[14], (RadioButton)bindings[13], (RadioButton)bindings[10], (RadioButton)bindings[11], (RadioGroup)bindings[3], (Toolbar)bindings[1], (View)bindings[4]);
        this.dirtyFlags = -1L;
        this.iconOne.setTag((Object)null);
        this.iconTwo.setTag((Object)null);
        this.iconThree.setTag((Object)null);
        this.rootLayout = (ConstraintLayout)bindings[0];
        this.rootLayout.setTag((Object)null);
        this.imageView = (ImageView)bindings[2];
        this.imageView.setTag((Object)null);
        this.radioGroup.setTag((Object)null);
        this.toolbar.setTag((Object)null);
        this.headerView.setTag((Object)null);
        this.setRootTag(root);
        // iconOne's listener gets this binding as its callback with id 1, and onItemClick below is
        // that callback's implementation.
        this.clickListener = new PositionClickListener(this, 1);
        // Marks everything dirty so the first executeBindings sets every view and listener.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns the full-refresh bit alone, because 32 is part of every mask tested in
            // executeBindings.
            this.dirtyFlags = 32L;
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
    public void setHandler(@Nullable MainHandler Handler) {
        this.handler = Handler;
        synchronized(this) {
            this.dirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    public void setItem(@Nullable MainNavBinding Item) {
        // Moves observation slot 0 to the new item, so its property events come back through
        // onFieldChange with localFieldId 0.
        this.updateRegistration(0, Item);
        this.item = Item;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }

        // Tells observers that property id 33 changed, then schedules a rebind.
        this.notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field, so any other id reports no change.
        switch(localFieldId) {
            case 0:
                return this.onItemChanged((MainNavBinding)object, fieldId);
            default:
                return false;
        }
    }

    // Maps each changed property id of the item to its own dirty flag bit
    private boolean onItemChanged(MainNavBinding in, int fieldId) {
        // Any id not listed returns false, so that change does not trigger a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        } else if (fieldId == 97) {
            synchronized(this) {
                this.dirtyFlags |= 4L;
                return true;
            }
        } else if (fieldId == 3) {
            synchronized(this) {
                this.dirtyFlags |= 8L;
                return true;
            }
        } else if (fieldId == 131) {
            synchronized(this) {
                this.dirtyFlags |= 16L;
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock so that changes arriving during binding set fresh bits
        // and cause another pass.
        long dirtyFlags = 0L;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        boolean itemSelectedTabInt1ItemSelectedTab = false;
        boolean itemLoading = false;
        ViewClickListener handlerOnClickAndroidViewViewOnClickListener = null;
        int booleanItemLoadingIntViewVISIBLEIntViewGONE = 0;
        MainHandler handler = this.handler;
        Drawable itemSelectedTabDrawableImageViewContextGetDrawable2131231077ImageViewContextGetDrawable2131231159 = null;
        int booleanItemMenuVisibleIntViewVISIBLEIntViewGONE = 0;
        int itemIconRes = 0;
        MainNavBinding item = this.item;
        CheckClickListener handlerOnClickAndroidViewViewOnClickListener1 = null;
        RadioGroup.OnCheckedChangeListener itemTabChangeListener = null;
        int itemSelectedIconRes = 0;
        // Mask 34 is the handler bit 2 or the full bit 32. A null handler leaves both local
        // listeners null, which clears the icon listeners below.
        if ((dirtyFlags & 34L) != 0L && handler != null) {
            if (this.viewClickListener == null) {
                this.viewClickListener = new ViewClickListener();
            }

            handlerOnClickAndroidViewViewOnClickListener = this.viewClickListener.setHandler(handler);
            if (this.checkClickListener == null) {
                this.checkClickListener = new CheckClickListener();
            }

            handlerOnClickAndroidViewViewOnClickListener1 = this.checkClickListener.setHandler(handler);
        }

        // Mask 61 joins every item-related bit (1, 4, 8, 16 and 32); the handler-only bit 2 skips
        // all item reads.
        if ((dirtyFlags & 61L) != 0L) {
            // Mask 49 is 1, 16 or 32, so a property 131 event recomputes only the loading
            // visibility.
            if ((dirtyFlags & 49L) != 0L) {
                itemLoading = false;
                if (item != null) {
                    itemLoading = item.getLoading();
                }

                if ((dirtyFlags & 49L) != 0L) {
                    if (itemLoading) {
                        dirtyFlags |= 2048L;
                    } else {
                        dirtyFlags |= 1024L;
                    }
                }

                // 0 is View.VISIBLE and 8 is View.GONE, so the icons and header are shown only
                // while loading is true; a null item counts as not loading.
                booleanItemLoadingIntViewVISIBLEIntViewGONE = itemLoading ? 0 : 8;
            }

            // Mask 33 is only 1 or 32. These three values are reread when the whole item changes
            // or on a full refresh, never on a single property event.
            if ((dirtyFlags & 33L) != 0L && item != null) {
                itemIconRes = item.getIconRes();
                itemTabChangeListener = item.getTabChangeListener();
                itemSelectedIconRes = item.getSelectedIconRes();
            }

            // Mask 41 is 1, 8 or 32, so a property 3 event recomputes only the menu visibility.
            if ((dirtyFlags & 41L) != 0L) {
                boolean itemMenuVisible = false;
                if (item != null) {
                    itemMenuVisible = item.getMenuVisible();
                }

                if ((dirtyFlags & 41L) != 0L) {
                    if (itemMenuVisible) {
                        dirtyFlags |= 512L;
                    } else {
                        dirtyFlags |= 256L;
                    }
                }

                booleanItemMenuVisibleIntViewVISIBLEIntViewGONE = itemMenuVisible ? 0 : 8;
            }

            // Mask 37 is 1, 4 or 32. For example, a property 97 event sets bit 4, and of the view
            // updates below only the imageView drawable runs.
            if ((dirtyFlags & 37L) != 0L) {
                itemSelectedTabInt1ItemSelectedTab = false;
                if (item != null) {
                    itemSelectedTabInt1ItemSelectedTab = item.getSelectedTab() == 1;
                }

                if ((dirtyFlags & 37L) != 0L) {
                    if (itemSelectedTabInt1ItemSelectedTab) {
                        dirtyFlags |= 128L;
                    } else {
                        dirtyFlags |= 64L;
                    }
                }

                // Only a selected tab equal to 1 picks the first drawable; any other value, or a
                // null item, picks the second.
                itemSelectedTabDrawableImageViewContextGetDrawable2131231077ImageViewContextGetDrawable2131231159 = itemSelectedTabInt1ItemSelectedTab ? getDrawableFromResource(this.imageView, 2131231077) : getDrawableFromResource(this.imageView, 2131231159);
            }
        }

        // iconOne's listener depends on no binding input, so it is attached only on a full
        // refresh; onItemClick reads the handler when the click happens.
        if ((dirtyFlags & 32L) != 0L) {
            this.iconOne.setOnClickListener(this.clickListener);
        }

        if ((49L & dirtyFlags) != 0L) {
            this.iconOne.setVisibility(booleanItemLoadingIntViewVISIBLEIntViewGONE);
            this.iconTwo.setVisibility(booleanItemLoadingIntViewVISIBLEIntViewGONE);
            this.iconThree.setVisibility(booleanItemLoadingIntViewVISIBLEIntViewGONE);
            this.headerView.setVisibility(booleanItemLoadingIntViewVISIBLEIntViewGONE);
        }

        if ((dirtyFlags & 34L) != 0L) {
            // iconTwo opens through ViewClickListener and iconThree through CheckClickListener,
            // each calling a different handler method.
            this.iconTwo.setOnClickListener(handlerOnClickAndroidViewViewOnClickListener);
            this.iconThree.setOnClickListener(handlerOnClickAndroidViewViewOnClickListener1);
        }

        if ((37L & dirtyFlags) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(this.imageView, itemSelectedTabDrawableImageViewContextGetDrawable2131231077ImageViewContextGetDrawable2131231159);
        }

        if ((dirtyFlags & 41L) != 0L) {
            this.imageView.setVisibility(booleanItemMenuVisibleIntViewVISIBLEIntViewGONE);
        }

        if ((dirtyFlags & 33L) != 0L) {
            // Uses the ViewBindings helpers; with a null item they receive a null listener and
            // zero resource ids.
            ViewBindings.setCheckedListener(this.radioGroup, itemTabChangeListener);
            ViewBindings.setNavigationIconRes(this.toolbar, itemIconRes);
            ViewBindings.setOverflowIconRes(this.toolbar, itemSelectedIconRes);
        }

    }

    /**
     * The position is ignored; the clicked view and the current item go to hideMainTab, and
     * nothing happens while no handler is set.
     */
    @Override
    public final void onItemClick(int position, View injectedView) {
        MainHandler handler = this.handler;
        MainNavBinding item = this.item;
        boolean handlerNonNull = handler != null;
        if (handlerNonNull) {
            handler.hideMainTab(injectedView, item);
        }

    }

    static {
        // Maps eight view ids to binding slots 8 through 15 so that mapBindings can place those
        // views in the array.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(2131296566, 8);
        viewsWithIds.put(2131296430, 9);
        viewsWithIds.put(2131296631, 10);
        viewsWithIds.put(2131296632, 11);
        viewsWithIds.put(2131296614, 12);
        viewsWithIds.put(2131296621, 13);
        viewsWithIds.put(2131296615, 14);
        viewsWithIds.put(2131296432, 15);
    }

    /**
     * Click listener for iconThree that passes the clicked view to the handler's openMainSettings.
     */
    public static class CheckClickListener implements View.OnClickListener {
        @Nullable
        private MainHandler handler;

        /**
         * Returns null when the value is null, so the icon gets no listener instead of one with an
         * empty handler.
         */
        public CheckClickListener setHandler(@Nullable MainHandler value) {
            this.handler = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.handler.openMainSettings(arg0);
        }
    }

    /**
     * Click listener for iconTwo that passes the clicked view to the handler's openMainFeature.
     */
    public static class ViewClickListener implements View.OnClickListener {
        @Nullable
        private MainHandler handler;

        /**
         * Returns null for a null handler, so that no listener is attached.
         */
        public ViewClickListener setHandler(@Nullable MainHandler value) {
            this.handler = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.handler.openMainFeature(arg0);
        }
    }
}
