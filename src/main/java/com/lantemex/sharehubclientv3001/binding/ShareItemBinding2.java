/*
 * Binds a QuestionItem to an item layout with an image view and three text views: the icon goes to
 * the image, the note to the title, the name to the subtitle and the answer to a fourth text view.
 * Setting the item, or an all-properties change, sets a dirty bit and requests a rebind.
 * executeBindings then clears the bits, rereads all four properties together and writes every
 * view, hiding the title when the note is empty.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lantemex.sharehubclientv3001.model.ViewBindings;

public class ShareItemBinding2 extends ImageTextBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id map, mapBindings finds all five views (slots 0 to 4) through their binding tags.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final android.widget.TextView mboundView4;

    public ShareItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ShareItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the image, slot 3 the title and slot 2 the subtitle, passed to the base in
        // that order; slots 0 and 4 stay here as the root and the answer text.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.imageView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 makes the next pass write every view, even before an item is set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    public void setViewModel(com.lantemex.sharehubclientv3001.model.QuestionItem ViewModel) {
        // Observable slot 0 tracks the item so that its notifications reach onChangeItem.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.lantemex.sharehubclientv3001.model.QuestionItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(com.lantemex.sharehubclientv3001.model.QuestionItem Item, int fieldId) {
        // Only an all-properties notification (field id 0) triggers a rebind; a single-property
        // change returns false, so the views keep their old values until the item is set again or
        // notifies for all.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits are taken and cleared under the lock so that changes made during the pass
            // request another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String ViewModelNote = null;
        int ViewModelNoteEmptyViewGONEViewVISIBLE = 0;
        java.lang.String ViewModelIcon = null;
        com.lantemex.sharehubclientv3001.model.QuestionItem ViewModel = mViewModel;
        java.lang.String ViewModelAnswer = null;
        java.lang.String ViewModelName = null;
        boolean ViewModelNoteEmpty = false;

        // 0x3 joins the item bit and the invalidate bit; either one rereads all four properties,
        // because they are all read together.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves every string null, so all texts are cleared and the title is
                // hidden.
                if (ViewModel != null) {
                    // read ViewModel.note
                    ViewModelNote = ViewModel.getNote();
                    // read ViewModel.name
                    ViewModelName = ViewModel.getName();
                    // read ViewModel.icon
                    ViewModelIcon = ViewModel.getIcon();
                    // read ViewModel.answer
                    ViewModelAnswer = ViewModel.getAnswer();
                }


                // read TextUtils.isEmpty(ViewModel.note)
                ViewModelNoteEmpty = android.text.TextUtils.isEmpty(ViewModelNote);
            if((dirtyFlags & 0x3L) != 0) {
                if(ViewModelNoteEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read TextUtils.isEmpty(ViewModel.note) ? View.GONE : View.VISIBLE
                ViewModelNoteEmptyViewGONEViewVISIBLE = ((ViewModelNoteEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // ViewBindings.loadImage receives the icon string as it stands, including null.
            ViewBindings.loadImage(this.imageView, ViewModelIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, ViewModelAnswer);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, ViewModelNote);
            // Example: a note of "" or null gives GONE, so the title takes no space; a note of
            // "Why?" gives VISIBLE with that text.
            this.titleView.setVisibility(ViewModelNoteEmptyViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, ViewModelName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
