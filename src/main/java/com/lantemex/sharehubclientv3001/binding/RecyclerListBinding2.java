/*
 * Concrete binding that shows an InteractionBinding model's adapter in a RecyclerView.
 * setListModel and the model's property notifications set dirty bits and request a rebind.
 * executeBindings then consumes the bits and, when any of them is set, re-reads interactionView
 * and installs it as the adapter.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lantemex.sharehubclientv3001.model.InteractionBinding;
import com.lantemex.sharehubclientv3001.view.cutsomView.ReturnToolbar;
import com.lantemex.sharehubclientv3001.view.interaction.ClickableItemAdapter;

public class RecyclerListBinding2 extends RecyclerToolbarBinding2 {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-only views go to slots 2 and 3, while slot 0 is the root container and slot 1 the
     * RecyclerView. Together they make the 4-slot array that mapBindings fills.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(com.lantemex.sharehubclientv3001.R.id.guideline2, 2);
        sViewsWithIds.put(com.lantemex.sharehubclientv3001.R.id.guideline3, 3);
    }

    // views
    private final ConstraintLayout container;

    public RecyclerListBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    public void setListModel(@Nullable InteractionBinding ListModel) {
        // Observes the model at local field 0 so that its notifications reach onFieldChange.
        updateRegistration(0, ListModel);
        this.mListModel = ListModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean listModelJavaLangObjectNull = false;
        InteractionBinding listModel = mListModel;
        ClickableItemAdapter listModelInteractionView = null;

        // Despite its name, this flag is true when a model is present. With no model the adapter
        // is set to null, which detaches any earlier adapter.
        listModelJavaLangObjectNull = (listModel) != (null);
        // Mask 0x7 covers all three flags, so any change re-reads the adapter. For example, an
        // interactionView notification sets 0x2, 0x2 & 0x7 is nonzero, and getInteractionView_()
        // is read and passed to setAdapter.
        if ((dirtyFlags & 0x7L) != 0) {
            if (listModelJavaLangObjectNull) {
                // read listModel.interactionView
                listModelInteractionView = listModel.getInteractionView_();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            this.recyclerView.setAdapter(listModelInteractionView);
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
            // Replaces pending bits with 0x4, which falls inside 0x7, so the next pass always
            // resets the adapter.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    private RecyclerListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 matches the single registration index 0 used in setListModel.
        super(bindingComponent, root, 1, (RecyclerView) bindings[1], (ReturnToolbar) bindings[2], (View) bindings[3]);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeListModel((InteractionBinding) object, fieldId);
    }

    private boolean onChangeListModel(InteractionBinding listModel, int fieldId) {
        // fieldId 0 marks the whole model dirty with 0x1, and 17 sets the bit the flag mapping
        // lists as interactionView (0x2). Both return true to request a rebind, and any other id
        // returns false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        if (fieldId == 17) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listModel
        flag 1 (0x2L): listModel.interactionView
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
