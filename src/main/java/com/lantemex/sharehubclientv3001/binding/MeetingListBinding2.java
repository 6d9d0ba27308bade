/*
 * Keeps a meeting's interaction list screen in step with an observable AppDatabase3 model and an
 * InteractionPresenter. Setters and model property callbacks only set dirty bits under the object
 * lock and ask for a rebind. executeBindings later takes and clears those bits, reads just the
 * model values whose bits are set, and pushes them to the views. Each of the three filter texts
 * gets a reused click listener that carries both the presenter and the model, so a click hands the
 * model to the presenter. Registering the model at local slot 0 is what routes its change events
 * to onFieldChange.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.XRefreshView;
import com.lantemex.sharehubclientv3001.click.InteractionPresenter;
import com.lantemex.sharehubclientv3001.model.AppDatabase3;
import com.lantemex.sharehubclientv3001.model.ViewBindings;
import com.lantemex.sharehubclientv3001.view.meeting.ScreenShootAdapter;

/**
 * Binds the interaction list of a meeting. The three texts are the filter tabs for count -1, 0
 * and 1: each one calls its presenter method and is selected while the model's count is its
 * value. The list adapter, refresh listener and last-page flag come from the model. Dirty bits:
 * 0x1 model, 0x2 handler, 0x4 field 6 (count), 0x8 field 17 (adapter), 0x10 field 130 (last
 * page), 0x20 full rebind.
 */
public class MeetingListBinding2 extends RefreshListBinding7 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final ConstraintLayout mRoot;
    /**
     * One cached listener per tab, created on the first bind and then rebound through setValue, so
     * the views keep getting the same instance across rebinds.
     */
    private DecreaseClickListener mDecreaseClickListener;
    private ResetClickListener mResetClickListener;
    private IncreaseClickListener mIncreaseClickListener;

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with the full
     * rebind bit alone.
     */
    private long mDirtyFlags = -1L;

    public MeetingListBinding2(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root, then the list, the three texts, the line and the refresh view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private MeetingListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots; slot 0 is used by the model.
        super(bindingComponent, root, 1
            , (RecyclerView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (View) bindings[5]
            , (XRefreshView) bindings[6]
            );
        this.mRoot = (ConstraintLayout) bindings[0];
        // The tags held the markers that mapBindings matched the views by; they are cleared once
        // the views are found.
        this.mRoot.setTag(null);
        this.recyclerView.setTag(null);
        this.countText.setTag(null);
        this.emptyText.setTag(null);
        this.hintText.setTag(null);
        this.refreshView.setTag(null);
        setRootTag(root);
        // Schedules a first pass that binds every view, even before any model or handler is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public void setListViewModel(@Nullable AppDatabase3 ListViewModel) {
        // Moves observation from any previous model to this one, so its later property changes
        // arrive at onFieldChange case 0.
        updateRegistration(0, ListViewModel);
        this.mListViewModel = ListViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    public void setListHandler(@Nullable InteractionPresenter ListHandler) {
        // The handler is not registered for changes; only calling this setter again marks it
        // dirty.
        this.mListHandler = ListHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeListViewModel((AppDatabase3) object, fieldId);
        }
        return false;
    }

    private boolean onChangeListViewModel(AppDatabase3 ListViewModel, int fieldId) {
        // Field 0 means the whole model changed; the model bit is part of every mask in
        // executeBindings, so all views are redone.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 6) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 17) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 130) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // Any other property id is ignored and reports no change, so it causes no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the bits in one locked step means a change that arrives during
            // binding sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AppDatabase3 listViewModel = this.mListViewModel;
        InteractionPresenter listHandler = this.mListHandler;
        // These defaults are what the views get when the model is null: count 0 selects the middle
        // tab, a null adapter empties the list, and the last-page flag is false.
        int listViewModelCount = 0;
        ScreenShootAdapter listViewModelAdapter = null;
        boolean listViewModelLastPage = false;
        XRefreshView.XRefreshViewListener listViewModelRefreshListener = null;
        DecreaseClickListener listHandlerDecrease = null;
        ResetClickListener listHandlerReset = null;
        IncreaseClickListener listHandlerIncrease = null;
        if (listViewModel != null) {
            // Each mask combines the full rebind bit, the model bit and one property bit. For
            // example, a field 6 change sets 0x4, which 0x25 catches but 0x29, 0x31 and 0x21 do
            // not, so only the count is reread.
            if ((dirtyFlags & 0x25L) != 0) {
                listViewModelCount = listViewModel.getCount();
            }
            if ((dirtyFlags & 0x29L) != 0) {
                listViewModelAdapter = listViewModel.getAdapter();
            }
            if ((dirtyFlags & 0x31L) != 0) {
                listViewModelLastPage = listViewModel.isLastPage();
            }
            if ((dirtyFlags & 0x21L) != 0) {
                listViewModelRefreshListener = listViewModel.getRefreshListener();
            }
        }
        // 0x23: the listeners hand the model to the presenter, so either one changing rebuilds them.
        if ((dirtyFlags & 0x23L) != 0 && listHandler != null) {
            // setValue returns the listener itself for a non-null presenter; the model is stored
            // as is, even when it is null.
            listHandlerDecrease = (mDecreaseClickListener == null ? (mDecreaseClickListener = new DecreaseClickListener()) : mDecreaseClickListener).setValue(listHandler, listViewModel);
            listHandlerReset = (mResetClickListener == null ? (mResetClickListener = new ResetClickListener()) : mResetClickListener).setValue(listHandler, listViewModel);
            listHandlerIncrease = (mIncreaseClickListener == null ? (mIncreaseClickListener = new IncreaseClickListener()) : mIncreaseClickListener).setValue(listHandler, listViewModel);
        }

        if ((dirtyFlags & 0x25L) != 0) {
            // At most one text is selected, for counts -1, 0 and 1; any other count leaves all
            // three unselected.
            this.countText.setSelected(listViewModelCount == -1);
            this.emptyText.setSelected(listViewModelCount == 0);
            this.hintText.setSelected(listViewModelCount == 1);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            this.recyclerView.setAdapter(listViewModelAdapter);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // Hands the model's last-page flag to the refresh view's load-complete state.
            this.refreshView.setLoadComplete(listViewModelLastPage);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            ViewBindings.setRefreshListener(this.refreshView, listViewModelRefreshListener);
        }
        if ((dirtyFlags & 0x23L) != 0) {
            // With a null handler the three locals are still null here, so the taps are removed
            // from the texts.
            this.countText.setOnClickListener(listHandlerDecrease);
            this.emptyText.setOnClickListener(listHandlerReset);
            this.hintText.setOnClickListener(listHandlerIncrease);
        }
    }

    /**
     * Holds the presenter and model from the last bind; the decrease, reset and increase listeners
     * differ only in the presenter method they call.
     */
    public static class DecreaseClickListener implements View.OnClickListener {
        private InteractionPresenter value;
        private AppDatabase3 model;

        public DecreaseClickListener setValue(InteractionPresenter value, AppDatabase3 model) {
            this.value = value;
            this.model = model;
            // A null presenter gives the view no listener rather than one with nothing to call.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Passes the clicked view and the model captured at the last bind; that model may be
            // null.
            this.value.decreaseInteraction(arg0, model);
        }
    }

    public static class ResetClickListener implements View.OnClickListener {
        private InteractionPresenter value;
        private AppDatabase3 model;

        public ResetClickListener setValue(InteractionPresenter value, AppDatabase3 model) {
            this.value = value;
            this.model = model;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.resetInteraction(arg0, model);
        }
    }

    public static class IncreaseClickListener implements View.OnClickListener {
        private InteractionPresenter value;
        private AppDatabase3 model;

        public IncreaseClickListener setValue(InteractionPresenter value, AppDatabase3 model) {
            this.value = value;
            this.model = model;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.increaseInteraction(arg0, model);
        }
    }
}
