/*
 * Binds a four-action row to a RecordSharePresenter. Setting the presenter marks the binding
 * dirty, and the next executeBindings() pass wraps the presenter in four cached click listeners
 * and attaches them to the row's text views. Each listener forwards its click to one presenter
 * method: refresh, share forever, share for seven days or share for thirty days. The presenter is
 * not observed, so only setStateModel() or invalidateAll() cause a rebind. The dirty flags are
 * read and cleared under the instance lock, so a bit set after the clear waits for the next pass.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.lantemex.sharehubclientv3001.click.RecordSharePresenter;

public class ItemActionsBinding extends StateBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps three view ids to slots 5, 6 and 7 of the array that mapBindings() returns; the
     * constructor passes those slots to the superclass as plain Views.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296907, 5);
        sViewsWithIds.put(2131296915, 6);
        sViewsWithIds.put(2131296917, 7);
    }

    /**
     * Bit 0x1 means the presenter was replaced and 0x2 means a full refresh; executeBindings()
     * acts on either one. Starting at -1 marks everything stale until invalidateAll() in the
     * constructor narrows it to 0x2.
     */
    private long mDirtyFlags = -1;
    private final ConstraintLayout rootLayout;

    public ItemActionsBinding(DataBindingComponent bindingComp, View root) {
        // mapBindings() collects the root and its bound children into an 8-slot array, which the
        // private constructor unpacks by index.
        this(bindingComp, root, ViewDataBinding.mapBindings(bindingComp, root, 8, sIncludes, sViewsWithIds));
    }

    private ItemActionsBinding(DataBindingComponent bindingComp, View root, Object[] binds) {
        super(bindingComp, root, 0, (TextView) binds[1], (TextView) binds[2],
                (TextView) binds[4], (TextView) binds[3], (View) binds[5],
                (View) binds[6], (View) binds[7]);
        this.rootLayout = (ConstraintLayout) binds[0];
        // Clears the tags of the bound views after mapBindings() has read them, then registers
        // this binding on the root and schedules the first full bind.
        this.rootLayout.setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.thirdText.setTag(null);
        this.fourthText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setStateModel(RecordSharePresenter item) {
        this.stateModel = item;
        synchronized (this) {
            mDirtyFlags |= 0x1;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any pending 0x1 is dropped; nothing is lost because 0x2
            // passes the same 0x3 mask.
            mDirtyFlags = 0x2;
        }
        requestRebind();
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
    protected boolean onFieldChange(int i, Object obj, int fieldId) {
        switch (i) {
        }
        return false;
    }

    /**
     * Holds one presenter and forwards onClick to shareSevenDays(). bind() returns null for a null
     * presenter, so the view gets no listener; a view only holds this instance after bind() was
     * given a non-null presenter.
     */
    public static class ThirdClickListener implements View.OnClickListener {
        private RecordSharePresenter handler;

        public ThirdClickListener bind(RecordSharePresenter newHandler) {
            this.handler = newHandler;
            return newHandler == null ? null : this;
        }

        public void onClick(android.view.View arg) {
            this.handler.shareSevenDays(arg);
        }
    }
    /**
     * Forwards clicks to shareThirtyDays(), with the same bind() contract as ThirdClickListener.
     */
    public static class FourthClickListener implements View.OnClickListener {
        private RecordSharePresenter handler;

        public FourthClickListener bind(RecordSharePresenter newHandler) {
            this.handler = newHandler;
            return newHandler == null ? null : this;
        }

        public void onClick(android.view.View arg) {
            this.handler.shareThirtyDays(arg);
        }
    }
    /**
     * Forwards clicks to shareForever(), with the same bind() contract.
     */
    public static class SecondClickListener implements View.OnClickListener {
        private RecordSharePresenter handler;

        public SecondClickListener bind(RecordSharePresenter newHandler) {
            this.handler = newHandler;
            return newHandler == null ? null : this;
        }

        public void onClick(android.view.View arg) {
            this.handler.shareForever(arg);
        }
    }
    /**
     * Forwards clicks to refreshRecord(), with the same bind() contract.
     */
    public static class FirstClickListener implements View.OnClickListener {
        private RecordSharePresenter handler;

        public FirstClickListener bind(RecordSharePresenter newHandler) {
            this.handler = newHandler;
            return newHandler == null ? null : this;
        }

        public void onClick(android.view.View arg) {
            this.handler.refreshRecord(arg);
        }
    }
    /**
     * Each listener instance is created on the first pass with a non-null presenter and then
     * reused; later passes only rebind it to the current presenter.
     */
    private ItemActionsBinding.FirstClickListener firstClickListener;
    private ItemActionsBinding.SecondClickListener secondClickListener;
    private ItemActionsBinding.ThirdClickListener thirdClickListener;
    private ItemActionsBinding.FourthClickListener fourthClickListener;
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes a snapshot of the flags and clears them under the lock, so bits set by a
            // setter after this point survive for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RecordSharePresenter model = stateModel;
        ItemActionsBinding.FirstClickListener firstClickListener = null;
        ItemActionsBinding.SecondClickListener secondClickListener = null;
        ItemActionsBinding.ThirdClickListener thirdClickListener = null;
        ItemActionsBinding.FourthClickListener fourthClickListener = null;

        // With a null presenter the four locals stay null, and the attach step below removes any
        // earlier listeners.
        if ((dirtyFlags & 0x3L) != 0) {
            if (model != null) {
                ItemActionsBinding.FirstClickListener mAndroidDatabindingOnClickListener = this.firstClickListener;
                if (mAndroidDatabindingOnClickListener == null) {
                    mAndroidDatabindingOnClickListener = new ItemActionsBinding.FirstClickListener();
                    this.firstClickListener = mAndroidDatabindingOnClickListener;
                }
                firstClickListener = mAndroidDatabindingOnClickListener.bind(model);
                ItemActionsBinding.SecondClickListener mAndroidDatabindingOnClickListener1 = this.secondClickListener;
                if (mAndroidDatabindingOnClickListener1 == null) {
                    mAndroidDatabindingOnClickListener1 = new ItemActionsBinding.SecondClickListener();
                    this.secondClickListener = mAndroidDatabindingOnClickListener1;
                }
                secondClickListener = mAndroidDatabindingOnClickListener1.bind(model);
                ItemActionsBinding.FourthClickListener mAndroidDatabindingOnClickListener3 = this.fourthClickListener;
                if (mAndroidDatabindingOnClickListener3 == null) {
                    mAndroidDatabindingOnClickListener3 = new ItemActionsBinding.FourthClickListener();
                    this.fourthClickListener = mAndroidDatabindingOnClickListener3;
                }
                fourthClickListener = mAndroidDatabindingOnClickListener3.bind(model);
                ItemActionsBinding.ThirdClickListener mAndroidDatabindingOnClickListener2 = this.thirdClickListener;
                if (mAndroidDatabindingOnClickListener2 == null) {
                    mAndroidDatabindingOnClickListener2 = new ItemActionsBinding.ThirdClickListener();
                    this.thirdClickListener = mAndroidDatabindingOnClickListener2;
                }
                thirdClickListener = mAndroidDatabindingOnClickListener2.bind(model);
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // Listeners are not attached in numeric order: firstText gets the seven-day share,
            // secondText the thirty-day share, thirdText refresh and fourthText share-forever.
            this.firstText.setOnClickListener(thirdClickListener);
            this.secondText.setOnClickListener(fourthClickListener);
            this.thirdText.setOnClickListener(firstClickListener);
            this.fourthText.setOnClickListener(secondClickListener);
        }
    }

}
