/*
 * Binds one MeetingInfo model onto a sliding-menu row with an avatar, eight text views and an
 * adjustable menu width. setItem stores the model, subscribes to its change notifications, sets
 * dirty bit 0x1 and asks for a rebind. invalidateAll sets bit 0x2. executeBindings then takes a
 * snapshot of the dirty bits and recomputes every displayed value from the device name, time
 * range, meeting name and the audio, video and screen-sharing flags. The audio flag decides most
 * of the layout. The video and screen-sharing flags only choose the text and colour of textSeven
 * and the avatar image.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lantemex.sharehubclientv3001.R;
import com.lantemex.sharehubclientv3001.model.MeetingInfo;
import com.lantemex.sharehubclientv3001.view.cutsomView.SlidingMenu;

public class DrawerMenuBinding extends SlidingMenuBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.textViewGroup, 10);
    }

    /**
     * The field starts with every bit set, but the private constructor's invalidateAll replaces it
     * with 0x2 before any binding pass can read it.
     */
    private long mDirtyFlags = -1;

    public DrawerMenuBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the root and its bound views into an 11-slot array, indices 0 to 10, which the
        // private constructor then casts by position.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    @Override
    public void setItem(@Nullable MeetingInfo Item) {
        // Registers the model as observed field 0, so its own change notifications later reach
        // onFieldChange case 0.
        updateRegistration(0, Item);
        this.item = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding itself that the item property, under field id 16, has
        // changed.
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Field
        long dirtyFlags;
        // Variable
        MeetingInfo Item;
        // Calculated
        boolean itemVideoResult = false;
        boolean itemAudioResult = false;
        boolean item3 = false;
        boolean item2 = false;
        int textOneViewGONEVISIBLE = 0;
        int timeResultMeetingInfoTimeLengthTypeVIDEODPVALUE140 = 0;
        int timeResultMeetingInfoTimeLengthTypeVIDEO = 0;
        int timeResult = 0;
        int textSevenTextColor = 0;

        String itemAudio = null;
        String time = null;
        String itemUserName = null;
        String textTwoText = null;
        String textOneTextResult = null;
        String textFourText = null;
        String textSevenTextContext = null;
        String textSevenTextResultResult = null;
        Drawable itemAvatarAndroidDrawableItemAudioNull = null;
        Drawable avatarDrawable = null;

        // The bits are read and cleared under the lock. A change that arrives during this pass
        // sets fresh bits and schedules another pass instead of being wiped out at the end.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        Item = this.item;


        // Mask 0x3 covers both a model change (0x1) and invalidateAll (0x2), so either one
        // recomputes all derived values.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null model every flag stays false and every string stays null, so the row
            // falls into the audio-off and video-off branches.
            if (Item != null) {
                itemAudio = Item.getDeviceName();
                time = Item.getTimeRange();
                itemVideoResult = Item.getVideoEnabled();
                itemAudioResult = Item.getAudioEnabled();
            }

            // The extra bits ORed in here record which branch each later expression needs. For
            // example, video on sets 0x2000 and 0x20000, which the 0x822000 check below uses to
            // decide whether to read the screen-sharing flag.
            if ((dirtyFlags & 0x3L) != 0) {
                if (itemVideoResult) {
                    dirtyFlags |= 0x2000L;
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x1000L;
                    dirtyFlags |= 0x10000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (itemAudioResult) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x80000L;
                    dirtyFlags |= 0x200000L;
                    dirtyFlags |= 0x800000L;
                    dirtyFlags |= 0x2000000L;
                } else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x40000L;
                    dirtyFlags |= 0x100000L;
                    dirtyFlags |= 0x400000L;
                    dirtyFlags |= 0x1000000L;
                }
            }
            textTwoText = textTwo.getResources().getString(itemAudioResult ? 2131689603 : 2131689547);
            textOneTextResult = textOne.getResources().getString(itemAudioResult ? 2131689534 : 2131689618);
            // The menu width is 280 dp with audio on and 140 dp with audio off, converted to
            // pixels before setMenuWidth receives it.
            timeResultMeetingInfoTimeLengthTypeVIDEODPVALUE140 = com.orient.me.util.DensityUtil.dp2px(itemAudioResult ? 280.0F : 140.0F);
            // These two visibilities are always opposite. textFive, textSix and textSeven are
            // shown only with audio on, and textThree and textEight only with audio off.
            timeResultMeetingInfoTimeLengthTypeVIDEO = (itemAudioResult) ? View.VISIBLE : View.GONE;
            textOneViewGONEVISIBLE = (itemAudioResult) ? View.GONE : View.VISIBLE;
        }

        // 0x822000 is 0x800000 (audio on) OR 0x20000 or 0x2000 (video on), so the screen-sharing
        // flag is read only when the avatar or textSeven will use it.
        if ((dirtyFlags & 0x822000L) != 0) {
            if (Item != null) {
                item3 = Item.getScreenShared();
            }
            if ((dirtyFlags & 0x20000L) != 0) {
                if (item3) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x2000L) != 0) {
                if (item3) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 0x20000L) != 0) {
                // Only the video-on branch needs this colour. With video off, textSeven gets a
                // fixed colour further down.
                timeResult = getColorFromResource(textSeven, item3 ? 2131099774 : 2131099720);
            }
            if ((dirtyFlags & 0x2000L) != 0) {
                textSevenTextContext = textSeven.getResources().getString(item3 ? 2131689657 : 2131689716);
            }
            // Bit 0x800000 is set only in the audio-on branch, the only case where the avatar
            // comes from the screen-sharing state.
            if ((dirtyFlags & 0x800000L) != 0) {
                item2 = !item3;

                if ((dirtyFlags & 0x800000L) != 0) {
                    if (item2) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }
                itemAvatarAndroidDrawableItemAudioNull = item2 ? getDrawableFromResource(avatar, 2131231037) : getDrawableFromResource(avatar, 2131231039);
            }
        }

        // Bit 0x40 is set only when audio is off, the only case where textFour shows the meeting
        // name.
        if ((dirtyFlags & 0x40L) != 0) {
            if (Item != null) {
                itemUserName = Item.getMeetingName();
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // With audio on, textFour repeats the device name that textThree also receives. With
            // audio off, it shows the meeting name.
            textFourText = itemAudioResult ? itemAudio : itemUserName;
            // With video off, textSeven's string and colour ignore screen sharing. With video on,
            // both follow the screen-sharing variants computed above.
            textSevenTextResultResult = itemVideoResult ? textSevenTextContext : textSeven.getResources().getString(2131689956);
            textSevenTextColor = itemVideoResult ? timeResult : getColorFromResource(textSeven, 2131099833);
            // With audio off, the avatar is a fixed drawable no matter what the other flags are.
            avatarDrawable = itemAudioResult ? itemAvatarAndroidDrawableItemAudioNull : getDrawableFromResource(avatar, 2131231079);
        }


        // Every view is written in one block, so any model change or invalidation rewrites all of
        // them.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.avatar, avatarDrawable);
            this.slidingMenu.setMenuWidth(timeResultMeetingInfoTimeLengthTypeVIDEODPVALUE140);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textOne, textOneTextResult);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTwo, textTwoText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textThree, itemAudio);
            this.textThree.setVisibility(textOneViewGONEVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textFour, textFourText);
            this.textFive.setVisibility(timeResultMeetingInfoTimeLengthTypeVIDEO);
            this.textSix.setVisibility(timeResultMeetingInfoTimeLengthTypeVIDEO);
            this.textSeven.setTextColor(textSevenTextColor);
            this.textSeven.setVisibility(timeResultMeetingInfoTimeLengthTypeVIDEO);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textSeven, textSevenTextResultResult);
            this.textEight.setVisibility(textOneViewGONEVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textEight, time);
        }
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
            // The field is assigned rather than ORed. Any pending bits can be dropped because 0x2
            // passes every 0x3 check.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModel((MeetingInfo) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModel(MeetingInfo Model, int fieldId) {
        switch (fieldId) {
            // Only field id 0, which data binding sends when all properties change, triggers a
            // rebind. Any other property id returns false and is ignored.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private DrawerMenuBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The 1 is the number of observed fields, the model only. The casts pick views from the
        // mapBindings array by slot, with slot 0 being the SlidingMenu root.
        super(bindingComponent, root, 1
                , (ImageView) bindings[1]
                , (LinearLayout) bindings[10]
                , (SlidingMenu) bindings[0]
                , (TextView) bindings[8]
                , (TextView) bindings[9]
                , (TextView) bindings[5]
                , (TextView) bindings[2]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (TextView) bindings[3]
                , (TextView) bindings[4]);
        // Tags are cleared once mapBindings has used them to locate the views.
        this.avatar.setTag(null);
        this.slidingMenu.setTag(null);
        this.textOne.setTag(null);
        this.textTwo.setTag(null);
        this.textThree.setTag(null);
        this.textFour.setTag(null);
        this.textFive.setTag(null);
        this.textSix.setTag(null);
        this.textSeven.setTag(null);
        this.textEight.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first scheduled pass binds every view.
        invalidateAll();
    }
}
