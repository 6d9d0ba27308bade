/*
 * Binds a DeviceAppointmentBinding model and a DeviceAppointmentListPresenter to the device
 * appointment layout through a bit set of dirty flags. Setting the model registers it as observed
 * field 0, so its property changes arrive through onFieldChange and onViewModelChanged, which set
 * one bit per property. executeBindings then takes and clears those bits under the instance lock
 * and pushes only the matching values into the views. The three image clicks go through
 * PositionClickListener objects back into onItemClick, which reads the presenter and model at
 * click time, not at bind time.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.XRefreshView;
import com.lantemex.sharehubclientv3001.R;
import com.lantemex.sharehubclientv3001.model.DeviceAppointmentBinding;
import com.lantemex.sharehubclientv3001.model.ViewBindings;
import com.lantemex.sharehubclientv3001.click.DeviceAppointmentListPresenter;
import com.lantemex.sharehubclientv3001.ui.listener.PositionClickListener;
import com.lantemex.sharehubclientv3001.view.cutsomView.ReturnToolbar;
import com.lantemex.sharehubclientv3001.view.devices.DeviceAppointmentAdapter;

public class DeviceListBindingImpl extends AbstractDeviceAppointmentBinding implements PositionClickListener.PositionClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These views have ids but no binding expressions; mapBindings puts them in slots 10 to 13
        // so the constructor can pass them up by index.
        sViewsWithIds.put(R.id.line1, 10);
        sViewsWithIds.put(R.id.page_index_title_text, 11);
        sViewsWithIds.put(R.id.page_size_title_text, 12);
        sViewsWithIds.put(R.id.scale_title_text, 13);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback1;
    // bit 0x1: view model, 0x2: listener, 0x4-0x40: view model properties, 0x80: full rebind
    private long mDirtyFlags = -1L;

    public DeviceListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 14-slot array from the inflated tree: slot 0 is the root layout and
        // slots 1 to 9 are the bound views, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private DeviceListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields: only the view model, registered as field 0
        // in setViewModel.
        super(bindingComponent, root, 1
                , (ImageView) bindings[2]
                , (ImageView) bindings[4]
                , (ImageView) bindings[6]
                , (RecyclerView) bindings[9]
                , (ReturnToolbar) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[11]
                , (TextView) bindings[5]
                , (TextView) bindings[12]
                , (TextView) bindings[7]
                , (TextView) bindings[13]
                , (View) bindings[10]
                , (XRefreshView) bindings[8]
        );
        this.centerImage.setTag(null);
        this.leftImage.setTag(null);
        this.rightImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.toolbar.setTag(null);
        this.pageIndexText.setTag(null);
        this.pageSizeText.setTag(null);
        this.scaleText.setTag(null);
        this.refreshView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new PositionClickListener(this, 2);
        mCallback3 = new PositionClickListener(this, 3);
        mCallback1 = new PositionClickListener(this, 1);
        // Replaces the initial all-ones flags with the full-rebind bit alone and schedules the
        // first pass, which also attaches the click listeners.
        invalidateAll();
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
            mDirtyFlags = 128L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onViewModelChanged((DeviceAppointmentBinding) object, fieldId);
        }
        return false;
    }

    private boolean onViewModelChanged(DeviceAppointmentBinding ViewModel, int fieldId) {
        // Field id 0 means the whole model changed, so bit 0x1 refreshes every model-derived view.
        // Each other id maps to one view: 0x4 page index, 0x8 page size, 0x10 scale, 0x20
        // refreshing state, 0x40 adapter.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 10: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 73: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 111: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case 130: {
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
            case 17: {
                synchronized (this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags under the lock means a change that arrives while the
        // views are being updated sets fresh bits for another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DeviceAppointmentBinding viewModel = mViewModel;
        boolean viewModelRefreshing = false;
        DeviceAppointmentAdapter viewModelAppointmentAdapter = null;
        XRefreshView.XRefreshViewListener viewModelRefreshListener = null;
        String xrefreshIntToString = null;
        String pageSizeToString = null;
        String refreshviewScaleToString = null;
        String xrefreshAppointmentToString = null;

        // 0xfd covers every bit but 0x2, because the listener is never read here. Example: if only
        // the page size changed, dirtyFlags is 0x8, which passes 0xfd and 0x89 but no other mask,
        // so only pageSizeText is rewritten.
        if ((dirtyFlags & 0xfdL) != 0) {
            if ((dirtyFlags & 0xa1L) != 0) {
                if (viewModel != null) {
                    viewModelRefreshing = viewModel.getRefreshing();
                }
            }
            if ((dirtyFlags & 0xc1L) != 0) {
                if (viewModel != null) {
                    viewModelAppointmentAdapter = viewModel.getAppointmentAdapter();
                }
            }
            // The device name and refresh listener have no bit of their own, so they are re-read
            // only when the model object changes or on a full rebind.
            if ((dirtyFlags & 0x81L) != 0) {
                if (viewModel != null) {
                    viewModelRefreshListener = viewModel.getRefreshListener();
                    xrefreshAppointmentToString = viewModel.getDeviceName();
                }
            }
            if ((dirtyFlags & 0x89L) != 0) {
                // With a null model the page size and page index become "0" and the scale "0.0";
                // the adapter, refresh listener and title stay null.
                pageSizeToString = String.valueOf(viewModel != null ? viewModel.getPageSize() : 0);
            }
            if ((dirtyFlags & 0x91L) != 0) {
                refreshviewScaleToString = String.valueOf(viewModel != null ? viewModel.getScale() : 0.0F);
            }
            if ((dirtyFlags & 0x85L) != 0) {
                int viewModelPageIndex = 0;
                if (viewModel != null) {
                    viewModelPageIndex = viewModel.getPageIndex();
                }
                xrefreshIntToString = String.valueOf(viewModelPageIndex);
            }
        }
        // The click listeners never change, so they are attached only on a full rebind, after
        // construction or invalidateAll.
        if ((dirtyFlags & 0x80L) != 0) {
            this.centerImage.setOnClickListener(mCallback1);
            this.leftImage.setOnClickListener(mCallback2);
            this.rightImage.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            this.recyclerView.setAdapter(viewModelAppointmentAdapter);
        }
        if ((dirtyFlags & 0x81L) != 0) {
            this.toolbar.setTitle(xrefreshAppointmentToString);
            ViewBindings.setRefreshListener(this.refreshView, viewModelRefreshListener);
        }
        if ((dirtyFlags & 0x85L) != 0) {
            TextViewBindingAdapter.setText(this.pageIndexText, xrefreshIntToString);
        }
        if ((dirtyFlags & 0x89L) != 0) {
            TextViewBindingAdapter.setText(this.pageSizeText, pageSizeToString);
        }
        if ((dirtyFlags & 0x91L) != 0) {
            TextViewBindingAdapter.setText(this.scaleText, refreshviewScaleToString);
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            this.refreshView.setLoadComplete(viewModelRefreshing);
        }
    }

    @Override
    public void setViewModel(@Nullable DeviceAppointmentBinding ViewModel) {
        // Moves the observation from any previous model to this one, so the old model's property
        // changes stop reaching onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable DeviceAppointmentListPresenter listener) {
        // The listener is not observed and no view depends on bit 0x2, since onItemClick reads
        // mListener when the click happens, so a new listener applies from the next click.
        this.mListener = listener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    // callback impls

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {

        // All three sources act alike: with a presenter set, they call openAppointmentWebView with
        // the clicked view and the current model, which may be null; with no presenter the click
        // is dropped.
        switch (sourceId) {
            case 1: {
                @Nullable DeviceAppointmentListPresenter listener = mListener;
                @Nullable DeviceAppointmentBinding ViewModel = mViewModel;

                // listener is not null
                boolean listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {

                    listener.openAppointmentWebView(callbackArg_0, ViewModel);
                }
                break;
            }
            case 2: {
                @Nullable DeviceAppointmentListPresenter listener = mListener;
                @Nullable DeviceAppointmentBinding ViewModel = mViewModel;

                // listener is not null
                boolean listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {

                    listener.openAppointmentWebView(callbackArg_0, ViewModel);
                }
                break;
            }
            case 3: {
                @Nullable DeviceAppointmentListPresenter listener = mListener;
                @Nullable DeviceAppointmentBinding ViewModel = mViewModel;

                // listener is not null
                boolean listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {

                    listener.openAppointmentWebView(callbackArg_0, ViewModel);
                }
                break;
            }
        }
    }
}
