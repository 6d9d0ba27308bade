/*
 * Binds a device detail screen's views to a DeviceBinding model and a DevicePresenter. Setters and
 * observed model property changes each set a bit in dirtyFlags and request a rebind.
 * executeBindings then takes a snapshot of those bits, reads only the model values whose bits are
 * set, and pushes them into the image buttons, text views, recycler and refresh view. Clicks on
 * the three images reach the presenter through PresenterClickListener, while title and subtitle
 * clicks arrive through onItemClick with a position of 1 or 2. The model is the only observed
 * field, registered in slot 0.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.XRefreshView;
import com.lantemex.sharehubclientv3001.R;
import com.lantemex.sharehubclientv3001.model.DeviceBinding;
import com.lantemex.sharehubclientv3001.model.ViewBindings;
import com.lantemex.sharehubclientv3001.click.DevicePresenter;
import com.lantemex.sharehubclientv3001.ui.listener.PositionClickListener;
import com.lantemex.sharehubclientv3001.view.cutsomView.ReturnToolbar;
import com.lantemex.sharehubclientv3001.view.devices.DeviceListAdapter;

/**
 * Implements PositionClickCallback so that the two PositionClickListener instances built in the
 * constructor call back into onItemClick with their fixed positions.
 */
public class DeviceDetailBinding extends RefreshListBinding8 implements PositionClickListener.PositionClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that have no binding expression to slots 11 to 16 of the array that
     * mapBindings fills, so the constructor can still pass them to the superclass.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.custom_view, 11);
        sViewsWithIds.put(R.id.mask_view, 12);
        sViewsWithIds.put(R.id.second_title, 13);
        sViewsWithIds.put(R.id.manage_title, 14);
        sViewsWithIds.put(R.id.manage_view, 15);
        sViewsWithIds.put(R.id.background_view, 16);
    }
    // views
    private final ConstraintLayout rootLayout;
    // listeners
    private final View.OnClickListener secondClickListener;
    private final View.OnClickListener firstClickListener;
    /**
     * Created lazily on the first bind that has a presenter and reused afterwards; each rebind
     * only swaps the presenter it calls.
     */
    private DeviceDetailBinding.PresenterClickListener presenterClickListener;
    // runtime
    private long dirtyFlags = -1L;

    public DeviceDetailBinding(DataBindingComponent bindingComponent, View root) {
        // 17 is the size of the bindings array: slots 0 to 10 come from tagged views and slots 11
        // to 16 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private DeviceDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, which is the model, matching the single
        // updateRegistration slot used in setModel.
        super(bindingComponent, root, 1
            , (ImageView) bindings[1]
            , (ImageView) bindings[3]
            , (ImageView) bindings[5]
            , (RecyclerView) bindings[10]
            , (ReturnToolbar) bindings[11]
            , (TextView) bindings[7]
            , (TextView) bindings[2]
            , (TextView) bindings[13]
            , (TextView) bindings[4]
            , (TextView) bindings[14]
            , (TextView) bindings[8]
            , (TextView) bindings[6]
            , (TextView) bindings[15]
            , (View) bindings[16]
            , (View) bindings[12]
            , (XRefreshView) bindings[9]
            );
        // Clears the tags that mapBindings used to locate the bound views.
        this.leftImage.setTag(null);
        this.rightImage.setTag(null);
        this.centerImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.footerView.setTag(null);
        this.countView.setTag(null);
        this.badgeView.setTag(null);
        this.refreshView.setTag(null);
        // Links the root view to this binding so the binding can be found again from the view.
        setRootTag(root);
        // listeners
        secondClickListener = new PositionClickListener(this, 2);
        firstClickListener = new PositionClickListener(this, 1);
        // Must run after both listeners exist, because the full pass it schedules attaches them to
        // the title and subtitle.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including the initial -1L, means executeBindings still has work to do.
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
            // Only bit 0x100 is set here, yet it falls inside every mask tested in executeBindings(), so the
            // whole layout is refreshed. The one-time click listeners on the title and subtitle
            // depend on this bit alone.
            dirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public void setModel(DeviceBinding model) {
        // Registers the new model as observed slot 0, so its property changes reach onFieldChange.
        updateRegistration(0, model);
        this.model = model;
        synchronized(this) {
            // Bit 0x1 is in every model-related mask, so a new model refreshes every model-driven
            // view but leaves the image click listeners alone.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    @Override
    public void setViewModel(DevicePresenter presenter) {
        this.viewModel = presenter;
        synchronized(this) {
            // Bit 0x2 appears only in mask 0x102, so swapping the presenter rebinds just the three
            // image listeners; title and subtitle clicks read the presenter at click time.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the model registered in setModel and is the only slot in use, so changes from
        // any other slot are reported as unhandled.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((DeviceBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Converts a model property id into its dirty bit and returns true to ask for a rebind. Id 0
     * means all properties changed and uses the same bit as a new model. For example, id 73 sets
     * 0x8, which only masks 0x1fd and 0x109 contain, so only footerView's text is refreshed.
     */
    private boolean onChangeViewModel(DeviceBinding ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 10) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 73) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 111) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 63) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 130) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 17) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        // Unknown ids set no bit and request no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so changes that arrive during this pass set
        // fresh bits for another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String modelCeilPageString = null;
        DevicePresenter presenter = this.viewModel;
        DeviceBinding model = this.model;
        DeviceDetailBinding.PresenterClickListener presenterClickListener2 = null;
        boolean xRefreshViewLoadCompletely = false;
        DeviceListAdapter modelItemsAdapter = null;
        Drawable modelChangedModeTitleViewAndroidDrawableIcRightViewTitleViewAndroidDrawable0 = null;
        float modelChangedModeTitle2Size = 0.0F;
        int modelChangedModeColors = 0;
        Drawable modelChangedModeSubtitleViewAndroidDrawableIcRightViewSubtitleViewAndroidDrawable0 = null;
        float modelChangedModeSmallSubTitleSize = 0.0F;
        int modelChangedModeSubtitleColors = 0;
        int modelPageIndex = 0;
        String modelPageIndexInt = null;
        XRefreshView.XRefreshViewListener xRefreshViewRefreshListener = null;
        int modelItemSize = 0;
        String modelItemSizeInt = null;
        float modelMaxPageIndex = 0.0F;
        // If the presenter is null, presenterClickListener2 stays null and the three images lose
        // their click listeners.
        if ((dirtyFlags & 0x102L) != 0) {
            if (presenter != null) {
                    // read presenter::openDeviceWebView
                if (presenterClickListener == null) { presenterClickListener = new DeviceDetailBinding.PresenterClickListener(); }
                // withPresenter returns the shared instance, so a rebind changes the presenter it
                // calls instead of allocating a new listener.
                presenterClickListener2 = presenterClickListener.withPresenter(presenter);
            }
        }
        // 0x1fd covers every bit except 0x2, so a change to the presenter alone skips all model
        // reads.
        if ((dirtyFlags & 0x1fdL) != 0) {
            if ((dirtyFlags & 0x141L) != 0) {
                if (model != null) {
                    xRefreshViewLoadCompletely = model.getSelected();
                }
            }
            if ((dirtyFlags & 0x181L) != 0) {
                if (model != null) {
                    modelItemsAdapter = model.getDevicePicker_();
                }
            }
            // A new model or id 63 (bit 0x20) restyles title and subtitle together. They always
            // get opposite choices of size, color and drawable, so only one of them is given the
            // bottom drawable.
            if ((dirtyFlags & 0x121L) != 0) {
                boolean modelChangedMode = false;
                if (model != null) {
                    modelChangedMode = model.getRefreshEnabled();
                }
                if (modelChangedMode) {
                    dirtyFlags |= 0x400L | 0x10000L | 0x100000L;
                } else {
                    dirtyFlags |= 0x200L | 0x8000L | 0x80000L;
                }

                // the title view is highlighted in changed mode, the subtitle view otherwise
                modelChangedModeTitleViewAndroidDrawableIcRightViewTitleViewAndroidDrawable0 = modelChangedMode ? ViewDataBinding.getDrawableFromResource(titleView, 2131230889) : null;
                modelChangedModeTitle2Size = modelChangedMode ? titleView.getResources().getDimension(2131165416) : titleView.getResources().getDimension(2131165415);
                modelChangedModeColors = ViewDataBinding.getColorFromResource(titleView, modelChangedMode ? 2131099720 : 2131099767);
                if (!modelChangedMode) {
                    dirtyFlags |= 0x1000L | 0x4000L | 0x40000L;
                } else {
                    dirtyFlags |= 0x800L | 0x2000L | 0x20000L;
                }
                modelChangedModeSubtitleViewAndroidDrawableIcRightViewSubtitleViewAndroidDrawable0 = !modelChangedMode ? ViewDataBinding.getDrawableFromResource(subtitleView, 2131230889) : null;
                modelChangedModeSmallSubTitleSize = !modelChangedMode ? subtitleView.getResources().getDimension(2131165416) : subtitleView.getResources().getDimension(2131165415);
                modelChangedModeSubtitleColors = ViewDataBinding.getColorFromResource(subtitleView, !modelChangedMode ? 2131099720 : 2131099767);
            }
            if ((dirtyFlags & 0x105L) != 0) {
                if (model != null) {
                    modelPageIndex = model.getSelectedIndex_();
                }
                // With a null model the index stays 0, so countView shows "0".
                modelPageIndexInt = String.valueOf(modelPageIndex);
            }
            if ((dirtyFlags & 0x101L) != 0) {
                if (model != null) {
                    xRefreshViewRefreshListener = model.getRefreshListener();
                }
            }
            if ((dirtyFlags & 0x109L) != 0) {
                if (model != null) {
                    modelItemSize = model.getTotal_();
                }
                // An int total such as 12 displays as "12", and a null model gives "0".
                modelItemSizeInt = String.valueOf(modelItemSize);
            }
            if ((dirtyFlags & 0x111L) != 0) {
                if (model != null) {
                    modelMaxPageIndex = model.getProgress_();
                }
                // String.valueOf on a float keeps a decimal part, so a progress of 3 shows as
                // "3.0" and a null model shows "0.0".
                modelCeilPageString = String.valueOf(modelMaxPageIndex);
            }
        }

        if ((dirtyFlags & 0x102L) != 0) {
            this.leftImage.setOnClickListener(presenterClickListener2);
            this.rightImage.setOnClickListener(presenterClickListener2);
            this.centerImage.setOnClickListener(presenterClickListener2);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            this.recyclerView.setAdapter(modelItemsAdapter);
        }
        if ((dirtyFlags & 0x121L) != 0) {
            TextViewBindingAdapter.setTextSize(this.titleView, modelChangedModeTitle2Size);
            this.titleView.setTextColor(modelChangedModeColors);
            TextViewBindingAdapter.setDrawableBottom(this.titleView, modelChangedModeTitleViewAndroidDrawableIcRightViewTitleViewAndroidDrawable0);
            TextViewBindingAdapter.setTextSize(this.subtitleView, modelChangedModeSmallSubTitleSize);
            this.subtitleView.setTextColor(modelChangedModeSubtitleColors);
            TextViewBindingAdapter.setDrawableBottom(this.subtitleView, modelChangedModeSubtitleViewAndroidDrawableIcRightViewSubtitleViewAndroidDrawable0);
        }
        // Bit 0x100 is set only by invalidateAll, so these listeners are attached on the full pass
        // and then left in place.
        if ((dirtyFlags & 0x100L) != 0) {
            this.titleView.setOnClickListener(firstClickListener);
            this.subtitleView.setOnClickListener(secondClickListener);
        }
        if ((dirtyFlags & 0x105L) != 0) {
            TextViewBindingAdapter.setText(this.countView, modelPageIndexInt);
        }
        if ((dirtyFlags & 0x109L) != 0) {
            TextViewBindingAdapter.setText(this.footerView, modelItemSizeInt);
        }
        if ((dirtyFlags & 0x111L) != 0) {
            TextViewBindingAdapter.setText(this.badgeView, modelCeilPageString);
        }
        if ((dirtyFlags & 0x101L) != 0) {
            // The refresh listener is rebound only for a new model, for property id 0, or on the
            // full pass.
            ViewBindings.setRefreshListener(this.refreshView, xRefreshViewRefreshListener);
        }
        if ((dirtyFlags & 0x141L) != 0) {
            // Fed by getSelected through bit 0x40 (id 130) or a model change; with no model it
            // receives false.
            this.refreshView.setLoadComplete(xRefreshViewLoadCompletely);
        }
    }

    @Override
    public final void onItemClick(int i, View view) {
        switch(i) {
            case 2: {
                // presenter
                DevicePresenter presenter = this.viewModel;
                // model
                DeviceBinding model = this.model;
                // presenter != null
                boolean presenterJavaLangObjectNull2 = (presenter) != (null);

                if (presenterJavaLangObjectNull2) {
                    presenter.disableDeviceManage(view, model);
                }
                break;
            }
            case 1: {
                // presenter
                DevicePresenter presenter = this.viewModel;
                // model
                DeviceBinding model = this.model;
                // presenter != null
                boolean presenterJavaLangObjectNull2 = (presenter) != (null);

                if (presenterJavaLangObjectNull2) {
                    presenter.enableDeviceManage(view, model);
                }
                break;
            }
        }
    }
    /**
     * Wraps a presenter so that a click on any of the three images calls openDeviceWebView with
     * the clicked view.
     */
    public static class PresenterClickListener implements View.OnClickListener {
        private DevicePresenter presenter;
        /**
         * Returns null for a null presenter, which makes the binding clear the images' listeners
         * instead of installing one with nothing to call.
         */
        public PresenterClickListener withPresenter(DevicePresenter value) {
            this.presenter = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.presenter.openDeviceWebView(arg0);
        }
    }
}
