/*
 * Binds a list screen's model (a StartViewBinding) and click handler (a StartClickHandler) to 25
 * mapped views, and keeps a long of dirty bits that record which inputs changed. setUser and
 * setPresenter store their input, set a bit and request a rebind. Change events from the observed
 * model arrive through onFieldChange and set finer bits. executeBindings takes and clears the bits
 * under a lock, recomputes only the values whose masks meet those bits, and then writes those
 * values to the views. Clicks on four views come back through onItemClick, and the rest go through
 * six small listener classes that forward to the current handler.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lantemex.sharehubclientv3001.model.StartViewBinding;
import com.lantemex.sharehubclientv3001.click.StartClickHandler;
import com.lantemex.sharehubclientv3001.ui.listener.PositionClickListener;
import com.lantemex.sharehubclientv3001.view.cutsomView.RefreshImageView;
import com.lantemex.sharehubclientv3001.view.cutsomView.RefreshLayout;
import com.lantemex.sharehubclientv3001.view.main.start.DeviceAdapter;

public class MainListBinding extends RefreshListBinding3 implements PositionClickListener.PositionClickCallback {

    /**
     * There are no included layouts and no views looked up by id, so mapBindings finds each of the
     * 25 views through its binding tag alone.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Each holder is created on first use in executeBindings and then reused; a rebind only swaps
     * the handler it forwards to.
     */
    private ActionFClickListener mHandlerF;
    private ActionAClickListener mHandlerA;
    private ActionBClickListener mHandlerB;
    private ActionCClickListener mHandlerC;
    private ActionDClickListener mHandlerD;
    private ActionEClickListener mHandlerE;
    // each bit marks a group of binding expressions that must be re-evaluated
    private long mDirtyFlags = 0xffff_ffff_ffff_ffffL;
    /**
     * Views held only by this class; all other bound views are inherited fields of the superclass.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout mRootLayout;
    private final TextView mCountText;
    private final TextView mStatusText;
    private final TextView mActionText;
    private final RefreshImageView mRefreshImage;
    /**
     * Built once in the constructor with source ids 1 to 4, which onItemClick switches on. They
     * read the handler at click time, so they never need rebinding.
     */
    private final View.OnClickListener mClickListener2;
    private final View.OnClickListener mClickListener1;
    private final View.OnClickListener mClickListener4;
    private final View.OnClickListener mClickListener3;

    /**
     * Maps the 25 views under root into an array and passes it to the private constructor.
     */
    public MainListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    private MainListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; setUser registers the model in slot 0.
        super(bindingComponent, root, 1
                , (android.widget.ImageView) bindings[19]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[14]
                , (android.widget.ImageView) bindings[23]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.ImageView) bindings[21]
                , (android.widget.ImageView) bindings[16]
                , (android.view.View) bindings[13]
                , (android.view.View) bindings[5]
                , (android.view.View) bindings[18]
                , (com.lantemex.sharehubclientv3001.view.cutsomView.RefreshLayout) bindings[6]
                , (androidx.recyclerview.widget.RecyclerView) bindings[8]
                , (android.widget.TextView) bindings[20]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[22]
                , (android.widget.TextView) bindings[17]
                , (android.view.View) bindings[9]
        );
        // The views are mapped by now, so their binding tags are cleared.
        firstIcon.setTag(null);
        secondIcon.setTag(null);
        thirdIcon.setTag(null);
        fourthIcon.setTag(null);
        fifthIcon.setTag(null);
        sixthIcon.setTag(null);
        seventhIcon.setTag(null);
        eighthIcon.setTag(null);
        headerView.setTag(null);
        footerView.setTag(null);
        emptyView.setTag(null);
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mCountText = (android.widget.TextView) bindings[11];
        this.mCountText.setTag(null);
        this.mStatusText = (android.widget.TextView) bindings[12];
        this.mStatusText.setTag(null);
        this.mActionText = (android.widget.TextView) bindings[24];
        this.mActionText.setTag(null);
        this.mRefreshImage = (com.lantemex.sharehubclientv3001.view.cutsomView.RefreshImageView) bindings[7];
        this.mRefreshImage.setTag(null);
        refreshLayout.setTag(null);
        recyclerView.setTag(null);
        titleText.setTag(null);
        subtitleText.setTag(null);
        countText.setTag(null);
        badgeText.setTag(null);
        hintText.setTag(null);
        statusText.setTag(null);
        bottomDivider.setTag(null);
        // setRootTag links root back to this binding. invalidateAll then queues the first full
        // bind and replaces the all-ones starting flags with the single full-refresh bit.
        setRootTag(root);
        mClickListener2 = new PositionClickListener(this, 2);
        mClickListener1 = new PositionClickListener(this, 1);
        mClickListener4 = new PositionClickListener(this, 4);
        mClickListener3 = new PositionClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x200 is in every mask tested in executeBindings except the derived 0x2000_0000.
            // This one bit therefore makes the next pass recompute and apply everything, including
            // the position click listeners that are guarded by 0x200 alone.
            mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void setUser(StartViewBinding User) {
        // Registers the model at local field 0 so that its change events reach onFieldChange. Bit
        // 0x1 is in every model-dependent mask, so a new model refreshes all model-derived views.
        updateRegistration(0, User);
        this.mUserModel = User;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that the property with id 127 changed, then schedules
        // executeBindings.
        notifyPropertyChanged(127);
        super.requestRebind();
    }

    @Override
    public void setPresenter(StartClickHandler Presenter) {
        // The handler is not registered for observation. Only a new handler instance (bit 0x2,
        // tested as 0x202) rebinds the six forwarding listeners.
        this.mPresenter = Presenter;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the user model, is observed. Any other id returns false, so no
        // rebind follows.
        switch (localFieldId) {
            case 0:
                return onItemChanged((StartViewBinding) object, fieldId);
        }
        return false;
    }

    // maps the property ids of the observed model to dirty bits
    private boolean onItemChanged(StartViewBinding User, int fieldId) {
        // Each known id sets one bit, and returning true asks for a rebind; unknown ids return
        // false and change nothing. Id 0 sets 0x1, which re-evaluates every model value. For
        // example, id 43 sets 0x4, and only masks 0x305 and 0x205 contain 0x4, so only the
        // loading-driven visibilities are recomputed.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 43) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 20) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 17) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 97) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 121) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 27) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 57) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock means a change that arrives mid-pass sets fresh
            // bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both inputs are read once, so a setter running during this pass affects only the next
        // pass.
        final StartViewBinding User = mUserModel;
        final StartClickHandler Presenter = mPresenter;

        Drawable startIconDrawable;
        String nameTextLabel;
        Drawable resumeIconDrawable;
        String titleTextLabel;
        boolean User_isLoading;
        int loadingVisibility;
        DeviceAdapter User_deviceAdapter;
        int notLoadingVisibility;
        boolean User_hasError;
        RefreshLayout.RefreshCallback User_refreshListener;
        int recyclerVisibility;
        String User_getStatusTextLabel;
        String User_getCountLabel;
        int refreshImageVisibility;

        // 0x3fd covers every model-related bit (0x1 and 0x4 through 0x200, all but the handler's
        // 0x2). When none is set, the else branch leaves the model values at defaults that no
        // later apply block reads.
        if ((dirtyFlags & 0x3fdL) != 0) {
            // Count label: a null model gives a null message and offset 0. An offset of exactly 1
            // picks the first format string; any other value, such as 0 or 3, picks the second,
            // and the message fills the format.
            if ((dirtyFlags & 0x261L) != 0) {
                String User_getMessage;
                int User_getScrollOffset;
                if (User != null) {
                    User_getMessage = User.getMessage();
                    User_getScrollOffset = User.getScrollOffset();
                } else {
                    User_getMessage = null;
                    User_getScrollOffset = 0;
                }
                boolean scrollOffsetIsOne = User_getScrollOffset == 1;
                if ((dirtyFlags & 0x261L) != 0) {
                    if (scrollOffsetIsOne) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }
                User_getCountLabel = String.format((scrollOffsetIsOne)
                        ? (mCountText.getResources().getString(2131689717))
                        : (mCountText.getResources().getString(2131689714)), User_getMessage);
            } else {
                User_getCountLabel = null;
            }

            // The refresh callback is read only when 0x201 bits are set. With a null model, the
            // layout's callback is set to null.
            if ((dirtyFlags & 0x201L) != 0 && User != null) {
                User_refreshListener = User.getRefreshListener();
            } else {
                User_refreshListener = null;
            }

            // A null model counts as no error. In the error state, seventhIcon shows the drawable
            // firstIcon has otherwise, and hintText shows the text titleText has otherwise.
            if ((dirtyFlags & 0x301L) != 0) {
                if (User != null) {
                    User_hasError = User.hasError();
                } else {
                    User_hasError = false;
                }
                if ((dirtyFlags & 0x301L) != 0) {
                    if (User_hasError) {
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x800000L;
                        dirtyFlags |= 0x200000000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x400000L;
                        dirtyFlags |= 0x100000000L;
                    }
                }
                // The error state swaps the drawables and labels on firstIcon, seventhIcon,
                // hintText and titleText together, so all four are set in one block at 0x301.
                startIconDrawable = ViewDataBinding.getDrawableFromResource(firstIcon, (User_hasError) ? (2131231022) : (2131231134));
                nameTextLabel = (User_hasError) ? (hintText.getResources().getString(2131689837)) : (hintText.getResources().getString(2131689833));
                resumeIconDrawable = ViewDataBinding.getDrawableFromResource(seventhIcon, (User_hasError) ? (2131231134) : (2131231074));
                titleTextLabel = (User_hasError) ? (titleText.getResources().getString(2131689830)) : (titleText.getResources().getString(2131689837));
            } else {
                titleTextLabel = null;
                nameTextLabel = null;
                resumeIconDrawable = null;
                startIconDrawable = null;
                User_hasError = false;
            }

            // getSelectedItem supplies the RecyclerView's adapter; a null model puts a null
            // adapter on the list.
            if ((dirtyFlags & 0x211L) != 0 && User != null) {
                User_deviceAdapter = User.getSelectedItem();
            } else {
                User_deviceAdapter = null;
            }

            // Without a model, hasMore stays false, so the status label shows the second string.
            if ((dirtyFlags & 0x281L) != 0) {
                boolean User_hasMore = false;
                if (User != null) {
                    User_hasMore = User.hasMore();
                }
                if ((dirtyFlags & 0x281L) != 0) {
                    if (User_hasMore) {
                        dirtyFlags |= 0x80000000L;
                    } else {
                        dirtyFlags |= 0x40000000L;
                    }
                }
                User_getStatusTextLabel = (User_hasMore) ? (mStatusText.getResources().getString(2131689794)) : (mStatusText.getResources().getString(2131689616));
            } else {
                User_getStatusTextLabel = null;
            }

            // isLoading is read for 0x305, but the loading visibilities are computed only for
            // 0x205. When only the error bit 0x100 changed, isLoading is still needed for the
            // error-while-loading check below, while the other views keep their visibility.
            // Loading gives VISIBLE to loadingVisibility and GONE to notLoadingVisibility, and the
            // reverse when the model is idle or missing.
            if ((dirtyFlags & 0x305L) != 0) {
                if (User != null) {
                    User_isLoading = User.isLoading();
                } else {
                    User_isLoading = false;
                }
                if ((dirtyFlags & 0x205L) != 0) {
                    if (User_isLoading) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
                if ((dirtyFlags & 0x305L) != 0) {
                    if (User_isLoading) {
                        dirtyFlags |= 0x2000_0000L;
                    } else {
                        dirtyFlags |= 0x1000_0000L;
                    }
                }
                if ((dirtyFlags & 0x205L) != 0) {
                    loadingVisibility = (User_isLoading) ? (View.VISIBLE) : (View.GONE);
                    boolean notLoading = !User_isLoading;
                    if ((dirtyFlags & 0x205L) != 0) {
                        if (notLoading) {
                            dirtyFlags |= 0x200000L;
                        } else {
                            dirtyFlags |= 0x100000L;
                        }
                    }
                    notLoadingVisibility = (notLoading) ? (View.VISIBLE) : (View.GONE);
                } else {
                    // Whenever these defaults are taken, the 0x205 apply block is also skipped, so
                    // they never reach a view.
                    loadingVisibility = 0;
                    notLoadingVisibility = 0;
                }
            } else {
                User_isLoading = false;
                loadingVisibility = 0;
                notLoadingVisibility = 0;
            }

            // Refreshing hides mRefreshImage and shows recyclerView. Not refreshing, which
            // includes a null model, does the opposite.
            if ((dirtyFlags & 0x209L) != 0) {
                boolean User_isRefreshing = false;
                if (User != null) {
                    User_isRefreshing = User.isRefreshing();
                }
                if ((dirtyFlags & 0x209L) != 0) {
                    if (User_isRefreshing) {
                        dirtyFlags |= 0x2000000L;
                        dirtyFlags |= 0x8000000L;
                    } else {
                        dirtyFlags |= 0x1000000L;
                        dirtyFlags |= 0x4000000L;
                    }
                }
                refreshImageVisibility = (User_isRefreshing) ? (View.GONE) : (View.VISIBLE);
                recyclerVisibility = (User_isRefreshing) ? (View.VISIBLE) : (View.GONE);
            } else {
                recyclerVisibility = 0;
                refreshImageVisibility = 0;
            }
        } else {
            titleTextLabel = null;
            User_getStatusTextLabel = null;
            User_getCountLabel = null;
            nameTextLabel = null;
            resumeIconDrawable = null;
            startIconDrawable = null;
            User_deviceAdapter = null;
            User_refreshListener = null;
            recyclerVisibility = 0;
            refreshImageVisibility = 0;
            notLoadingVisibility = 0;
            User_isLoading = false;
            loadingVisibility = 0;
            User_hasError = false;
        }

        ActionEClickListener listenerE;
        ActionDClickListener listenerD;
        ActionBClickListener listenerB;
        ActionCClickListener listenerC;
        ActionFClickListener listenerF;
        ActionAClickListener listenerA;
        // With a null handler, all six listeners stay null, so the 0x202 block below clears those
        // views' click listeners. Otherwise each holder is created once and rebound to the current
        // handler, and bind returns the holder itself.
        if ((dirtyFlags & 0x202L) != 0 && Presenter != null) {
            listenerF = ((mHandlerF == null) ? (mHandlerF = new ActionFClickListener()) : (mHandlerF)).bind(Presenter);
            listenerA = ((mHandlerA == null) ? (mHandlerA = new ActionAClickListener()) : (mHandlerA)).bind(Presenter);
            listenerB = ((mHandlerB == null) ? (mHandlerB = new ActionBClickListener()) : (mHandlerB)).bind(Presenter);
            listenerC = ((mHandlerC == null) ? (mHandlerC = new ActionCClickListener()) : (mHandlerC)).bind(Presenter);
            listenerD = ((mHandlerD == null) ? (mHandlerD = new ActionDClickListener()) : (mHandlerD)).bind(Presenter);
            listenerE = ((mHandlerE == null) ? (mHandlerE = new ActionEClickListener()) : (mHandlerE)).bind(Presenter);
        } else {
            listenerB = null;
            listenerE = null;
            listenerC = null;
            listenerD = null;
            listenerF = null;
            listenerA = null;
        }

        // 0x2000_0000 is set above only when the model is loading. If the 0x301 block did not run
        // (for example, only 0x4 changed), User_hasError still holds its default false, so it is
        // re-read here to feed the error-while-loading check.
        if ((dirtyFlags & 0x2000_0000L) != 0) {
            if (User != null) {
                User_hasError = User.hasError();
            }
            if ((dirtyFlags & 0x301L) != 0) {
                if (User_hasError) {
                    dirtyFlags |= 0x8000L;
                    dirtyFlags |= 0x80000L;
                    dirtyFlags |= 0x800000L;
                    dirtyFlags |= 0x200000000L;
                } else {
                    dirtyFlags |= 0x4000L;
                    dirtyFlags |= 0x40000L;
                    dirtyFlags |= 0x400000L;
                    dirtyFlags |= 0x100000000L;
                }
            }
        }

        int errorWhileLoadingVisibility;
        if ((dirtyFlags & 0x305L) != 0) {
            // only shown while loading and in the error state
            if (!User_isLoading) {
                // This reset comes after the error-dependent drawables and labels were computed,
                // so those still reflect the model's real error state.
                User_hasError = false;
            }
            if ((dirtyFlags & 0x305L) != 0) {
                if (User_hasError) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
            }
            // Example: loading with an error gives VISIBLE. Loading without an error, or an error
            // while idle, gives GONE.
            errorWhileLoadingVisibility = (!User_hasError) ? (View.GONE) : (View.VISIBLE);
        } else {
            errorWhileLoadingVisibility = 0;
        }

        // Each apply block writes only the views whose mask meets the captured bits, using the
        // same masks that guarded the computation of their values.
        if ((dirtyFlags & 0x301L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(firstIcon, startIconDrawable);
            ImageViewBindingAdapter.setImageDrawable(seventhIcon, resumeIconDrawable);
            TextViewBindingAdapter.setText(titleText, titleTextLabel);
            TextViewBindingAdapter.setText(hintText, nameTextLabel);
        }
        // fourthIcon is left out here because its visibility comes only from the
        // error-while-loading rule applied further down.
        if ((dirtyFlags & 0x205L) != 0) {
            firstIcon.setVisibility(loadingVisibility);
            secondIcon.setVisibility(loadingVisibility);
            thirdIcon.setVisibility(notLoadingVisibility);
            fifthIcon.setVisibility(loadingVisibility);
            sixthIcon.setVisibility(loadingVisibility);
            seventhIcon.setVisibility(loadingVisibility);
            eighthIcon.setVisibility(notLoadingVisibility);
            headerView.setVisibility(loadingVisibility);
            footerView.setVisibility(notLoadingVisibility);
            emptyView.setVisibility(loadingVisibility);
            mCountText.setVisibility(loadingVisibility);
            mStatusText.setVisibility(loadingVisibility);
            refreshLayout.setVisibility(notLoadingVisibility);
            titleText.setVisibility(loadingVisibility);
            subtitleText.setVisibility(loadingVisibility);
            countText.setVisibility(notLoadingVisibility);
            badgeText.setVisibility(loadingVisibility);
            hintText.setVisibility(loadingVisibility);
            statusText.setVisibility(notLoadingVisibility);
            bottomDivider.setVisibility(loadingVisibility);
        }
        // Only a full invalidate sets 0x200, so the four position listeners are attached once and
        // look up the handler and model when clicked.
        if ((dirtyFlags & 0x200L) != 0) {
            this.firstIcon.setOnClickListener(this.mClickListener1);
            this.seventhIcon.setOnClickListener(this.mClickListener3);
            this.titleText.setOnClickListener(this.mClickListener2);
            this.hintText.setOnClickListener(this.mClickListener4);
        }
        // These listeners follow the handler: a new handler re-attaches the same holder objects,
        // and a null handler detaches them all.
        if ((dirtyFlags & 0x202L) != 0) {
            this.secondIcon.setOnClickListener(listenerC);
            this.thirdIcon.setOnClickListener(listenerA);
            this.fourthIcon.setOnClickListener(listenerD);
            this.fifthIcon.setOnClickListener(listenerE);
            this.eighthIcon.setOnClickListener(listenerB);
            this.mStatusText.setOnClickListener(listenerF);
            // fourthIcon and mActionText share listenerD; countText reuses listenerA and statusText
            // reuses listenerB.
            this.mActionText.setOnClickListener(listenerD);
            this.countText.setOnClickListener(listenerA);
            this.statusText.setOnClickListener(listenerB);
        }
        // Guarded by 0x305, so a change in either loading (0x4) or error (0x100) updates both
        // views.
        if ((dirtyFlags & 0x305L) != 0) {
            fourthIcon.setVisibility(errorWhileLoadingVisibility);
            mActionText.setVisibility(errorWhileLoadingVisibility);
        }
        // Bits 0x20 and 0x40 come from model ids 97 and 121 in onItemChanged, and either one
        // rewrites the count text.
        if ((dirtyFlags & 0x261L) != 0) {
            TextViewBindingAdapter.setText(mCountText, User_getCountLabel);
        }
        if ((dirtyFlags & 0x281L) != 0) {
            TextViewBindingAdapter.setText(mStatusText, User_getStatusTextLabel);
        }
        if ((dirtyFlags & 0x209L) != 0) {
            mRefreshImage.setVisibility(refreshImageVisibility);
            recyclerView.setVisibility(recyclerVisibility);
        }
        if ((dirtyFlags & 0x201L) != 0) {
            refreshLayout.setRefreshCallback(User_refreshListener);
        }
        // A new adapter is set on bit 0x10 (model id 17), on a new model, or on a full invalidate.
        if ((dirtyFlags & 0x211L) != 0) {
            recyclerView.setAdapter(User_deviceAdapter);
        }
    }

    /**
     * The handler and model are read at click time rather than at bind time, so these four
     * listeners pick up a handler from setPresenter without a rebind. Sources 1 and 2 (firstIcon,
     * titleText) call openPanelFromFragment, and 3 and 4 (seventhIcon, hintText) call
     * openAlternatePanel. A null handler or any other source id does nothing.
     */
    @Override
    public final void onItemClick(int sourceId, View view) {
        StartViewBinding User = mUserModel;
        boolean hasPresenter = false;
        StartClickHandler Presenter = mPresenter;

        switch (sourceId) {
            case 1: {
                hasPresenter = Presenter != null;
                if (hasPresenter) {
                    Presenter.openPanelFromFragment(view, User);
                }
                break;
            }
            case 2: {
                hasPresenter = Presenter != null;
                if (hasPresenter) {
                    Presenter.openPanelFromFragment(view, User);
                }
                break;
            }
            case 3: {
                hasPresenter = Presenter != null;
                if (hasPresenter) {
                    Presenter.openAlternatePanel(view, User);
                }
                break;
            }
            case 4: {
                hasPresenter = Presenter != null;
                if (hasPresenter) {
                    Presenter.openAlternatePanel(view, User);
                }
                break;
            }
        }
    }

    /**
     * Forwards a click to hideStartPanel for thirdIcon and countText. The binding calls bind only
     * with a non-null handler, and attaches this holder only after that.
     */
    public static class ActionAClickListener implements android.view.View.OnClickListener {
        private StartClickHandler mListener;

        public ActionAClickListener bind(StartClickHandler listener) {
            this.mListener = listener;
            return listener == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.mListener.hideStartPanel(view);
        }
    }

    /**
     * Forwards to resetStartView and is shared by eighthIcon and the inherited statusText.
     */
    public static class ActionBClickListener implements android.view.View.OnClickListener {
        private StartClickHandler mListener;

        public ActionBClickListener bind(StartClickHandler listener) {
            this.mListener = listener;
            return listener == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.mListener.resetStartView(view);
        }
    }

    /**
     * Forwards to openPanelFirst for secondIcon.
     */
    public static class ActionCClickListener implements android.view.View.OnClickListener {
        private StartClickHandler mListener;

        public ActionCClickListener bind(StartClickHandler listener) {
            this.mListener = listener;
            return listener == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.mListener.openPanelFirst(view);
        }
    }

    /**
     * Forwards to openPanelSecond and is used by both fourthIcon and mActionText.
     */
    public static class ActionDClickListener implements android.view.View.OnClickListener {
        private StartClickHandler mListener;

        public ActionDClickListener bind(StartClickHandler listener) {
            this.mListener = listener;
            return listener == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.mListener.openPanelSecond(view);
        }
    }

    /**
     * Forwards to openPanelFifth for fifthIcon.
     */
    public static class ActionEClickListener implements android.view.View.OnClickListener {
        private StartClickHandler mListener;

        public ActionEClickListener bind(StartClickHandler listener) {
            this.mListener = listener;
            return listener == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.mListener.openPanelFifth(view);
        }
    }

    /**
     * Forwards to openPanelThird for mStatusText, this class's own status label, not the inherited
     * statusText.
     */
    public static class ActionFClickListener implements android.view.View.OnClickListener {
        private StartClickHandler mListener;

        public ActionFClickListener bind(StartClickHandler listener) {
            this.mListener = listener;
            return listener == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.mListener.openPanelThird(view);
        }
    }
}
