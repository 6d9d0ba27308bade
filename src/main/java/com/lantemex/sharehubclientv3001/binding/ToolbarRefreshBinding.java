/*
 * Binds a panel layout to a LibraryState model and a StartLibraryDataClickHandler. The model
 * supplies the list adapter, the editor and refresh listeners and the last-page flag, and its
 * selected state swaps color, size and divider visibility between two tab-like text views. The
 * handler gets button clicks and, through onItemClick, clicks on those two text views. Bit 0x1 is
 * the model, 0x2 the presenter, 0x4, 0x8 and 0x10 three observed model properties, and 0x20 a full
 * refresh. executeBindings re-applies each group only when its mask matches.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ToolbarRefreshBinding extends com.lantemex.sharehubclientv3001.binding.ListPanelBinding implements com.lantemex.sharehubclientv3001.ui.listener.PositionClickListener.PositionClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Lists views that have ids but no binding expressions, mapping each view id to the slot
        // mapBindings fills: 9, 10 and 11.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296765, 9);
        sViewsWithIds.put(2131296934, 10);
        sViewsWithIds.put(2131296915, 11);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Built once in the constructor and only attached when a full refresh runs (mask 0x20),
     * because it never changes.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback3;
    // listener mPresenter
    private ClickListener mPresenterStartLibraryDataAndroidViewViewOnClickListener;
    @NonNull
    private final android.view.View.OnClickListener mCallback4;
    /**
     * Starts with every bit set until invalidateAll in the constructor replaces it with 0x20;
     * synchronized(this) guards each access.
     */
    private long mDirtyFlags = -1L;

    public ToolbarRefreshBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects twelve views, indexes 0 to 11; indexes 9 to 11 come from sViewsWithIds and the
        // rest from layout tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ToolbarRefreshBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[8]
            , (android.widget.EditText) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.lantemex.sharehubclientv3001.view.cutsomView.ReturnToolbar) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[10]
            , (com.andview.refreshview.XRefreshView) bindings[6]
            );
        this.button.setTag(null);
        this.editText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.topDivider.setTag(null);
        this.bottomDivider.setTag(null);
        this.refreshView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.lantemex.sharehubclientv3001.ui.listener.PositionClickListener(this, 1);
        mCallback4 = new com.lantemex.sharehubclientv3001.ui.listener.PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is part of every mask in executeBindings, and it is the only bit that
                // attaches the two position listeners.
                mDirtyFlags = 0x20L;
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
    public void setPresenter(@Nullable com.lantemex.sharehubclientv3001.click.StartLibraryDataClickHandler Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }
    @Override
    public void setPanelModel(@Nullable com.lantemex.sharehubclientv3001.model.LibraryState PanelModel) {
        // The model in slot 0 is observed, so each of its handled property ids below marks its own
        // dirty bit.
        updateRegistration(0, PanelModel);
        this.mPanelModel = PanelModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePanelModel((com.lantemex.sharehubclientv3001.model.LibraryState) object, fieldId);
        }
        return false;
    }
    private boolean onChangePanelModel(com.lantemex.sharehubclientv3001.model.LibraryState PanelModel, int fieldId) {
        // Field id 0 sets 0x1, which falls in every model mask, so all model-driven views are
        // refreshed.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 6) {
            // Bit 0x4 is only in masks 0x3d and 0x25, so this change re-runs only the
            // selected-state styling.
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 130) {
            // Bit 0x8 is only in masks 0x3d and 0x29, so this change only updates the refresh
            // view's load-complete state.
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 17) {
            // Bit 0x10 is only in masks 0x3d and 0x31, so this change only resets the list
            // adapter.
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    public static class ClickListener implements android.view.View.OnClickListener{
        private com.lantemex.sharehubclientv3001.click.StartLibraryDataClickHandler value;
        public ClickListener setValue(com.lantemex.sharehubclientv3001.click.StartLibraryDataClickHandler value) {
            this.value = value;
            // A null handler yields null, which removes the button's click listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.startLibraryData(arg0); 
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so changes that come in during this pass
            // start a new one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lantemex.sharehubclientv3001.click.StartLibraryDataClickHandler presenter = mPresenter;
        com.lantemex.sharehubclientv3001.model.LibraryState panelModel = mPanelModel;
        boolean panelModelIsLoadComplete = false;
        boolean panelModelTitleSelected = false;
        com.andview.refreshview.XRefreshView.XRefreshViewListener panelModelRefreshListener = null;
        android.widget.TextView.OnEditorActionListener panelModelEditorListener = null;
        com.lantemex.sharehubclientv3001.view.interaction.SignAdapter panelModelAdapter = null;
        int titleViewTextColor = 0;
        int subtitleViewTextColor = 0;
        float titleViewTextSize = 0f;
        float subtitleViewTextSize = 0f;
        int topDividerVisibility = 0;
        int bottomDividerVisibility = 0;

        if ((dirtyFlags & 0x3dL) != 0) {
            if ((dirtyFlags & 0x29L) != 0 && panelModel != null) {
                panelModelIsLoadComplete = panelModel.isLastPage();
            }
            if ((dirtyFlags & 0x31L) != 0 && panelModel != null) {
                panelModelAdapter = panelModel.getAdapter();
            }
            // No observed property id maps to these listeners, so they are re-read only when the
            // model itself is set or replaced, or on a full refresh.
            if ((dirtyFlags & 0x21L) != 0 && panelModel != null) {
                panelModelEditorListener = panelModel.getEditorListener();
                panelModelRefreshListener = panelModel.getRefreshListener();
            }
            if ((dirtyFlags & 0x25L) != 0) {
                if (panelModel != null) {
                    // A null model counts as not selected.
                    panelModelTitleSelected = panelModel.isSelected();
                }
                if (panelModelTitleSelected) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x10000L;
                }
                topDividerVisibility = panelModelTitleSelected ? View.VISIBLE : View.GONE;
                // Selected gives the title view the first color and the larger-id dimension, and
                // the subtitle view the other pair; unselected swaps them, so the two views always
                // carry opposite styles.
                titleViewTextColor = panelModelTitleSelected ? getColorFromResource(this.titleView, 2131099720) : getColorFromResource(this.titleView, 2131099767);
                titleViewTextSize = panelModelTitleSelected ? this.titleView.getResources().getDimension(2131165416) : this.titleView.getResources().getDimension(2131165415);
                if (!panelModelTitleSelected) {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                }
                subtitleViewTextColor = !panelModelTitleSelected ? getColorFromResource(this.subtitleView, 2131099720) : getColorFromResource(this.subtitleView, 2131099767);
                subtitleViewTextSize = !panelModelTitleSelected ? this.subtitleView.getResources().getDimension(2131165416) : this.subtitleView.getResources().getDimension(2131165415);
                // The two dividers are always opposite: selected shows only the top one,
                // unselected only the bottom one.
                bottomDividerVisibility = panelModelTitleSelected ? View.GONE : View.VISIBLE;
            }
        }
        if ((dirtyFlags & 0x22L) != 0) {
            // The listener object is created once and reused, with only its handler replaced on
            // each pass.
            this.button.setOnClickListener(((presenter != null) ? (((mPresenterStartLibraryDataAndroidViewViewOnClickListener == null) ? (mPresenterStartLibraryDataAndroidViewViewOnClickListener = new ClickListener()) : mPresenterStartLibraryDataAndroidViewViewOnClickListener).setValue(presenter)) : null));
        }
        if ((dirtyFlags & 0x21L) != 0) {
            this.editText.setOnEditorActionListener(panelModelEditorListener);
            // With a null model both listeners are null here, so the editor listener is removed
            // and null goes to setRefreshListener.
            com.lantemex.sharehubclientv3001.model.ViewBindings.setRefreshListener(this.refreshView, panelModelRefreshListener);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.recyclerView.setAdapter(panelModelAdapter);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            // getDimension returns pixels, and this adapter applies the size in pixel units, so no
            // density scaling happens twice.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.titleView, titleViewTextSize);
            this.titleView.setTextColor(titleViewTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.subtitleView, subtitleViewTextSize);
            this.subtitleView.setTextColor(subtitleViewTextColor);
            this.topDivider.setVisibility(topDividerVisibility);
            this.bottomDivider.setVisibility(bottomDividerVisibility);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            this.titleView.setOnClickListener(mCallback3);
            this.subtitleView.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            // With a null model this passes false.
            this.refreshView.setLoadComplete(panelModelIsLoadComplete);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int position, android.view.View v) {
        // The presenter and model are read at click time, not at bind time, so clicks use the
        // values set most recently.
        com.lantemex.sharehubclientv3001.click.StartLibraryDataClickHandler presenter = mPresenter;
        boolean presenterNotNull = (presenter != null);
        switch (position) {
            case 1: {
                com.lantemex.sharehubclientv3001.model.LibraryState panelModel = mPanelModel;
                // Without a presenter the click is ignored; the model passed on may still be null.
                if (presenterNotNull) {
                    presenter.selectLibraryData(v, panelModel);
                }
                break;
            }
            // Any position other than 1 or 2 does nothing.
            case 2: {
                com.lantemex.sharehubclientv3001.model.LibraryState panelModel1 = mPanelModel;
                if (presenterNotNull) {
                    presenter.unselectLibraryData(v, panelModel1);
                }
                break;
            }
        }
    }
}
