/*
 * Binds a SessionBinding (observed at slot 0) and an InteractionClickHandler presenter to a
 * session row. The model's active flag shows or hides an icon together with its label. The
 * presenter handles the icon's click through a reusable holder. Five numbered listeners, set once,
 * route taps on three images and two texts back through onItemClick to presenter methods. Bits 0x1
 * (model), 0x2 (presenter) and 0x4 (invalidateAll) are OR'd in under lock, and executeBindings
 * swaps them out and applies only the groups whose mask matches.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lantemex.sharehubclientv3001.R;
import com.lantemex.sharehubclientv3001.model.SessionBinding;
import com.lantemex.sharehubclientv3001.click.InteractionClickHandler;
import com.lantemex.sharehubclientv3001.ui.listener.PositionClickListener;

public class ShareItemBinding extends AbstractThreeImageBinding implements PositionClickListener.PositionClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Maps the child2 id to slot 7; that one view is both handed to the base class and kept in
        // the child2 field.
        sViewsWithIds.put(R.id.child2, 7);
    }

    private final ConstraintLayout rootLayout;
    private final ImageView iconView;
    // The interaction library's word, shown and hidden with its icon.
    private final TextView child2;
    private final TextView subtitleView;
    private final TextView titleView;
    /**
     * All bits are set initially; the constructor's invalidateAll call replaces this with 0x4.
     */
    private long dirtyFlags = -1L;

    /**
     * Each of the five listeners carries its own number, and onItemClick switches on that number
     * to choose the presenter call.
     */
    private final android.view.View.OnClickListener primaryClickListener;
    private final android.view.View.OnClickListener removeClickListener;
    private final android.view.View.OnClickListener secondaryClickListener;
    private final android.view.View.OnClickListener shareClickListener;
    private final android.view.View.OnClickListener toggleClickListener;

    public ShareItemBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8,
            sIncludes, sViewsWithIds));

    }

    @Override
    public void setViewModel(SessionBinding viewModel) {
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(128);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long localDirtyFlags;
        synchronized (this) {
            localDirtyFlags = dirtyFlags;
            dirtyFlags = 0;
        }
        ClickHandlerHolder clickHandlerPresenter = null;
        SessionBinding viewModel = this.viewModel;
        InteractionClickHandler presenter = this.presenter;

        int viewModelActiveViewGONEViewVISIBLE = 0;
        // Mask 0x5 covers the model or invalidateAll. A null model counts as inactive, which hides
        // both the icon and its label.
        if ((localDirtyFlags & 0x5L) != 0) {
            boolean viewModelActive = false;
            if (viewModel != null) {
                // read viewModel.active
                viewModelActive = viewModel.isActive();
            }
            if ((localDirtyFlags & 0x5L) != 0) {
                if (viewModelActive) {
                    // 0x8 and 0x10 are set only in the local copy; no later test here reads them.
                    localDirtyFlags |= 0x10L;
                }
                else {
                    localDirtyFlags |= 0x8L;
                }
            }
            // read viewModel.active ? View.VISIBLE : View.GONE
            viewModelActiveViewGONEViewVISIBLE = (viewModelActive) ? (View.VISIBLE) : (View.GONE);

        }
        // Mask 0x6 covers the presenter or invalidateAll. A null presenter leaves
        // clickHandlerPresenter null, so the icon's click listener is removed below.
        if ((localDirtyFlags & 0x6L) != 0) {
            // presenter != null
            boolean presenterAndroidDatabindingViewDataBindingAndroidViewViewNull = false;

            presenterAndroidDatabindingViewDataBindingAndroidViewViewNull = (presenter) != (null);

            if (presenterAndroidDatabindingViewDataBindingAndroidViewViewNull) {
                // reuse the holder and point it at the current presenter
                clickHandlerPresenter = (((clickHandler) == null) ? ((clickHandler = new ClickHandlerHolder())) : (clickHandler)).setValue(presenter);
            }
        }


        // Only a full invalidate attaches the numbered listeners, since they never change after
        // construction. Taps route as follows: the first image gives number 2 (startRushToAnswer),
        // the second image 1 (startSelectPerson), the third image 4 (startVote), the title 3
        // (startRushToAnswer), and the subtitle 5 (startVote).
        if ((localDirtyFlags & 0x4L) != 0) {
            firstImage.setOnClickListener(primaryClickListener);
            secondImage.setOnClickListener(toggleClickListener);
            thirdImage.setOnClickListener(removeClickListener);
            titleView.setOnClickListener(secondaryClickListener);
            subtitleView.setOnClickListener(shareClickListener);
        }
        if ((localDirtyFlags & 0x5L) != 0) {
            this.iconView.setVisibility(viewModelActiveViewGONEViewVISIBLE);
            this.child2.setVisibility(viewModelActiveViewGONEViewVISIBLE);
        }
        if ((localDirtyFlags & 0x6L) != 0) {
            // The icon's click bypasses onItemClick: it goes through the holder to
            // openStartLibraryData on the presenter set at the last bind with bit 0x2 or 0x4.
            this.iconView.setOnClickListener(clickHandlerPresenter);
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
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    private ShareItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.TextView) bindings[7]
        );
        // The image fields are assigned by the superclass constructor, so their tags can only be
        // cleared after super returns.
        firstImage.setTag(null);
        this.secondImage.setTag(null);
        this.thirdImage.setTag(null);

        this.rootLayout = (ConstraintLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (TextView)bindings[3];
        this.titleView.setTag(null);
        this.subtitleView = (TextView)bindings[5];
        this.subtitleView.setTag(null);
        this.iconView = (ImageView)bindings[6];
        this.iconView.setTag(null);
        this.child2 = (TextView) bindings[7];
        setRootTag(root);
        // listeners
        toggleClickListener = new PositionClickListener(this, 1);
        secondaryClickListener = new PositionClickListener(this, 3);
        primaryClickListener = new PositionClickListener(this, 2);
        removeClickListener = new PositionClickListener(this, 4);
        shareClickListener = new PositionClickListener(this, 5);

        // invalidateAll runs last, after every view and listener field is assigned, so the first
        // bind finds them all set.
        invalidateAll();
    }

    @Override
    public void setPresenter(InteractionClickHandler value) {
        // The presenter is not registered for observation; its bit 0x2 refreshes only the icon's
        // click holder.
        this.presenter = value;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int index, Object object, int modified) {
        switch (index) {
            case 0: {
                return onItemChanged((SessionBinding) object, modified);
            }
        }
        return false;
    }

    private boolean onItemChanged(SessionBinding viewModel, int modified) {
        // Only id 0 marks the model dirty (bit 0x1), which refreshes the active-dependent
        // visibility; any other id returns false and schedules nothing.
        if (modified == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClick(int position, View view) {
        // Each case reads the current model and presenter at tap time. A null presenter ignores
        // the tap, and the model is passed as it is, possibly null.
        switch(position) {
            case 1: {
                SessionBinding viewModel = this.viewModel;
                InteractionClickHandler presenter = this.presenter;
                boolean presenterNull = presenter != null;
                if (presenterNull) {

                    presenter.startSelectPerson(view, viewModel);
                }
                break;
            }
            case 2: {
                SessionBinding viewModel = this.viewModel;
                InteractionClickHandler presenter = this.presenter;
                boolean presenterNull = presenter != null;

                if (presenterNull) {
                    presenter.startRushToAnswer(view, viewModel);
                }
                break;
            }
            case 3: {
                SessionBinding viewModel = this.viewModel;
                InteractionClickHandler presenter = this.presenter;
                boolean presenterNull = presenter != null;
                if (presenterNull) {

                    presenter.startRushToAnswer(view, viewModel);
                }
                break;
            }
            case 4: {
                SessionBinding viewModel = this.viewModel;
                InteractionClickHandler presenter = this.presenter;
                boolean presenterNull = presenter != null;
                if (presenterNull) {

                    presenter.startVote(view, viewModel);
                }
                break;
            }
            case 5: {
                SessionBinding viewModel = this.viewModel;
                InteractionClickHandler presenter = this.presenter;
                boolean presenterNull = presenter != null;
                if (presenterNull) {

                    presenter.startVote(view, viewModel);
                }
                break;
            }
        }
    }

    /**
     * Adapts the presenter to a View.OnClickListener for the icon; each binding keeps one instance
     * in clickHandler and points it at the current presenter on every bind.
     */
    public  static class ClickHandlerHolder implements android.view.View.OnClickListener {
        private InteractionClickHandler clickHandler;

        public ClickHandlerHolder setValue(InteractionClickHandler value) {
            this.clickHandler = value;
            // Returning null for a null handler makes the caller pass null to setOnClickListener,
            // so no listener is installed.
            return (value == null) ? (null) : (this);
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.clickHandler.openStartLibraryData(arg0);
        }
    }

    /**
     * Created on the first bind with a non-null presenter and reused afterwards, so rebinding does
     * not allocate a new listener.
     */
    private ShareItemBinding.ClickHandlerHolder clickHandler;
}
