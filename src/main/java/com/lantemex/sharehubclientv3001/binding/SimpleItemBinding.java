/*
 * Shows a user's avatar and name. setImageModel stores a UserItem, sets dirty bit 0x1 and requests
 * a rebind, and executeBindings later passes the avatar to ViewBindings.loadImage and the name to
 * the title text view. The model is not observed, so changes inside an already-set UserItem appear
 * only after setImageModel or invalidateAll runs again. A null model passes null to both views.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lantemex.sharehubclientv3001.model.UserItem;
import com.lantemex.sharehubclientv3001.model.ViewBindings;

public class SimpleItemBinding extends ImageOnlyBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextView titleView;

    /**
     * Bit 0x1 marks a new model and 0x2 a full invalidate. The initial -1 is replaced by 0x2 when
     * the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1L;

    public SimpleItemBinding(@NonNull DataBindingComponent dataBindingComponent,
                             @NonNull View rootView) {
        // Three slots are mapped: the root layout at 0, the image at 1 and the title at 2.
        this(dataBindingComponent, rootView, ViewDataBinding.mapBindings(dataBindingComponent, rootView, 3, sIncludes, sViewsWithIds));
    }

    private SimpleItemBinding(DataBindingComponent dataBindingComponent, View view, Object[] objects
    ) {
        // The image goes to the base class as its image field, while the root layout and title
        // stay private to this class.
        super(dataBindingComponent, view, 0, ((ImageView) objects[1]));
        this.image.setTag(null);
        rootLayout = ((ConstraintLayout) objects[0]);
        this.rootLayout.setTag(null);
        this.titleView = ((TextView) objects[2]);
        this.titleView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void setImageModel(@Nullable UserItem imageModel) {
        // No updateRegistration call is made here, which is why onFieldChange always returns
        // false.
        this.mImageModel = imageModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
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
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 alone passes the 0x3 check in executeBindings, so a full invalidate rebinds both
            // views.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlag;
        synchronized (this) {
            // Copying and clearing under the lock lets a setter that runs during the bind schedule
            // another pass instead of being lost.
            dirtyFlag = dirtyFlags;
            dirtyFlags = 0;
        }
        java.lang.String userName = null;
        java.lang.String userImage = null;
        UserItem imageModel = this.mImageModel;

        if ((dirtyFlag & 0x3L) != 0) {


                // With a null model both strings stay null and are still passed to the views
                // below.
                if (imageModel != null) {
                    // read imageModel.userName
                    userName = imageModel.getUserName();
                    // read imageModel.userAvatar
                    userImage = imageModel.getUserAvatar();
                }
        }
        // batch finished
        if ((dirtyFlag & 0x3L) != 0) {
            ViewBindings.loadImage(this.image, userImage);
            TextViewBindingAdapter.setText(this.titleView, userName);
        }
    }
}
