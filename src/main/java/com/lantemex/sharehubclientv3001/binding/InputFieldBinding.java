/*
 * Two-way binds an InputBinding model to a title TextView and an EditText. The hint and title go
 * from the model into the views. The value goes into the EditText. Typing flows back through
 * mTextAttrChanged into the model's setValue. Dirty bits are 0x1 for a replaced or fully changed
 * model, 0x2 for the value property (field id 13) and 0x4 for invalidateAll.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.lantemex.sharehubclientv3001.model.InputBinding;

public class InputFieldBinding extends SimpleTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final ConstraintLayout mRootLayout;
    @NonNull
    private final EditText mEditText;

    private long mDirtyFlags = -1;

    public InputFieldBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        // Field
        long dirtyFlags;
        // Variable
        InputBinding Item;
        // Calculated
        String itemHint = null;
        String itemTitle = null;
        String itemContent = null;

        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        Item = this.item;


        // Mask 0x7 catches any change. Hint and title are read only under 0x5, so a value-only
        // change (0x2) touches just the EditText.
        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x5L) != 0) {
                if (Item != null) {
                    itemHint = Item.getHint();
                    itemTitle = Item.getTitle();
                }
            }
            if (Item != null) {
                itemContent = Item.getValue();
            }
        }


        if ((dirtyFlags & 0x5L) != 0) {

            this.mEditText.setHint(itemHint);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, itemTitle);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // TextViewBindingAdapter.setText leaves the field alone when the characters already
            // match, so a value that the watcher has just written back does not reset the text
            // being edited.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mEditText, itemContent);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The watcher is attached only on the invalidateAll pass (0x4), so it is installed
            // once and not replaced on every model change.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mEditText, null, null, null, mTextAttrChanged);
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
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }


    // Listeners
    private InverseBindingListener mTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the EditText's current text. The text is written to the model only when a
            // model is set, so edits made while item is null are not stored.
            String InputFieldTextContentResult = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mEditText);
            InputBinding item = InputFieldBinding.this.item;
            // item != null
            boolean itemJavaLangObjectNull = (item) != (null);


            if (itemJavaLangObjectNull) {

                item.setValue(InputFieldTextContentResult);
            }
        }
    };

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModel((InputBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModel(InputBinding Model, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // Field id 13 is the value property, and it marks only bit 0x2.
            case 13: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private InputFieldBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // There is one observed field. Slot 1 is the title TextView, slot 2 the EditText and slot
        // 0 the root ConstraintLayout.
        super(bindingComponent, root, 1
                , (TextView) bindings[1]);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mEditText = (EditText) bindings[2];
        this.mEditText.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setItem(@Nullable InputBinding Item) {
        updateRegistration(0, Item);
        this.item = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(108);
        super.requestRebind();
    }
}
