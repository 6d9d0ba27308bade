/*
 * Binds a TitleItem to a badge layout made of a container, a count TextView and an image that
 * ImageOnlyBinding holds. Setting the model marks a dirty bit and requests a rebind.
 * executeBindings later reads the title, count and checked flag, formats the count text from a
 * string resource, and shows or hides the image. The model is not registered for observation, so
 * only setImageModel or invalidateAll cause a refresh.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lantemex.sharehubclientv3001.R;
import com.lantemex.sharehubclientv3001.model.TitleItem;

public class BadgeBinding extends ImageOnlyBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Dirty bits: 0x1 means a new model was set and 0x2 means a full invalidation. The
     * constructor's invalidateAll replaces the initial all-ones value with 0x2.
     */
    private long mDirtyFlags = -1L;
    private final android.widget.RelativeLayout container;
    private final android.widget.TextView countText;


    public BadgeBinding(DataBindingComponent bindingComponent, View root) {
        // Three views are collected from the layout: index 0 is the container, 1 the count text
        // and 2 the image passed up to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private BadgeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base binding that no observable fields are tracked, which matches
        // onFieldChange never accepting a local field id.
        super(bindingComponent, root, 0, (ImageView) bindings[2]);
        this.image.setTag(null);
        container = (android.widget.RelativeLayout)bindings[0];
        this.container.setTag(null);
        this.countText = (android.widget.TextView)bindings[1];
        this.countText.setTag(null);

        this.setRootTag(root);
        // Schedules the first binding pass, so the views show the initial model, even a null one.
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 0x2L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object var2, int fieldId) {
        switch(localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized(this) {
            // The flags are copied and cleared under the lock. A change that arrives during the
            // pass then sets fresh bits and schedules another pass instead of being lost.
            flags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        String badgeText = null;
        int imageVisibility = 0;
        TitleItem badgeState = this.imageModel;

        if((flags & 0x3L) != 0L) {
            boolean displayImage = false;
            int badgeCount = 0;
            // With a null model the title stays null, the count 0 and the image hidden, but the
            // text is still formatted from the resource.
            if(badgeState != null) {
                badgeText = badgeState.getTitle();
                badgeCount = badgeState.getCount();
                displayImage = badgeState.getChecked();
            }

            if((flags & 0x3L) != 0L) {
                if(displayImage) {
                    flags |= 0x8L;
                } else {
                    flags |= 0x4L;
                }
            }

            android.content.res.Resources res = this.countText.getResources();

            // The resource string gets the title as its first argument and the count as its
            // second.
            badgeText = String.format(res.getString(R.string.share_item_count), badgeText, badgeCount);
            // Checked maps to VISIBLE and unchecked to GONE, so a hidden image takes no layout
            // space.
            imageVisibility = displayImage ? View.VISIBLE : View.GONE;
        }

        if((flags & 0x3L) != 0L) {
            this.image.setVisibility(imageVisibility);
            TextViewBindingAdapter.setText(this.countText, badgeText);
        }

    }

    @Override
    public void setImageModel(TitleItem imageModel) {
        // The field is written before the dirty bit is set, so the pass that requestRebind
        // triggers reads the new model.
        this.imageModel = imageModel;
        synchronized(this) {
            this.mDirtyFlags |= 0x1L;
        }

        this.notifyPropertyChanged(16);
        super.requestRebind();
    }
}
