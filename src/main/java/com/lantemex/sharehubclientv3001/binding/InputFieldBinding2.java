/*
 * Two-way binds a CounterBinding form model to a label and an editable field inside a
 * LinearLayout. From model to view, executeBindings copies the label and input strings into the
 * views whenever the model is replaced or reports a change to all its properties. From view to
 * model, an InverseBindingListener is attached to the EditText on full passes and writes each edit
 * back through setInput. The model is registered as observed field 0, so its notifications reach
 * onChangeFormModel.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lantemex.sharehubclientv3001.BR;
import com.lantemex.sharehubclientv3001.model.CounterBinding;

public class InputFieldBinding2 extends SimpleBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bits: 0x1 model replaced or all-properties change, and 0x2 full invalidation, which also
     * installs the text watcher.
     */
    private long mDirtyFlags = -1L;
    private final android.widget.LinearLayout container;
    private final android.widget.TextView labelText;
    private final android.widget.EditText inputField;


    public InputFieldBinding2(DataBindingComponent bindingComponent, View root) {
        // Index 0 is the container, 1 the label and 2 the EditText. None of them is handed to the
        // superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private InputFieldBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot is reserved; setContentModel uses it for the form model.
        super(bindingComponent, root, 1);
        container = (android.widget.LinearLayout)bindings[0];
        this.container.setTag(null);
        this.labelText = (android.widget.TextView)bindings[1];
        this.labelText.setTag(null);
        this.inputField = (android.widget.EditText)bindings[2];
        this.inputField.setTag(null);

        this.setRootTag(root);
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
            case 0:
                return this.onChangeFormModel((CounterBinding)var2, fieldId);
            default:
                return false;
        }
    }
    private boolean onChangeFormModel(CounterBinding formModel, int fieldId) {
        switch(fieldId) {
            // Only a change to all properties is handled. Notifications for single property ids
            // return false and cause no rebind, so the views refresh only when the model notifies
            // globally.
            case BR._all:
                synchronized(this) {
                    this.mDirtyFlags |= 0x1L;
                }

                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized(this) {
            flags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        String inputText = null;
        String labelTextStr = null;
        CounterBinding formState = this.contentModel;

        if((flags & 0x3L) != 0L) {
            // A null model leaves both strings null, and null text is then passed to both views.
            if(formState != null) {
                inputText = formState.getInput();
                labelTextStr = formState.getLabel();
            }
        }

        if((flags & 0x3L) != 0L) {
            TextViewBindingAdapter.setText(this.labelText, labelTextStr);
            // The adapter compares the new text with the current content and skips unchanged text,
            // so a value the watcher just wrote back is not set on the view again.
            TextViewBindingAdapter.setText(this.inputField, inputText);
        }

        // Bit 0x2 is set only by invalidateAll. The watcher is attached on the first pass and
        // after later full invalidations, not on every model change.
        if((flags & 0x2L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(this.inputField, null, null, null, this.textWatcher);
        }

    }

    @Override
    public void setContentModel(CounterBinding contentModel) {
        this.updateRegistration(0, contentModel);
        this.contentModel = contentModel;
        synchronized(this) {
            this.mDirtyFlags |= 0x1L;
        }

        this.notifyPropertyChanged(16);
        super.requestRebind();
    }

    // writes the edited text back into the model
    private InverseBindingListener textWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the current EditText content as a String. When no model is set, the edit is
            // dropped.
            String inputString = TextViewBindingAdapter.getTextString(InputFieldBinding2.this.inputField);
            CounterBinding formState = InputFieldBinding2.this.contentModel;
            boolean formNotNull = formState != null;
            if(formNotNull) {
                formState.setInput(inputString);
            }
        }
    };
}
