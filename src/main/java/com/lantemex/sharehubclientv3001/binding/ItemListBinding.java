/*
 * Binds an InteractionDatabase view model and a StartRushToAnswerPresenter to a list screen
 * through the Android data-binding runtime. Setters and observed property changes OR bits into
 * mDirtyFlags and request a rebind. executeBindings later snapshots and clears those bits under
 * the lock, reads only the view-model values whose bits are set, derives visibilities from
 * isLoaded(), isInteractFinish() and isFromTask(), and pushes them into the views. Clicks flow out
 * in two ways: four reusable listener classes forward to presenter methods, and two
 * PositionClickListener callbacks land in onItemClick. Text typed into rushListText is written
 * back through setCount.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.lantemex.sharehubclientv3001.model.InteractionDatabase;
import com.lantemex.sharehubclientv3001.click.StartRushToAnswerPresenter;
import com.lantemex.sharehubclientv3001.ui.listener.PositionClickListener;
import com.lantemex.sharehubclientv3001.view.cutsomView.ReturnToolbar;
import com.lantemex.sharehubclientv3001.view.interaction.OptionResultAdapter;

/**
 * Implements PositionClickCallback so the two PositionClickListener instances built in the
 * constructor can route clicks back into onItemClick by id.
 */
public class ItemListBinding extends ListScreenBinding implements PositionClickListener.PositionClickCallback {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Views found by id rather than by binding tag; mapBindings places them in slots 9 and 10 of
    // the bindings array, and they reach the superclass only as references.
    sViewsWithIds.put(2131296765, 9);
    sViewsWithIds.put(2131296934, 10);
  }

  private final ConstraintLayout mboundView0;

  private final ImageView mboundView6;

  /**
   * Created lazily the first time a non-null presenter is bound and then reused, with setValue
   * swapping the presenter each one forwards to.
   */
  private ScreenshotClickListener mPresenterScreenShootListener;
  private RefreshClickListener mPresenterRefreshListener;
  private ActionClickListener mPresenterStartRushToAnswerListener;
  private OptionClickListener mPresenterStopRushToAnswerListener;

  /**
   * Reverse direction of the rushListText binding: once executeBindings installs the watcher, each
   * text change reads the current string and hands it to viewModel.setCount, and nothing is
   * written while no view model is set.
   */
  private InverseBindingListener mboundView3androidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of viewModel.title
      String ViewModelTitle = TextViewBindingAdapter.getTextString(rushListText);
      // Set the value into viewModel
      InteractionDatabase viewModel = ItemListBinding.this.viewModel;
      if (viewModel != null) {
        viewModel.setCount(ViewModelTitle);
      }
    }
  };

  /**
   * Pending-change bits: 0x1 view model set or reported with fieldId 0, 0x2 presenter, 0x4 through
   * 0x40 single view-model properties from onChangeViewModel, 0x80 full invalidation. It starts at
   * -1, so it is non-zero until the constructor's invalidateAll narrows it to 0x80.
   */
  private long mDirtyFlags = -1L;
  /**
   * Position callbacks: id 1 is attached to searchButton and id 2 to titleBackButton in
   * executeBindings, and onItemClick switches on these ids.
   */
  private final View.OnClickListener mCallback74;
  private final View.OnClickListener mCallback75;

  public ItemListBinding(DataBindingComponent bindingComponent, View root) {
    // mapBindings walks the root and fills an 11-slot array, indexes 0 to 10, from the layout's
    // binding tags and sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private ItemListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the number of observable fields this binding tracks; slot 0 is the view model,
    // registered in setViewModel.
    super(bindingComponent, root, 1
        , (Button) bindings[8]
        , (ImageButton) bindings[1]
        , (ImageView) bindings[2]
        , (ImageView) bindings[4]
        , (ImageView) bindings[7]
        , (RecyclerView) bindings[5]
        , (ReturnToolbar) bindings[9]
        , (TextView) bindings[3]
        , (View) bindings[10]
        );
    // Binding tags are needed only while mapBindings locates the views, so they are cleared once
    // each view is captured.
    this.newSearchButton.setTag(null);
    this.refreshButton.setTag(null);
    this.searchButton.setTag(null);
    this.titleBackButton.setTag(null);
    this.titleShareButton.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView6 = (ImageView) bindings[6];
    this.mboundView6.setTag(null);
    this.recyclerView.setTag(null);
    this.rushListText.setTag(null);
    setRootTag(root);
    // listeners
    mCallback74 = new PositionClickListener(this, 1);
    mCallback75 = new PositionClickListener(this, 2);
    // Sets the full-invalidation bit and requests the first rebind, so every view gets its initial
    // state.
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Snapshot and clear under the lock, so a change arriving during this pass sets fresh bits and
    // triggers another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    StartRushToAnswerPresenter presenter = this.presenter;
    InteractionDatabase viewModel = this.viewModel;
    ScreenshotClickListener presenterScreenShoot = null;
    RefreshClickListener presenterRefresh = null;
    ActionClickListener presenterStartRushToAnswer = null;
    OptionClickListener presenterStopRushToAnswer = null;
    int viewModelIsSingleSelectViewVISIBLEViewGONE = 0;
    int viewModelIsSingleSelectViewGONEViewVISIBLE = 0;
    boolean viewModelIsSingleSelect = false;
    OptionResultAdapter viewModelOptionAdapter = null;
    String viewModelTitle = null;
    boolean viewModelHasItems = false;
    boolean viewModelNotHasItems = false;
    boolean viewModelIsLocked = false;
    boolean viewModelNotLocked = false;
    int startButtonVisibility = 0;
    int thirdImageVisibility = 0;

    // Runs on a presenter change (0x2) or a full invalidation (0x80). With a null presenter the
    // four locals stay null, so the click listeners set further down are cleared.
    if ((dirtyFlags & 0x82L) != 0 && presenter != null) {
        // listeners are created once and rebound to the current presenter
        if (mPresenterScreenShootListener == null) {
            mPresenterScreenShootListener = new ScreenshotClickListener();
        }
        presenterScreenShoot = mPresenterScreenShootListener.setValue(presenter);
        if (mPresenterRefreshListener == null) {
            mPresenterRefreshListener = new RefreshClickListener();
        }
        presenterRefresh = mPresenterRefreshListener.setValue(presenter);
        if (mPresenterStartRushToAnswerListener == null) {
            mPresenterStartRushToAnswerListener = new ActionClickListener();
        }
        presenterStartRushToAnswer = mPresenterStartRushToAnswerListener.setValue(presenter);
        if (mPresenterStopRushToAnswerListener == null) {
            mPresenterStopRushToAnswerListener = new OptionClickListener();
        }
        presenterStopRushToAnswer = mPresenterStopRushToAnswerListener.setValue(presenter);
    }
    // 0xfd is every tracked bit except the presenter bit, so a presenter-only change skips all
    // view-model reads.
    if ((dirtyFlags & 0xfdL) != 0) {

        if ((dirtyFlags & 0x91L) != 0) {
            if (viewModel != null) {
                // read viewModel.optionAdapter
                viewModelOptionAdapter = viewModel.getAdapter();
            }
        }
        // 0xe5 covers the view model, fieldIds 85, 38 and 79, and full invalidation; every
        // visibility below depends on isLoaded(), which stays false when there is no view model.
        if ((dirtyFlags & 0xe5L) != 0) {
            if (viewModel != null) {
                // read viewModel.isSingleSelect
                viewModelIsSingleSelect = viewModel.isLoaded();
            }
            if((dirtyFlags & 0x85L) != 0) {
                if(viewModelIsSingleSelect) {
                    dirtyFlags |= 0x200L;
                }
                else {
                    dirtyFlags |= 0x100L;
                }
            }
            // 0x8000 and 0x20000 live only in this local copy of the flags; they make the
            // isInteractFinish() and isFromTask() reads below happen only when isLoaded() is true
            // and the matching visibility is dirty.
            if((dirtyFlags & 0xc5L) != 0) {
                if(viewModelIsSingleSelect) {
                    dirtyFlags |= 0x8000L;
                }
                else {
                    dirtyFlags |= 0x4000L;
                }
            }
            if((dirtyFlags & 0xa5L) != 0) {
                if(viewModelIsSingleSelect) {
                    dirtyFlags |= 0x20000L;
                }
                else {
                    dirtyFlags |= 0x10000L;
                }
            }
            // Produces two opposite values: recyclerView uses the first, while refreshButton,
            // searchButton, titleBackButton and rushListText use the second; e.g. isLoaded() true
            // gives VISIBLE for the list and GONE for the other four.
            if ((dirtyFlags & 0x85L) != 0) {
                // read viewModel.isSingleSelect ? View.VISIBLE : View.GONE
                viewModelIsSingleSelectViewVISIBLEViewGONE = ((viewModelIsSingleSelect) ? (View.VISIBLE) : (View.GONE));
                if((dirtyFlags & 0x85L) != 0) {
                    if(!viewModelIsSingleSelect) {
                        dirtyFlags |= 0x2000L;
                    }
                    else {
                        dirtyFlags |= 0x1000L;
                    }
                }
                // read viewModel.isSingleSelect ? View.GONE : View.VISIBLE
                viewModelIsSingleSelectViewGONEViewVISIBLE = ((!viewModelIsSingleSelect) ? (View.VISIBLE) : (View.GONE));
            }
        }
        // 0x89 means the view model, fieldId 30 or invalidation; the text shown in rushListText
        // comes from getCount().
        if ((dirtyFlags & 0x89L) != 0) {
            if (viewModel != null) {
                // read viewModel.title
                viewModelTitle = viewModel.getCount();
            }
        }
    }

    if ((dirtyFlags & 0x20000L) != 0) {
        if (viewModel != null) {
            // read viewModel.isFromTask()
            viewModelHasItems = viewModel.isFromTask();
        }

        // Negated so that the visibility computed below is VISIBLE exactly when isFromTask()
        // returns false.
        viewModelNotHasItems = !viewModelHasItems;
    }
    if ((dirtyFlags & 0x8000L) != 0) {
        if (viewModel != null) {
            // read viewModel.isInteractFinish()
            viewModelIsLocked = viewModel.isInteractFinish();
        }

        viewModelNotLocked = !viewModelIsLocked;
    }
    // Example: isLoaded() true and isInteractFinish() false leave viewModelNotLocked true, so
    // newSearchButton is VISIBLE; isLoaded() false forces GONE whatever isInteractFinish() would
    // return.
    if ((dirtyFlags & 0xc5L) != 0) {
        // start button only shows in single select mode while not locked
        if (!viewModelIsSingleSelect) {
            viewModelNotLocked = false;
        }
        if((dirtyFlags & 0xc5L) != 0) {
            if(viewModelNotLocked) {
                dirtyFlags |= 0x800L;
            }
            else {
                dirtyFlags |= 0x400L;
            }
        }
        startButtonVisibility = viewModelNotLocked ? View.VISIBLE : View.GONE;
    }
    // Example: isLoaded() true and isFromTask() false show titleShareButton; isLoaded() false
    // hides it regardless of isFromTask().
    if ((dirtyFlags & 0xa5L) != 0) {
        // screenshot button only shows in single select mode while there are no items
        if (!viewModelIsSingleSelect) {
            viewModelNotHasItems = false;
        }
        if((dirtyFlags & 0xa5L) != 0) {
            if(viewModelNotHasItems) {
                dirtyFlags |= 0x80000L;
            }
            else {
                dirtyFlags |= 0x40000L;
            }
        }
        thirdImageVisibility = viewModelNotHasItems ? View.VISIBLE : View.GONE;
    }
    if ((dirtyFlags & 0xc5L) != 0) {
        this.newSearchButton.setVisibility(startButtonVisibility);
    }
    // newSearchButton triggers startRushToAnswer, refreshButton stopRushToAnswer, titleShareButton
    // screenShoot and mboundView6 refresh on the presenter.
    if ((dirtyFlags & 0x82L) != 0) {
        this.newSearchButton.setOnClickListener(presenterStartRushToAnswer);
        this.refreshButton.setOnClickListener(presenterStopRushToAnswer);
        this.titleShareButton.setOnClickListener(presenterScreenShoot);
        this.mboundView6.setOnClickListener(presenterRefresh);
    }
    if ((dirtyFlags & 0x85L) != 0) {
        this.refreshButton.setVisibility(viewModelIsSingleSelectViewGONEViewVISIBLE);
        this.searchButton.setVisibility(viewModelIsSingleSelectViewGONEViewVISIBLE);
        this.titleBackButton.setVisibility(viewModelIsSingleSelectViewGONEViewVISIBLE);
        this.recyclerView.setVisibility(viewModelIsSingleSelectViewVISIBLEViewGONE);
        this.rushListText.setVisibility(viewModelIsSingleSelectViewGONEViewVISIBLE);
    }
    // Installed only on full invalidation, because the position callbacks and the text watcher are
    // fixed objects that do not change with the data.
    if ((dirtyFlags & 0x80L) != 0) {
        this.searchButton.setOnClickListener(mCallback74);
        this.titleBackButton.setOnClickListener(mCallback75);
        TextViewBindingAdapter.setTextWatcher(this.rushListText, null, null, null, mboundView3androidTextAttrChanged);
    }
    if ((dirtyFlags & 0xa5L) != 0) {
        this.titleShareButton.setVisibility(thirdImageVisibility);
    }
    // With no view model the adapter passed here is null, which detaches any adapter the list had.
    if ((dirtyFlags & 0x91L) != 0) {
        this.recyclerView.setAdapter(viewModelOptionAdapter);
    }
    if ((dirtyFlags & 0x89L) != 0) {
        TextViewBindingAdapter.setText(this.rushListText, viewModelTitle);
    }
  }

  /**
   * True while any dirty bit is still set, including the initial -1.
   */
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
        // Assignment is enough here: every mask tested in executeBindings includes 0x80, so this
        // bit alone refreshes all views.
        mDirtyFlags = 0x80L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeViewModel((InteractionDatabase) object, fieldId);
    }
    return false;
  }
  /**
   * Maps each reported property id to its own bit so that only the dependent values are re-read;
   * e.g. fieldId 85 sets 0x4, which lies in masks 0xe5, 0x85, 0xc5 and 0xa5 and so refreshes every
   * visibility, while fieldId 30 sets 0x8 and reaches only the title. Any other id returns false.
   */
  private boolean onChangeViewModel(InteractionDatabase viewModel, int fieldId) {
    if (fieldId == 0) {
        synchronized(this) {
        mDirtyFlags |= 0x1L;
        }
        return true;
    }
    else if (fieldId == 85) {
        synchronized(this) {
        mDirtyFlags |= 0x4L;
        }
        return true;
    }
    else if (fieldId == 30) {
        synchronized(this) {
        mDirtyFlags |= 0x8L;
        }
        return true;
    }
    else if (fieldId == 17) {
        synchronized(this) {
        mDirtyFlags |= 0x10L;
        }
        return true;
    }
    else if (fieldId == 38) {
        synchronized(this) {
        mDirtyFlags |= 0x20L;
        }
        return true;
    }
    else if (fieldId == 79) {
        synchronized(this) {
        mDirtyFlags |= 0x40L;
        }
        return true;
    }
    return false;
  }

  @Override
  public void setPresenter(StartRushToAnswerPresenter presenter) {
    this.presenter = presenter;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(61);
    super.requestRebind();
  }
  @Override
  public void setViewModel(InteractionDatabase viewModel) {
    updateRegistration(0, viewModel);
    this.viewModel = viewModel;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(33);
    super.requestRebind();
  }

  /**
   * Each of the four listener classes holds one presenter and forwards the clicked view to one
   * presenter method. setValue returns null for a null presenter, so its result can go straight to
   * setOnClickListener.
   */
  public static class ScreenshotClickListener implements View.OnClickListener {
    private StartRushToAnswerPresenter value;
    public ScreenshotClickListener setValue(StartRushToAnswerPresenter value) {
        this.value = value;
        return value == null ? null : this;
    }
    @Override
    public void onClick(View arg0) {
        this.value.screenShoot(arg0);
    }
  }
  public static class RefreshClickListener implements View.OnClickListener {
    private StartRushToAnswerPresenter value;
    public RefreshClickListener setValue(StartRushToAnswerPresenter value) {
        this.value = value;
        return value == null ? null : this;
    }
    @Override
    public void onClick(View arg0) {
        this.value.refresh(arg0);
    }
  }
  public static class ActionClickListener implements View.OnClickListener {
    private StartRushToAnswerPresenter value;
    public ActionClickListener setValue(StartRushToAnswerPresenter value) {
        this.value = value;
        return value == null ? null : this;
    }
    @Override
    public void onClick(View arg0) {
        this.value.startRushToAnswer(arg0);
    }
  }
  public static class OptionClickListener implements View.OnClickListener {
    private StartRushToAnswerPresenter value;
    public OptionClickListener setValue(StartRushToAnswerPresenter value) {
        this.value = value;
        return value == null ? null : this;
    }
    @Override
    public void onClick(View arg0) {
        this.value.stopRushToAnswer(arg0);
    }
  }

  @Override
  public final void onItemClick(int arg0, View callbackArg_0) {
    StartRushToAnswerPresenter presenter = this.presenter;
    InteractionDatabase viewModel = this.viewModel;

    boolean presenterJavaLangObjectNull = false;

    switch(arg0) {
      case 1: {
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {
            presenter.decreaseRushCount(callbackArg_0, viewModel);
        }
        break;
      }
      case 2: {
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {
            presenter.increaseRushCount(callbackArg_0, viewModel);
        }
        break;
      }
    }
  }
}
