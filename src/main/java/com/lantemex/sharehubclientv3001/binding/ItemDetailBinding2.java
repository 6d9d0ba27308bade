/*
 * Binds a two-line row (firstText and secondText in a ConstraintLayout root) to a Reminder. The
 * reminder is observed in slot 0. Its change callbacks and setReminder only set bits in
 * mDirtyFlags, and executeBindings turns those bits into a text pair and a background. The title,
 * or the location when the title is empty, decides what the texts show and whether they are
 * visible. The position picks the row's background color and whether it is clickable.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

public class ItemDetailBinding2
        extends TwoTextBinding2 {


    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    private final ConstraintLayout mboundView0;
    /**
     * Bits: 0x1 reminder replaced, 0x2/0x4/0x8 for field ids 12/119/112, 0x10 full invalidation.
     * Higher bits are set only on the local copy in executeBindings to record which branches were
     * taken.
     */
    private long mDirtyFlags = -1L;

    public ItemDetailBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    /**
     * Three slots from mapBindings: root, first text and second text.
     */
    private ItemDetailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (TextView) bindings[1]
                , (TextView) bindings[2]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setReminder(com.lantemex.sharehubclientv3001.model.Reminder viewModel) {
        updateRegistration(0, viewModel);
        this.reminder = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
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
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is in both the text mask 0x1d and the position mask 0x13, so a full
            // invalidation rebuilds the texts and the background.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((com.lantemex.sharehubclientv3001.model.Reminder) object, fieldId);
        }
        return false;
    }

    /**
     * Field 12 (0x2) reaches only the position mask 0x13; fields 119 and 112 (0x4, 0x8) reach only
     * the text mask 0x1d.
     */
    private boolean onChangeViewModel(com.lantemex.sharehubclientv3001.model.Reminder ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 12) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 119) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 112) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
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
        com.lantemex.sharehubclientv3001.model.Reminder viewModel = this.reminder;
        boolean showText = true;
        boolean hasTitle;
        int viewModelPosition;
        boolean positionIsFirst;
        java.lang.String viewModelTitle;
        boolean clickable;
        // Reads the title only when the text part is dirty. The bits recorded after it steer later
        // steps: 0x80, 0x800 and 0x80000 all mean the title was empty in this pass.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x1dL) != 0) {
                if (viewModel != null) {
                    viewModelTitle = viewModel.getTitle();
                } else {
                    viewModelTitle = null;
                }
                // TextUtils.isEmpty treats null and an empty string alike, so a missing reminder
                // counts as having no title.
                hasTitle = !TextUtils.isEmpty(viewModelTitle);
                if (hasTitle) {
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x1000L;
                    dirtyFlags |= 0x100000L;
                } else {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x800L;
                    dirtyFlags |= 0x80000L;
                }
            } else {
                viewModelTitle = null;
                hasTitle = false;
            }
            if ((dirtyFlags & 0x13L) != 0) {
                if (viewModel != null) {
                    viewModelPosition = viewModel.getPosition();
                } else {
                    viewModelPosition = 0;
                }
                // Position 0 counts as first, and only position 1 makes the row non-clickable.
                // Example: 0 is clickable with the first-row color, 1 is not clickable, 3 is
                // clickable.
                positionIsFirst = viewModelPosition == 0;
                clickable = viewModelPosition != 1;
                if (positionIsFirst) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            } else {
                clickable = false;
                viewModelPosition = 0;
                positionIsFirst = false;
            }
        } else {
            viewModelTitle = null;
            clickable = false;
            hasTitle = false;
            viewModelPosition = 0;
            positionIsFirst = false;
        }
        java.lang.String viewModelLocation;
        boolean hasLocation;
        java.lang.String titleText;
        // The location is read only when the title was empty in this pass, because a present title
        // replaces it in both texts.
        if ((dirtyFlags & 0x80880L) != 0) {
            if (viewModel != null) {
                viewModelLocation = viewModel.getLocation();
            } else {
                viewModelLocation = null;
            }
            hasLocation = !TextUtils.isEmpty(viewModelLocation);
            if ((dirtyFlags & 0x80000L) != 0) {
                if (hasLocation) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            if ((dirtyFlags & 0x800L) != 0) {
                if (hasLocation) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }
            // For an empty title the label is one string resource when a location exists, and an
            // empty string otherwise.
            titleText = (dirtyFlags & 0x800L) != 0
                    ? (hasLocation ? this.firstText.getResources().getString(2131689637) : "")
                    : null;
        } else {
            viewModelLocation = null;
            titleText = null;
            hasLocation = false;
        }
        // background used when the item is neither in the first position
        int otherBackgroundColor;
        // Only positions other than 0 arrive here. Position 1 takes one color resource and every
        // other position takes another.
        if ((dirtyFlags & 0x20000L) != 0) {
            boolean positionIsSecond = viewModelPosition == 1;
            if (positionIsSecond) {
                dirtyFlags |= 0x4000L;
            } else {
                dirtyFlags |= 0x2000L;
            }
            otherBackgroundColor = positionIsSecond
                    ? ViewDataBinding.getColorFromResource(this.mboundView0, 2131099721)
                    : ViewDataBinding.getColorFromResource(this.mboundView0, 2131099874);
        } else {
            otherBackgroundColor = 0;
        }
        int textVisibility;
        // showText starts true, so a title alone makes both texts visible; without a title they
        // show only if a location exists. Example: an empty title with location "Room 2" shows the
        // location label and "Room 2"; with both empty, both texts are GONE.
        if ((dirtyFlags & 0x1dL) != 0) {
            if (!hasTitle) {
                showText = hasLocation;
            }
            // A present title replaces the label chosen above with a different string resource.
            if (hasTitle) {
                titleText = this.firstText.getResources().getString(2131689926);
            }
            if (showText) {
                dirtyFlags |= 0x40L;
            } else {
                dirtyFlags |= 0x20L;
            }
            textVisibility = showText ? android.view.View.VISIBLE : android.view.View.GONE;
        } else {
            titleText = null;
            textVisibility = 0;
        }
        // Position 0 uses its own color resource; other positions use the color picked above. The
        // result is applied only when a position bit is dirty.
        int backgroundColor = (dirtyFlags & 0x13L) != 0
                ? (positionIsFirst ? ViewDataBinding.getColorFromResource(this.mboundView0, 2131099773) : otherBackgroundColor)
                : 0;
        // With no title, a missing location becomes an empty string, so the second text is cleared
        // rather than left unset.
        if ((dirtyFlags & 0x80000L) != 0) {
            if (!hasLocation) {
                viewModelLocation = "";
            }
        } else {
            viewModelLocation = null;
        }
        // The second text shows the title when there is one, otherwise the location.
        java.lang.String detailText = (dirtyFlags & 0x1dL) != 0 ? (hasTitle ? viewModelTitle : viewModelLocation) : null;
        if ((dirtyFlags & 0x13L) != 0) {
            ViewBindingAdapter.setBackground(this.mboundView0, Converters.convertColorToDrawable(backgroundColor));
            this.mboundView0.setClickable(clickable);
        }
        // Both texts share one visibility value, so they appear and disappear together.
        if ((dirtyFlags & 0x1dL) != 0) {
            this.firstText.setVisibility(textVisibility);
            TextViewBindingAdapter.setText(this.firstText, titleText);
            this.secondText.setVisibility(textVisibility);
            TextViewBindingAdapter.setText(this.secondText, detailText);
        }
    }

}
