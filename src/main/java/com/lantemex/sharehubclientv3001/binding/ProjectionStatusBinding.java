/*
 * Drives a status panel from a ToggleState model and a ShareViewClickHandler presenter. Four
 * boolean fields of the model each switch a group of views: a label shown when the flag is true,
 * and an icon plus a text shown when it is false. The count picks the status text, the button text
 * and the button color. setViewModel, setPresenter and onStatusModelChanged only record dirty bits
 * and request a rebind. executeBindings consumes those bits, recomputes just the affected values,
 * and rewires five cached click listeners that forward taps to the presenter.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lantemex.sharehubclientv3001.R;
import com.lantemex.sharehubclientv3001.model.ToggleState;
import com.lantemex.sharehubclientv3001.click.ShareViewClickHandler;
import com.lantemex.sharehubclientv3001.view.cutsomView.RefreshTextView;

/**
 * Binds a ToggleState and ShareViewClickHandler onto a four-item panel. Bits: 0x1 model, 0x2
 * presenter, 0x4 count, 0x8 selected, 0x10 locked, 0x20 visible, 0x40 expanded, 0x80 full rebind.
 */
public class ProjectionStatusBinding extends FourItemBinding  {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Views 15 to 18 have ids but no bindings; indexes 0 to 14 hold the root and the tagged bound
   * views.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.background, 15);
    sViewsWithIds.put(R.id.iconLabel, 16);
    sViewsWithIds.put(R.id.line1, 17);
    sViewsWithIds.put(R.id.line2, 18);
  }
  // views
  private final ConstraintLayout rootLayout;
  /**
   * Status line bound only in this class, at index 1. It shows the count-dependent status text.
   */
  private final TextView mboundView1;
  // listeners
  private PickFileClickListener mPickFileClickListener;
  private CaptureImageClickListener mCaptureImageClickListener;
  private PickVideoClickListener mPickVideoClickListener;
  private RefreshClickListener mRefreshClickListener;
  private PickImageClickListener mPickImageClickListener;

  public ProjectionStatusBinding(DataBindingComponent bindingComponent, View root) {
      // Nineteen slots, matching the highest index used below, 18.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }
  private ProjectionStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // One observed local field: the ToggleState that setViewModel registers as field 0.
      super(bindingComponent, root, 1
            , (ImageView) bindings[6]
            , (ImageView) bindings[12]
            , (ImageView) bindings[9]
            , (ImageView) bindings[3]
            , (ImageView) bindings[16]
            , (View) bindings[17]
            , (View) bindings[18]
            , (RefreshTextView) bindings[8]
            , (RefreshTextView) bindings[14]
            , (RefreshTextView) bindings[5]
            , (RefreshTextView) bindings[11]
            , (TextView) bindings[7]
            , (TextView) bindings[2]
            , (TextView) bindings[13]
            , (TextView) bindings[10]
            , (TextView) bindings[4]
            , (View) bindings[15]
            );
        // Clears the layout tags that mapBindings used to locate these views.
        this.firstIcon.setTag(null);
        this.secondIcon.setTag(null);
        this.thirdIcon.setTag(null);
        this.fourthIcon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.firstLabel.setTag(null);
        this.secondLabel.setTag(null);
        this.thirdLabel.setTag(null);
        this.fourthLabel.setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.thirdText.setTag(null);
        this.fourthText.setTag(null);
        this.fifthText.setTag(null);
        setRootTag(root);
        // Without this call the flags would keep every bit set from the field initializer.
        // invalidateAll narrows them to the full-rebind bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 alone matches every mask in executeBindings (0xfd, 0xa1, 0x85, 0x91, 0xc1,
                // 0x89, 0x82), so the first pass writes every view and listener.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own bits count, since the layout has no included bindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Registering the model as local field 0 routes its later property notifications into
     * onFieldChange. The whole-model bit 0x1 then makes every model-derived view group recompute.
     */
    @Override
    public void setViewModel(ToggleState ViewModel) {
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(127);
        super.requestRebind();
    }
    /**
     * The presenter is not observed, so only this setter sets 0x2. That bit affects only the
     * listener wiring, through mask 0x82.
     */
    @Override
    public void setPresenter(ShareViewClickHandler Presenter) {
        this.presenter = Presenter;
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
                // Only local field 0 exists; other ids return false and request no rebind.
                return onStatusModelChanged((ToggleState) object, fieldId);
        }
        return false;
    }
    private boolean onStatusModelChanged(ToggleState StatusModel, int fieldId) {
        switch (fieldId) {
            // A whole-object change sets 0x1, which every model mask (0xa1, 0x85, 0x91, 0xc1,
            // 0x89) contains, so all derived values are recomputed.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // Each remaining case sets a single bit, so only its own view group is recomputed. For
            // example, a count change sets 0x4, and only the 0x85 block calls getCount and
            // rewrites the texts and color.
            case 55: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 70: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 69: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case 120: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
            case 35: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        // Field ids not listed return false, so they cause no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags under the lock, so changes that arrive during the view
            // updates set fresh bits for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ToggleState viewModel = this.viewModel;
        ShareViewClickHandler presenter = this.presenter;
        // These defaults of 0 equal View.VISIBLE. Each is written to a view only under the same
        // mask that recomputes it, so an unchanged default is never applied.
        int viewModelLockedVisibility = 0;
        int viewModelNotLockedVisibility = 0;
        int viewModelVisibleVisibility = 0;
        int viewModelNotVisibleVisibility = 0;
        int viewModelExpandedVisibility = 0;
        int viewModelNotExpandedVisibility = 0;
        int viewModelSelectedVisibility = 0;
        int viewModelNotSelectedVisibility = 0;
        int viewModelCountColor = 0;
        String viewModelCountButtonText = null;
        String viewModelCountStatusText = null;

        // 0xfd covers every model bit plus the full rebind. A presenter-only change (0x2) skips
        // all model reads.
        if ((dirtyFlags & 0xfdL) != 0) {

            if ((dirtyFlags & 0xa1L) != 0) {
                    boolean viewModelVisible = false;
                    // With no view model every flag reads false and the count reads 0. Labels
                    // become GONE, icons and texts VISIBLE, and the zero-count texts and the first
                    // color resource are used.
                    if (viewModel != null) {
                        // read viewModel.visible
                        viewModelVisible = viewModel.getVisible();
                    }
                    if(viewModelVisible) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                    // visible drives fourthLabel, against thirdIcon and fourthText. Each flag
                    // yields two complementary values that are only VISIBLE or GONE, so hidden
                    // views give up their layout space.
                    viewModelVisibleVisibility = ((viewModelVisible) ? (View.VISIBLE) : (View.GONE));
                    boolean viewModelNotVisible = !viewModelVisible;
                    if(viewModelNotVisible) {
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                    }
                    viewModelNotVisibleVisibility = ((viewModelNotVisible) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x85L) != 0) {
                    int viewModelCount = 0;
                    if (viewModel != null) {
                        // read viewModel.count
                        viewModelCount = viewModel.getCount();
                    }
                    // Only zero is special. A count of 0 picks the first text pair and color; any
                    // other value, for example 3 or a negative number, picks the second pair and
                    // color.
                    boolean viewModelCountZero = (viewModelCount) == (0);
                    if(viewModelCountZero) {
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x80000L;
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x40000L;
                            dirtyFlags |= 0x400000L;
                    }
                    viewModelCountButtonText = ((viewModelCountZero) ? ("开始投屏") : ("断开投屏"));
                    viewModelCountStatusText = ((viewModelCountZero) ? ("手机未投屏") : ("手机已投屏"));
                    // The color is resolved from one of two resource ids using secondText's
                    // resources.
                    viewModelCountColor = getColorFromResource(this.secondText, viewModelCountZero ? 2131099720 : 2131099834);
            }
            if ((dirtyFlags & 0x91L) != 0) {
                    boolean viewModelLocked = false;
                    if (viewModel != null) {
                        // read viewModel.locked
                        viewModelLocked = viewModel.getLocked();
                    }
                    if(viewModelLocked) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                    // locked shows firstLabel and hides firstIcon and firstText.
                    viewModelLockedVisibility = ((viewModelLocked) ? (View.VISIBLE) : (View.GONE));
                    boolean viewModelNotLocked = !(viewModelLocked);
                    if(viewModelNotLocked) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                    viewModelNotLockedVisibility = ((viewModelNotLocked) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0xc1L) != 0) {
                    boolean viewModelExpanded = false;
                    if (viewModel != null) {
                        // read viewModel.expanded
                        viewModelExpanded = viewModel.getExpanded();
                    }
                    if(viewModelExpanded) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                    // expanded shows secondLabel and hides secondIcon and thirdText.
                    viewModelExpandedVisibility = ((viewModelExpanded) ? (View.VISIBLE) : (View.GONE));
                    boolean viewModelNotExpanded = !(viewModelExpanded);
                    if(viewModelNotExpanded) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                    viewModelNotExpandedVisibility = ((viewModelNotExpanded) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x89L) != 0) {
                    boolean viewModelSelected = false;
                    if (viewModel != null) {
                        // read viewModel.selected
                        viewModelSelected = viewModel.getSelected();
                    }
                    if(viewModelSelected) {
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000L;
                    }
                    boolean viewModelNotSelected = !(viewModelSelected);
                    // selected shows thirdLabel and hides fourthIcon and fifthText.
                    viewModelSelectedVisibility = ((viewModelSelected) ? (View.VISIBLE) : (View.GONE));
                    if(viewModelNotSelected) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                    viewModelNotSelectedVisibility = ((viewModelNotSelected) ? (View.VISIBLE) : (View.GONE));
            }
        }
        CaptureImageClickListener presenterCaptureImage;
        PickVideoClickListener presenterPickVideo;
        PickImageClickListener presenterPickImage;
        RefreshClickListener presenterRefresh;
        PickFileClickListener presenterPickFile;
        // The five listeners are created on first use and kept in fields, so a new presenter only
        // swaps the handler they call. A null presenter yields null for all five, which removes
        // click handling from all nine views below.
        if ((dirtyFlags & 0x82L) != 0 && presenter != null) {
            if (mPickFileClickListener == null) {
                mPickFileClickListener = new PickFileClickListener();
            }
            presenterPickFile = mPickFileClickListener.bindActions(presenter);
            if (mCaptureImageClickListener == null) {
                mCaptureImageClickListener = new CaptureImageClickListener();
            }
            presenterCaptureImage = mCaptureImageClickListener.bindActions(presenter);
            if (mPickVideoClickListener == null) {
                mPickVideoClickListener = new PickVideoClickListener();
            }
            presenterPickVideo = mPickVideoClickListener.bindActions(presenter);
            if (mRefreshClickListener == null) {
                mRefreshClickListener = new RefreshClickListener();
            }
            presenterRefresh = mRefreshClickListener.bindActions(presenter);
            if (mPickImageClickListener == null) {
                mPickImageClickListener = new PickImageClickListener();
            }
            presenterPickImage = mPickImageClickListener.bindActions(presenter);
        }
        else {
            presenterPickFile = null;
            presenterPickImage = null;
            presenterRefresh = null;
            presenterCaptureImage = null;
            presenterPickVideo = null;
        }
        // Each share action has an icon and a text: capture image on firstIcon and firstText, pick
        // file on secondIcon and thirdText, pick video on thirdIcon and fourthText, pick image on
        // fourthIcon and fifthText. secondText alone triggers refresh.
        if ((dirtyFlags & 0x82L) != 0) {
            this.firstIcon.setOnClickListener(presenterCaptureImage);
            this.secondIcon.setOnClickListener(presenterPickFile);
            this.thirdIcon.setOnClickListener(presenterPickVideo);
            this.fourthIcon.setOnClickListener(presenterPickImage);
            this.firstText.setOnClickListener(presenterCaptureImage);
            this.secondText.setOnClickListener(presenterRefresh);
            this.thirdText.setOnClickListener(presenterPickFile);
            this.fourthText.setOnClickListener(presenterPickVideo);
            this.fifthText.setOnClickListener(presenterPickImage);
        }
        // In each flag group below, the icon and text that share an action are hidden together.
        // The label shown in their place gets no listener here.
        if ((dirtyFlags & 0x91L) != 0) {
            this.firstIcon.setVisibility(viewModelNotLockedVisibility);
            this.firstLabel.setVisibility(viewModelLockedVisibility);
            this.firstText.setVisibility(viewModelNotLockedVisibility);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            this.secondIcon.setVisibility(viewModelNotExpandedVisibility);
            this.secondLabel.setVisibility(viewModelExpandedVisibility);
            this.thirdText.setVisibility(viewModelNotExpandedVisibility);
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            this.thirdIcon.setVisibility(viewModelNotVisibleVisibility);
            this.fourthLabel.setVisibility(viewModelVisibleVisibility);
            this.fourthText.setVisibility(viewModelNotVisibleVisibility);
        }
        if ((dirtyFlags & 0x89L) != 0) {
            this.fourthIcon.setVisibility(viewModelNotSelectedVisibility);
            this.thirdLabel.setVisibility(viewModelSelectedVisibility);
            this.fifthText.setVisibility(viewModelNotSelectedVisibility);
        }
        if ((dirtyFlags & 0x85L) != 0) {
            // The status line, the button color and the button text all follow the same zero test
            // on the count.
            TextViewBindingAdapter.setText(this.mboundView1, viewModelCountStatusText);
            this.secondText.setTextColor(viewModelCountColor);
            TextViewBindingAdapter.setText(this.secondText, viewModelCountButtonText);
        }
    }
    /**
     * All five listener classes follow one pattern. bindActions stores the presenter and returns
     * the listener, or returns null for a null presenter so the caller can clear the view's
     * listener.
     */
    public static class PickImageClickListener implements View.OnClickListener{
        private ShareViewClickHandler mActions;
        public PickImageClickListener bindActions(ShareViewClickHandler value) {
            this.mActions = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // The tapped view is passed to the presenter unchanged.
            this.mActions.pickImageForShare(arg0);
        }
    }
    /**
     * Forwards to refreshShareView; it is attached only to secondText.
     */
    public static class RefreshClickListener implements View.OnClickListener{
        private ShareViewClickHandler mActions;
        public RefreshClickListener bindActions(ShareViewClickHandler value) {
            this.mActions = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.mActions.refreshShareView(arg0);
        }
    }
    /**
     * Forwards to pickVideoForShare from thirdIcon or fourthText.
     */
    public static class PickVideoClickListener implements View.OnClickListener{
        private ShareViewClickHandler mActions;
        public PickVideoClickListener bindActions(ShareViewClickHandler value) {
            this.mActions = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.mActions.pickVideoForShare(arg0);
        }
    }
    /**
     * Forwards to captureImageForShare from firstIcon or firstText.
     */
    public static class CaptureImageClickListener implements View.OnClickListener{
        private ShareViewClickHandler mActions;
        public CaptureImageClickListener bindActions(ShareViewClickHandler value) {
            this.mActions = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.mActions.captureImageForShare(arg0);
        }
    }
    /**
     * Forwards to pickFileForShare from secondIcon or thirdText.
     */
    public static class PickFileClickListener implements View.OnClickListener{
        private ShareViewClickHandler mActions;
        public PickFileClickListener bindActions(ShareViewClickHandler value) {
            this.mActions = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.mActions.pickFileForShare(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
