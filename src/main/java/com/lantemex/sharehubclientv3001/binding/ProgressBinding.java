/*
 * Wires a SettingNavigator to two text views: clicking the titleText view calls openAbout and
 * clicking the subtitleText view calls openCancellation. No model is observed, so the only sources
 * of dirty bits are setPresenter (bit 0x1) and invalidateAll (bit 0x2). executeBindings rebuilds
 * both listeners when either bit is set. The constructor ends with invalidateAll, so the first
 * pass runs the listener setup even before any presenter is given.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lantemex.sharehubclientv3001.R;
import com.lantemex.sharehubclientv3001.click.SettingNavigator;
import com.lantemex.sharehubclientv3001.view.cutsomView.ReturnToolbar;

public class ProgressBinding extends AbstractProgressBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 3 to 7 of the bindings array come from these ids; slots 0 to 2 are the root and the
     * two text views.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.view, 4);
        sViewsWithIds.put(R.id.defaultImage, 5);
        sViewsWithIds.put(R.id.divider, 6);
        sViewsWithIds.put(R.id.progressBar, 7);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Reused across rebinds; setValue points the cached adapter at the current presenter.
     */
    @Nullable
    private SettingNavigatorOpenAboutAndroidViewViewOnClickListener
            mPresenterSettingnavigatorOpenAboutAndroidViewViewOnClickListener;
    @Nullable
    private SettingNavigatorOpenCancellationAndroidViewViewOnClickListener
            mPresenterSettingnavigatorOpenCancellationAndroidViewViewOnClickListener;
    /**
     * Bit 0x1 means the presenter was set and 0x2 a full refresh; the field starts as all ones and
     * the constructor's invalidateAll resets it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ProgressBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    @Override
    public void setPresenter(@Nullable SettingNavigator presenter) {
        // The presenter is stored without registration, so state changes inside it never trigger a
        // rebind; only calling setPresenter again does.
        this.mPresenter = presenter;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SettingNavigatorOpenAboutAndroidViewViewOnClickListener presenterOpenAboutAndroidViewViewOnClickListener = null;
        SettingNavigatorOpenCancellationAndroidViewViewOnClickListener presenterOpenCancellationAndroidViewViewOnClickListener = null;
        SettingNavigator presenter = mPresenter;

        // 0x3 covers both bits, so a presenter change or a full refresh rebuilds both listeners;
        // with a null presenter they stay null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (presenter != null) {
                // read presenter::openAbout
                presenterOpenAboutAndroidViewViewOnClickListener = (((mPresenterSettingnavigatorOpenAboutAndroidViewViewOnClickListener == null) ? (mPresenterSettingnavigatorOpenAboutAndroidViewViewOnClickListener = new SettingNavigatorOpenAboutAndroidViewViewOnClickListener()) : mPresenterSettingnavigatorOpenAboutAndroidViewViewOnClickListener).setValue(presenter));
                // read presenter::openCancellation
                presenterOpenCancellationAndroidViewViewOnClickListener = (((mPresenterSettingnavigatorOpenCancellationAndroidViewViewOnClickListener == null) ? (mPresenterSettingnavigatorOpenCancellationAndroidViewViewOnClickListener = new SettingNavigatorOpenCancellationAndroidViewViewOnClickListener()) : mPresenterSettingnavigatorOpenCancellationAndroidViewViewOnClickListener).setValue(presenter));
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Passing null replaces any earlier listener, so after setPresenter(null) clicks on
            // the texts no longer reach a navigator.
            this.titleText.setOnClickListener(presenterOpenAboutAndroidViewViewOnClickListener);
            this.subtitleText.setOnClickListener(presenterOpenCancellationAndroidViewViewOnClickListener);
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
            // Assigns rather than ORs; 0x2 lies inside the 0x3 mask, so the next executeBindings
            // resets both listeners.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * localFieldCount is 0 because nothing is observed. The eight slots are 0 root, 1
     * subtitleText, 2 titleText, 3 toolbar, 4 view, 5 defaultImage, 6 divider and 7 progressBar.
     */
    private ProgressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[6]
                , (ImageView) bindings[5]
                , (ProgressBar) bindings[7]
                , (ReturnToolbar) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
                , (View) bindings[4]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * No observed fields exist, so every notification is ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Forwards clicks to SettingNavigator.openAbout; setValue returns null for a null navigator,
     * so no listener is installed.
     */
    public static class SettingNavigatorOpenAboutAndroidViewViewOnClickListener implements View.OnClickListener {
        private SettingNavigator value;

        public SettingNavigatorOpenAboutAndroidViewViewOnClickListener setValue(SettingNavigator value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            value.openAbout(arg0);
        }
    }

    /**
     * Follows the same pattern, forwarding clicks to SettingNavigator.openCancellation.
     */
    public static class SettingNavigatorOpenCancellationAndroidViewViewOnClickListener implements View.OnClickListener {
        private SettingNavigator value;

        public SettingNavigatorOpenCancellationAndroidViewViewOnClickListener setValue(SettingNavigator value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            value.openCancellation(arg0);
        }
    }

}
