/*
 * Binds a Toggle model to a toolbar, a subtitle text view and a text input, in both directions for
 * the input. The model's enabled flag picks one of two string resources for each of the toolbar
 * title, the subtitle and the input hint. Its label fills the input, and edits to the input are
 * written back through setLabel. setItem and observable callbacks only set bits in mDirtyFlags and
 * request a rebind, and executeBindings copies and clears those bits under the lock before writing
 * the matching views.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lantemex.sharehubclientv3001.model.Toggle;
import com.lantemex.sharehubclientv3001.view.cutsomView.ReturnToolbar;

public class TitleBarBinding2 extends ToolbarFormBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 4 to 6 are found by view id; the lower slots come from the layout's binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296907, 4);
        sViewsWithIds.put(2131296566, 5);
        sViewsWithIds.put(2131296537, 6);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // Inverse Binding Event Handlers
    private InverseBindingListener inputandroidTextAttrChanged = new InverseBindingListener() {
        // Copies labelInput's current text into the model's label; if no model is set, the edit is
        // dropped.
        @Override
        public void onChange() {
            // Inverse of item.label
            String callbackArg_0 = TextViewBindingAdapter.getTextString(labelInput);
            // item
            Toggle itemModel = mItemModel;
            // item != null
            boolean itemJavaLangObjectNull = (itemModel) != (null);
            if (itemJavaLangObjectNull) {
                itemModel.setLabel(callbackArg_0);
            }
        }
    };

    /**
     * Holds -1 until the constructor's invalidateAll sets the full-refresh bit 0x4.
     */
    private long mDirtyFlags = -1L;
    public TitleBarBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, matching the indexes 0 to 6 cast in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private TitleBarBinding2(DataBindingComponent bindingComponent, View root
        , Object[] bindings) {
        // A field count of 1 gives the single observable slot that setItem registers the Toggle
        // in.
        super(bindingComponent, root, 1
            , (EditText) bindings[2]
            , (ImageView) bindings[6]
            , (View) bindings[5]
            , (ReturnToolbar) bindings[1]
            , (TextView) bindings[3]
            , (View) bindings[4]
            );
        // Removes the binding tags that mapBindings read to find these views.
        this.labelInput.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toolbar.setTag(null);
        this.titleText.setTag(null);
        this.setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is in every mask that writes a view (0x5, 0x7 and the watcher's 0x4), so a
                // full refresh rewrites everything.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChange(((Toggle) object), fieldId);
        }
        return false;
    }

    @Override
    public void setItem(@Nullable Toggle Item) {
        // Moves the observable registration from the old Toggle to this one, so its later property
        // changes reach onFieldChange.
        updateRegistration(0, Item);
        this.mItemModel = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    private boolean onViewModelChange(Toggle viewModel, int fieldId) {
        // Field 0 marks the whole object through 0x1. Field 132 sets 0x2, which lies in 0x7 but
        // not in 0x5, so a label-only change rewrites just the input text and leaves the three
        // strings alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 132) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults to false, so a null model shows the strings chosen for the disabled state.
        boolean itemModelEnabled = false;
        Toggle itemModel = mItemModel;
        java.lang.String toolbarTitle;
        java.lang.String subtitleTextText;
        java.lang.String inputHint;
        java.lang.String itemModelLabel;

        if ((dirtyFlags & 0x7L) != 0) {
                // 0x5 covers setItem and full refresh but not the label bit 0x2, so the
                // enabled-dependent strings are re-read only when the whole model may have
                // changed.
                long enabledFlags = dirtyFlags & 0x5L;
                if (enabledFlags != 0) {
                    if (itemModel != null) {
                        // read item.enabled
                        itemModelEnabled = itemModel.getEnabled();
                    }
                    if (enabledFlags != 0) {
                        if (itemModelEnabled) {
                                dirtyFlags |= 0x10L;
                                dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x8L;
                                dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                        }
                    }
                    // Each view loads its string through its own Resources. Enabled true picks the
                    // first id of each of the three pairs, and false picks the second.
                    toolbarTitle = toolbar.getResources().getString(itemModelEnabled ? 2131689726 : 2131689730);
                    subtitleTextText = titleText.getResources().getString(itemModelEnabled ? 2131689865 : 2131689866);
                    inputHint = labelInput.getResources().getString(itemModelEnabled ? 2131689638 : 2131689643);
                }
                else {
                    inputHint = null;
                    toolbarTitle = null;
                    subtitleTextText = null;
                }
                // read item.label
                itemModelLabel = itemModel != null ? itemModel.getLabel() : null;
        }
        else {
            inputHint = null;
            itemModelLabel = null;
            toolbarTitle = null;
            subtitleTextText = null;
        }

        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // The three writes share the 0x5 mask, so title, subtitle and hint always change
            // together.
            this.labelInput.setHint(inputHint);
            this.toolbar.setTitle(toolbarTitle);
            TextViewBindingAdapter.setText(this.titleText, subtitleTextText);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Runs for any bit in 0x7, so every model or label change resets the input. setText
            // skips unchanged text, so the watcher's write-back does not loop.
            TextViewBindingAdapter.setText(this.labelInput, itemModelLabel);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The watcher is attached only on a full refresh and stays installed for later passes.
            TextViewBindingAdapter.setTextWatcher(this.labelInput, null, null, null, inputandroidTextAttrChanged);
        }
    }
}
