/*
 * Binds a TaskViewModel and a TaskPresenter to a searchable, pull-to-refresh task list. The
 * model's pull-enabled flag restyles the empty and title texts, and together with its
 * search-enabled flag it decides whether the header or the footer shows. Its search flag,
 * listeners, loading state and task adapter are pushed onto the edit box, the refresh view and the
 * recycler view. Each change source sets its own dirty bit: 0x1 for the model, 0x2 for the
 * presenter, 0x4, 0x8 and 0x10 for model fields 15, 130 and 17, and 0x20 for invalidateAll.
 * executeBindings swaps these bits out under lock and recomputes only the groups whose mask
 * matches. Taps on the empty and title texts come back through onItemClick, which forwards them to
 * the presenter.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.XRefreshView;
import com.lantemex.sharehubclientv3001.R;
import com.lantemex.sharehubclientv3001.model.ViewBindings;
import com.lantemex.sharehubclientv3001.model.TaskViewModel;
import com.lantemex.sharehubclientv3001.click.TaskPresenter;
import com.lantemex.sharehubclientv3001.ui.listener.PositionClickListener;
import com.lantemex.sharehubclientv3001.view.task.TaskItem;

public class SearchListBinding extends AbstractRecyclerRefreshBinding implements PositionClickListener.PositionClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Maps the recycler view id to slot 9 of the 10 slots that mapBindings fills.
        sViewsWithIds.put(R.id.recyclerView, 9);
    }

    private final ConstraintLayout rootLayout;

    /**
     * All bits are set at first; the constructor's invalidateAll call replaces this with 0x20.
     */
    private long dirtyFlags = -1L;

    /**
     * Both listeners are built once in the constructor and attached only on a full invalidate, bit
     * 0x20.
     */
    private final View.OnClickListener firstClickListener;
    private final View.OnClickListener secondClickListener;


    public SearchListBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10,
            sIncludes, sViewsWithIds));

    }

    @Override
    public void setViewModel(TaskViewModel viewModel) {
        // The model becomes observable slot 0; its field changes reach onFieldChange with index 0.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(127);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long localDirtyFlags;
        synchronized (this) {
            localDirtyFlags = dirtyFlags;
            dirtyFlags = 0;
        }
        TaskViewModel viewModel = this.viewModel;
        float titleTextSize = 0.0F;
        boolean viewModelIsPullEnable;
        boolean viewModelNotPullEnable;
        XRefreshView.XRefreshViewListener viewModelRefreshListener;
        boolean viewModelSearchEnabled;
        int emptyTextColor;
        TaskItem viewModelTaskItem;
        TextView.OnEditorActionListener viewModelSearchListener;
        int titleTextColor;
        float emptyTextSize;
        boolean viewModelLoadComplete;
        int searchVisibility;
        // Mask 0x3d is every bit except 0x2. The presenter is read at tap time in onItemClick, so
        // no view written here depends on it.
        if ((localDirtyFlags & 0x3dL) != 0) {
            // Mask 0x25 covers the model, field 15 or invalidateAll; these refresh everything that
            // depends on the pull-enabled flag. A null model counts as not pull-enabled.
            if ((localDirtyFlags & 0x25L) != 0) {
                // read viewModel.isPullEnable()
                if (viewModel != null) {
                    viewModelIsPullEnable = viewModel.getPullEnabled();
                } else {
                    viewModelIsPullEnable = false;
                }
                if ((localDirtyFlags & 0x25L) != 0) {
                    if (viewModelIsPullEnable) {
                        // These and the other bits above 0x20 are set only in the local copy to
                        // record the branch taken; of them, only 0x80 and 0x80000 are tested again
                        // below.
                        localDirtyFlags |= 0x80L | 0x2000L | 0x200000L;
                    } else {
                        localDirtyFlags |= 0x40L | 0x1000L | 0x100000L;
                    }
                }
                // When pull is enabled, the empty text takes the first colour and size resource of
                // each pair. The title text takes those same resources in the opposite case, so
                // the two texts swap styles.
                emptyTextColor = viewModelIsPullEnable
                    ? ViewDataBinding.getColorFromResource(emptyText, 2131099720)
                    : ViewDataBinding.getColorFromResource(emptyText, 2131099767);
                Resources emptyTextResources = this.emptyText.getResources();
                emptyTextSize = viewModelIsPullEnable
                    ? emptyTextResources.getDimension(2131165416)
                    : emptyTextResources.getDimension(2131165415);
                viewModelNotPullEnable = !viewModelIsPullEnable;
                if ((localDirtyFlags & 0x25L) != 0) {
                    if (viewModelNotPullEnable) {
                        localDirtyFlags |= 0x8000L | 0x80000L | 0x800000L;
                    } else {
                        localDirtyFlags |= 0x4000L | 0x40000L | 0x400000L;
                    }
                }
                titleTextSize = viewModelNotPullEnable
                    ? titleText.getResources().getDimension(2131165416)
                    : titleText.getResources().getDimension(2131165415);
                titleTextColor = viewModelNotPullEnable
                    ? ViewDataBinding.getColorFromResource(titleText, 2131099720)
                    : ViewDataBinding.getColorFromResource(titleText, 2131099767);
            } else {
                // None of these values reaches a view: everything below that reads them is guarded
                // by mask 0x25, which is clear in this branch.
                viewModelIsPullEnable = false;
                titleTextColor = 0;
                emptyTextSize = 0.0F;
                viewModelNotPullEnable = false;
                emptyTextColor = 0;
            }
            // Mask 0x21 covers only the model or invalidateAll; no observed field bit refreshes
            // the listeners or the search flag. A null model gives null listeners and hides the
            // search-dependent views.
            if ((localDirtyFlags & 0x21L) != 0) {
                if (viewModel != null) {
                    viewModelRefreshListener = viewModel.getRefreshListener();
                    viewModelSearchEnabled = viewModel.isSearchEnabled();
                    viewModelSearchListener = viewModel.getSearchListener();
                } else {
                    viewModelRefreshListener = null;
                    viewModelSearchListener = null;
                    viewModelSearchEnabled = false;
                }
                if ((localDirtyFlags & 0x21L) != 0) {
                    if (viewModelSearchEnabled) {
                        localDirtyFlags |= 0x800L;
                    } else {
                        localDirtyFlags |= 0x400L;
                    }
                }
                // searchVisibility is applied to the empty text, the title text and the loading
                // view, so with search disabled all three are GONE.
                searchVisibility = viewModelSearchEnabled ? View.VISIBLE : View.GONE;
            } else {
                viewModelRefreshListener = null;
                viewModelSearchListener = null;
                searchVisibility = 0;
                viewModelSearchEnabled = false;
            }
            // isLoading() is read only for the model, field 130 or invalidateAll (mask 0x29), and
            // its value is handed to refreshView.setLoadComplete; a null model yields false.
            viewModelLoadComplete = (localDirtyFlags & 0x29L) != 0 && viewModel != null ? viewModel.isLoading() : false;
            // The task adapter is read for the model, field 17 or invalidateAll (mask 0x31) and
            // installed on the recycler view; a null model installs a null adapter.
            viewModelTaskItem = (localDirtyFlags & 0x31L) != 0 && viewModel != null ? viewModel.getTaskItem() : null;
        } else {
            viewModelRefreshListener = null;
            viewModelSearchListener = null;
            viewModelTaskItem = null;
            viewModelIsPullEnable = false;
            viewModelLoadComplete = false;
            titleTextSize = 0.0F;
            viewModelNotPullEnable = false;
            emptyTextSize = 0.0F;
            titleTextColor = 0;
            viewModelSearchEnabled = false;
            searchVisibility = 0;
            emptyTextColor = 0;
        }
        // Bit 0x80 or 0x80000 is set whenever the pull block ran, so the search flag is read again
        // here even when the 0x21 block was skipped. For example, field 15 alone gives flags 0x4,
        // and the 0x21 block leaves search false. This second read gives the header and footer the
        // model's actual value.
        if ((localDirtyFlags & 0x80080L) != 0) {
            if (viewModel != null) {
                viewModelSearchEnabled = viewModel.isSearchEnabled();
            }
            if ((localDirtyFlags & 0x21L) != 0) {
                localDirtyFlags |= !viewModelSearchEnabled ? 0x400L : 0x800L;
            }
        }
        int headerVisibility;
        int footerVisibility;
        if ((localDirtyFlags & 0x25L) != 0) {
            // header shows for a searchable pulled list, footer for a searchable list otherwise
            boolean showHeader = viewModelIsPullEnable ? viewModelSearchEnabled : false;
            boolean showFooter = viewModelNotPullEnable ? viewModelSearchEnabled : false;
            if ((localDirtyFlags & 0x25L) != 0) {
                localDirtyFlags |= showHeader ? 0x200L : 0x100L;
            }
            if ((localDirtyFlags & 0x25L) != 0) {
                localDirtyFlags |= showFooter ? 0x20000L : 0x10000L;
            }
            // For example, pull enabled with search enabled gives the header VISIBLE and the
            // footer GONE. Search disabled gives both GONE, whatever the pull flag.
            headerVisibility = showHeader ? View.VISIBLE : View.GONE;
            footerVisibility = !showFooter ? View.GONE : View.VISIBLE;
        } else {
            headerVisibility = 0;
            footerVisibility = 0;
        }
        // On a model change or invalidateAll, listeners and visibilities are written even when
        // they are null or GONE, so a replaced model clears what the previous one set.
        if ((localDirtyFlags & 0x21L) != 0) {
            this.searchEdit.setOnEditorActionListener(viewModelSearchListener);
            this.emptyText.setVisibility(searchVisibility);
            this.titleText.setVisibility(searchVisibility);
            this.loadingView.setVisibility(searchVisibility);
            this.refreshView.setXRefreshViewListener(viewModelRefreshListener);
        }
        if ((localDirtyFlags & 0x31L) != 0) {
            this.recyclerView.setAdapter(viewModelTaskItem);
        }
        if ((localDirtyFlags & 0x25L) != 0) {
            TextViewBindingAdapter.setTextSize(this.emptyText, emptyTextSize);
            this.emptyText.setTextColor(emptyTextColor);
            ViewBindings.setBoldText(this.emptyText, viewModelIsPullEnable);
            TextViewBindingAdapter.setTextSize(this.titleText, titleTextSize);
            this.titleText.setTextColor(titleTextColor);
            ViewBindings.setBoldText(this.titleText, viewModelNotPullEnable);
            this.headerView.setVisibility(headerVisibility);
            this.footerView.setVisibility(footerVisibility);
        }
        // Only a full invalidate attaches the click listeners, because they never change after
        // construction; the constructor's invalidateAll makes the first bind set them.
        if ((localDirtyFlags & 0x20L) != 0) {
            this.emptyText.setOnClickListener(firstClickListener);
            this.titleText.setOnClickListener(secondClickListener);
        }
        if ((localDirtyFlags & 0x29L) != 0) {
            this.refreshView.setLoadComplete(viewModelLoadComplete);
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
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }


    private SearchListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (EditText) bindings[6]
            , (RecyclerView) bindings[8]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (View) bindings[9]
            , (View) bindings[3]
            , (View) bindings[5]
            , (View) bindings[1]
            , (XRefreshView) bindings[7]
            );
        searchEdit.setTag(null);
        rootLayout = (ConstraintLayout)bindings[0];
        rootLayout.setTag(null);
        recyclerView.setTag(null);
        emptyText.setTag(null);
        titleText.setTag(null);
        headerView.setTag(null);
        footerView.setTag(null);
        loadingView.setTag(null);
        refreshView.setTag(null);


        setRootTag(root);
        // listeners
        firstClickListener = new PositionClickListener(this, 1);
        // Each listener is built with this binding and a number that onItemClick switches on: 1
        // for the empty-text tap and 2 for the title-text tap.
        secondClickListener = new PositionClickListener(this, 2);

        // invalidateAll runs last, after every view and listener field is assigned, so the first
        // bind finds them all set.
        invalidateAll();
    }

    @Override
    public void setPresenter(TaskPresenter presenter) {
        // The presenter is stored without updateRegistration, so its own changes are not observed,
        // and no view mask in executeBindings includes bit 0x2.
        this.presenter = presenter;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int objectFieldId, Object object, int fieldId) {
        switch (objectFieldId) {
            case 0: {
                return onItemChanged((TaskViewModel) object, fieldId);
            }
        }
        return false;
    }

    /**
     * Field 15 marks the pull-dependent styling (0x4), field 130 the loading state (0x8) and field
     * 17 the task adapter (0x10). Field 0 marks everything tied to the model, and other ids return
     * false.
     */
    private boolean onItemChanged(TaskViewModel viewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
            case 15: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
            case 130: {
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
            case 17: {
                synchronized (this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onItemClick(int position, View view) {
        // The model and presenter are read at tap time. A null presenter makes either tap do
        // nothing, and the model is passed as it is, possibly null.
        switch (position) {
            case 1: {
                TaskViewModel viewModel = this.viewModel;
                TaskPresenter presenter = this.presenter;
                boolean presenterAndroidxDatabindingViewDataBindingAndroidViewViewNull = false;
                presenterAndroidxDatabindingViewDataBindingAndroidViewViewNull = (presenter) != (null);

                if (presenterAndroidxDatabindingViewDataBindingAndroidViewViewNull) {
                    presenter.onEmptyTextClick(view, viewModel);
                }
                break;
            }
            case 2: {
                TaskViewModel viewModel = this.viewModel;
                TaskPresenter presenter = this.presenter;
                boolean presenterAndroidxDatabindingViewDataBindingAndroidViewViewNull = false;
                presenterAndroidxDatabindingViewDataBindingAndroidViewViewNull = (presenter) != (null);

                if (presenterAndroidxDatabindingViewDataBindingAndroidViewViewNull) {
                    presenter.onTitleTextClick(view, viewModel);
                }
                break;
            }
        }
    }
}
