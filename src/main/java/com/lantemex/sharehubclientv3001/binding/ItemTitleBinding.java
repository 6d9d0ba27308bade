/*
 * Binds a DateWeek to a header row: its date goes to titleText and its week goes to the subtitle
 * view. The image and divider views are only located and handed to the base class. setViewModel
 * and a whole-object change set bit 0x1, and invalidateAll sets 0x2. executeBindings swaps the
 * bits out under the instance lock, then writes both texts whenever either bit is set.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lantemex.sharehubclientv3001.R;
import com.lantemex.sharehubclientv3001.model.DateWeek;

public class ItemTitleBinding extends AbstractSingleTextBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the image id to slot 3 and the divider id to slot 4, matching the bindings[3] and
     * bindings[4] casts in the constructor; mapBindings is asked for 5 slots to hold them.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 3);
        sViewsWithIds.put(R.id.divider, 4);
    }

    private final ConstraintLayout rootLayout;
    private final TextView subtitleView;

    /**
     * All bits are set initially; the constructor's invalidateAll call replaces that with 2.
     */
    private long dirtyFlags = -1L;

    public ItemTitleBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5,
            sIncludes, sViewsWithIds));

    }

    @Override
    public void setViewModel(DateWeek viewModel) {
        // Registers the model as observable slot 0, so its change callbacks reach onFieldChange
        // with index 0.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long localDirtyFlags;
        synchronized (this) {
            localDirtyFlags = dirtyFlags;
            dirtyFlags = 0;
        }
        String viewModelDate = null;
        DateWeek viewModel = this.viewModel;
        String viewModelWeek = null;


        // Both texts share one mask, so any change rewrites both; with a null model both are set
        // to null text.
        if ((localDirtyFlags & 0x3L) != 0) {
            // viewModel != null
            boolean viewModelAndroidDatabindingViewDataBindingAndroidViewViewNull = false;

            viewModelAndroidDatabindingViewDataBindingAndroidViewViewNull = (viewModel) != (null);
            if (viewModelAndroidDatabindingViewDataBindingAndroidViewViewNull) {

                // read viewModel.date
                viewModelDate = viewModel.getDate();
                // read viewModel.week
                viewModelWeek = viewModel.getWeek();
            }
        }
        if ((localDirtyFlags & 0x3L) != 0) {
            // The week goes to the subtitle and the date to the title; the two writes are
            // independent of each other.
            TextViewBindingAdapter.setText(this.subtitleView, viewModelWeek);
            TextViewBindingAdapter.setText(this.titleText, viewModelDate);
        }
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
            dirtyFlags = 2;
        }
        requestRebind();
    }

    private ItemTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[3])
        ;
        this.rootLayout = (ConstraintLayout)bindings[0];
        this.rootLayout.setTag(null);

        this.subtitleView = (TextView)bindings[2];
        this.subtitleView.setTag(null);
        // titleText is assigned by the superclass constructor, so its tag can only be cleared
        // after super returns.
        this.titleText.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int objectFieldId, Object object, int fieldId) {
        switch (objectFieldId) {
            case 0 : {
                return onItemChanged((DateWeek) object, fieldId);
            }
        }
        return false;
    }

    /**
     * Only field id 0 marks the model dirty. Any other id returns false, so a change reported
     * under its own property id triggers no rebind here.
     */
    private boolean onItemChanged(DateWeek viewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1;
                }
                return true;
            }
        }
        return false;
    }
}
