/*
 * Two-way binds an EditText to a KeyValueBinding: the toolbar title shows the item's title, the
 * field shows its value, and typing writes the text back through setValue. setItem and the item's
 * change events set dirty bits. executeBindings takes and clears them, refreshes the title only
 * when the item itself changed or everything was invalidated, refreshes the text on any change,
 * and installs the text watcher on a full invalidate.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lantemex.sharehubclientv3001.model.KeyValueBinding;
import com.lantemex.sharehubclientv3001.view.cutsomView.ReturnToolbar;

public class ToolbarEditTextBinding extends ToolbarBinding2  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final ConstraintLayout rootLayout;
    private final EditText editText;
    // Writes the edited text back into item.value
    private InverseBindingListener editTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs on each text change once executeBindings has installed it; if no item is set,
            // the typed text is dropped.
            String callbackArg0 = TextViewBindingAdapter.getTextString(editText);
            KeyValueBinding item = ToolbarEditTextBinding.this.item;
            if (item != null) {
                item.setValue(callbackArg0);
            }
        }
    };
    private long dirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): item.value
        flag 2 (0x4L): invalidate all
    flag mapping end*/
    public ToolbarEditTextBinding(DataBindingComponent bindingComponent, View root) {
        // 3 is the array size: the root at index 0, the toolbar at 1 and the edit text at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ToolbarEditTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (ReturnToolbar) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.editText = (EditText) bindings[2];
        this.editText.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        // Sets 0x4 so the first pass installs the watcher as well as the title and the text.
        invalidateAll();
    }

    @Override
    public void setItem(KeyValueBinding item) {
        // Observes the new item in slot 0, so its later notifications come back through
        // onFieldChange.
        updateRegistration(0, item);
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    /**
     * Field id 0 marks the whole item (0x1), and id 105 marks only its value (0x2); any other id
     * is ignored.
     */
    private boolean onChangeItem(KeyValueBinding item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 105) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((KeyValueBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and reset under the lock, so bits set by a notification during this
        // pass are kept for the next rebind.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        KeyValueBinding item = this.item;
        long itemDirty = dirtyFlags & 0x7L;
        String itemTitle;
        String itemValue;
        if (itemDirty != 0) {
            // The title is read only when 0x1 or 0x4 is set. For example, flags 0x2 after a value
            // notification give 0x2 & 0x5 = 0, so itemTitle stays null and the toolbar branch
            // below is skipped, keeping the old title.
            itemTitle = (dirtyFlags & 0x5L) != 0 && item != null ? item.getTitle() : null;
            // The value is read for any dirty bit; with a null item, the field is given null text.
            itemValue = item != null ? item.getValue() : null;
        } else {
            itemValue = null;
            itemTitle = null;
        }

        if (itemDirty != 0) {
            // A value notification caused by typing also leads here, pushing the item's value back
            // into the field it came from.
            TextViewBindingAdapter.setText(this.editText, itemValue);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Runs only when bit 0x4 is set, as on construction, so ordinary item or value changes
            // do not install the watcher again.
            TextViewBindingAdapter.setTextWatcher(this.editText, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, editTextandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Uses the same 0x5 mask as itemTitle, so a null title is applied only when the title
            // was actually read or the item is null.
            this.toolbar.setTitle(itemTitle);
        }
    }
}
