/*
 * Binds one file entry's row views to a FileInfo model and a PreviewPresenter, using the Android
 * data-binding base class. Setters and model property notifications set bits in mDirtyFlags and
 * request a rebind. executeBindings later snapshots and clears those bits, works out visibilities
 * and texts only for the parts whose bits are set, and pushes them to the views. Clicks go back to
 * the presenter: the time text through onItemClick, and the two image buttons through the nested
 * listener classes, which exist only while a presenter is set.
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

import com.lantemex.sharehubclientv3001.R;
import com.lantemex.sharehubclientv3001.model.FileInfo;
import com.lantemex.sharehubclientv3001.model.ViewBindings;
import com.lantemex.sharehubclientv3001.click.PreviewPresenter;
import com.lantemex.sharehubclientv3001.ui.listener.PositionClickListener;
import com.lantemex.sharehubclientv3001.view.cutsomView.CirclePercentView;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

/**
 * Acts as its own click callback, so the PositionClickListener built in the constructor routes
 * time-text clicks back into onItemClick.
 */
public class FileItemBinding extends VideoPlayerBinding implements PositionClickListener.PositionClickCallback {

    /**
     * Null means the layout has no included sub-layouts for mapBindings to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Views found by resource id rather than by binding tag; their slot numbers 11 and 12 are the
     * indices the constructor reads from the bindings array.
     */
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.duration_text, 11);
        viewsWithIds.put(R.id.top_layout, 12);
    }
    // views
    @NonNull
    private final ImageView openButton;
    /**
     * Views that exist only in this subclass; the other row views are handed to the superclass
     * constructor.
     */
    @NonNull
    private final CirclePercentView progressView;
    @NonNull
    private final ImageView shareButton;
    // variables

    private ItemOpenClickListener openClickListener;
    /**
     * Listener objects are created once, on the first rebind that has a presenter, and then
     * reused, with only their presenter reference replaced.
     */
    private ItemActionClickListener shareClickListener;
    // listeners
    private final View.OnClickListener mCallback1;
    /**
     * Starting at -1 marks every bit dirty, but the constructor's invalidateAll call replaces it
     * with the single full-rebind bit.
     */
    private long mDirtyFlags = -1;

    public FileItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 13-slot array with the root's tagged views plus the two id-mapped
        // views; the private constructor casts each slot by position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, includes, viewsWithIds));
    }
    private FileItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 passed to the superclass is the number of observable slots; slot 0 is used for the
        // FileInfo model in setViewModel.
        super(bindingComponent, root, 1
            , (TextView) bindings[11]
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[4]
            , (ImageView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[7]
            , (NiceVideoPlayer) bindings[3]
            , (View) bindings[12]
            );
        // Clearing the binding tags after mapping stops the views from being matched again as
        // unbound tagged views.
        this.rootLayout.setTag(null);
        this.thumbImage.setTag(null);
        this.avatarImage.setTag(null);
        this.openButton = (ImageView) bindings[1];
        this.openButton.setTag(null);
        this.progressView = (CirclePercentView) bindings[10];
        this.progressView.setTag(null);
        this.shareButton = (ImageView) bindings[2];
        this.shareButton.setTag(null);
        this.nameText.setTag(null);
        this.timeText.setTag(null);
        this.durationText.setTag(null);
        this.shareText.setTag(null);
        this.videoPlayer.setTag(null);
        // The binding is stored on the root so it can later be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback1 = new PositionClickListener(this, 1);
        // Schedules the first full bind so every view gets its initial state without a setter
        // being called.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock matches the writers of mDirtyFlags, which may run on a thread other than the
        // one that binds.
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
                // Assigns rather than ORs: 0x800 alone is enough, because every mask tested in
                // executeBindings includes 0x800, so a full rebind touches every view.
                mDirtyFlags = 2048;
        }
        requestRebind();
    }

    @Override
    public void setPlayerHandler(PreviewPresenter presenter) {
        this.mPlayerHandler = presenter;
        synchronized (this) {
                // Bit 0x2 is tested only by mask 0x802, so a new presenter rebuilds and reattaches
                // the two button listeners and nothing else.
                mDirtyFlags |= 0x2;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    public void setViewModel(FileInfo viewModel) {
        // Registering under slot 0 makes property changes on this FileInfo arrive in onFieldChange
        // with localFieldId 0. It also takes the listener off any previously bound model.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
                // Bit 0x1 appears in every model-dependent mask, so replacing the model recomputes
                // every view that reads from it.
                mDirtyFlags |= 0x1;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onFileItemChanged((FileInfo) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a model property id into its own dirty bit and returns true so that a rebind is
     * requested. Each bit appears in one mask of executeBindings; for example, id 136 sets 0x8,
     * and 0x8 appears only in masks 0x809 and 0x819 (path-derived views) and 0x919 (description
     * visibility). Id 0 is the catch-all id and sets 0x1, the same bit as a new model. Unknown ids
     * return false, so no rebind is requested.
     */
    private boolean onFileItemChanged(FileInfo FileItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 1;
            }
            return true;
        }
        else if (fieldId == 133) {
            synchronized (this) {
                    // 0x4 is the only model bit in mask 0x805, which guards the share-button
                    // visibility derived from isClosable.
                    mDirtyFlags |= 0x4;
            }
            return true;
        }
        else if (fieldId == 136) {
            synchronized (this) {
                    mDirtyFlags |= 0x8;
            }
            return true;
        }
        else if (fieldId == 101) {
            synchronized (this) {
                    // 0x10 feeds masks 0x811, 0x819 and 0x919: progress view, avatar and player
                    // visibility, and description visibility all depend on the loading state.
                    mDirtyFlags |= 0x10;
            }
            return true;
        }
        else if (fieldId == 36) {
            synchronized (this) {
                    mDirtyFlags |= 0x20;
            }
            return true;
        }
        else if (fieldId == 2) {
            synchronized (this) {
                    mDirtyFlags |= 0x40;
            }
            return true;
        }
        else if (fieldId == 88) {
            synchronized (this) {
                    mDirtyFlags |= 0x80;
            }
            return true;
        }
        else if (fieldId == 113) {
            synchronized (this) {
                    // 0x100 occurs only in mask 0x919, where visibility combines with path and
                    // loading to decide the description and the not-visible flag.
                    mDirtyFlags |= 0x100;
            }
            return true;
        }
        else if (fieldId == 1) {
            synchronized (this) {
                    mDirtyFlags |= 0x200;
            }
            return true;
        }
        else if (fieldId == 104) {
            synchronized (this) {
                    mDirtyFlags |= 0x400;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so a change that arrives while binding is running
            // sets new bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PreviewPresenter presenter = mPlayerHandler;
        FileInfo viewModel = mViewModel;
        ItemActionClickListener shareClickListenerPresenter;
        ItemOpenClickListener openClickListenerPresenter;
        if ((dirtyFlags & 0x802L) != 0 && presenter != null) {
            ItemActionClickListener shareListener = shareClickListener;
            if (shareListener == null) {
                shareListener = new ItemActionClickListener();
                shareClickListener = shareListener;
            }
            shareClickListenerPresenter = shareListener.setValue(presenter);
            ItemOpenClickListener openListener = openClickListener;
            if (openListener == null) {
                openListener = new ItemOpenClickListener();
                openClickListener = openListener;
            }
            openClickListenerPresenter = openListener.setValue(presenter);
        } else {
            openClickListenerPresenter = null;
            shareClickListenerPresenter = null;
        }
        boolean descHidden = true;
        boolean viewModelNotVisible;
        boolean viewModelLoading;
        int durationTextVisibility;
        java.lang.String openText;
        java.lang.String viewModelSizeText;
        int thumbImageVisibility;
        int timeTextVisibility;
        java.lang.Object viewModelThumbnailSource;
        java.lang.String viewModelUrl;
        int progressViewVisibility;
        float viewModelProgress;
        java.lang.String viewModelPath;
        boolean isVideo;
        int shareButtonVisibility;
        boolean isImage;

        // Bits from 0x1000 upward never come from mDirtyFlags. They are set on this local copy to
        // record which branch each derived boolean took, and later checks test them to decide
        // whether a further model getter must be read.
        if ((dirtyFlags & 0xffdL) != 0) {
            if ((dirtyFlags & 0x919L) != 0) {
                // A null model counts as not visible.
                viewModelNotVisible = !(viewModel != null ? viewModel.isVisible() : false);
                if(viewModelNotVisible) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            } else {
                viewModelNotVisible = false;
            }
            // The duration text is shown for folders and hidden for anything else, including a
            // null model.
            if ((dirtyFlags & 0xa01L) != 0) {
                boolean viewModelIsFolder = false;
                if(viewModel != null) {
                    viewModelIsFolder = viewModel.isFolder();
                }
                if(viewModelIsFolder) {
                        dirtyFlags |= 0x2000000000L;
                }
                else {
                        dirtyFlags |= 0x1000000000L;
                }
                durationTextVisibility = ((viewModelIsFolder) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            } else {
                durationTextVisibility = 0;
            }
            if ((dirtyFlags & 0x819L) != 0) {
                if(viewModel != null) {
                    viewModelPath = viewModel.getPath();
                } else {
                    viewModelPath = null;
                }
                isVideo = "video/*".equals(viewModelPath);
                if((dirtyFlags & 0x809L) != 0) {
                    dirtyFlags |= isVideo ? 0x80000L : 0x40000L;
                }
                if((dirtyFlags & 0x819L) != 0) {
                    if(isVideo) {
                            dirtyFlags |= 0x2000000L;
                            dirtyFlags |= 0x200000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                            dirtyFlags |= 0x100000000L;
                    }
                }
                if ((dirtyFlags & 0x809L) != 0) {
                    // timeText shows one of two fixed labels: the first for video paths and the
                    // second for every other path.
                    openText = isVideo ? "\u7528\u7b2c\u4e09\u65b9\u5e94\u7528\u6253\u5f00" : "\u6253\u5f00";
                    isImage = "image/*".equals(viewModelPath);
                    if(isImage) {
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x4000000L;
                    }
                    thumbImageVisibility = ((isImage) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    timeTextVisibility = ((isImage) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                } else {
                    openText = null;
                    isImage = false;
                    thumbImageVisibility = 0;
                    timeTextVisibility = 0;
                }
            } else {
                isImage = false;
                isVideo = false;
                viewModelPath = null;
                openText = null;
                thumbImageVisibility = 0;
                timeTextVisibility = 0;
            }
            if ((dirtyFlags & 0x821L) != 0 && viewModel != null) {
                viewModelThumbnailSource = viewModel.getThumbnailSource();
            } else {
                viewModelThumbnailSource = null;
            }
            if ((dirtyFlags & 0x841L) != 0 && viewModel != null) {
                viewModelUrl = viewModel.getUrl();
            } else {
                viewModelUrl = null;
            }
            // Falls back to 0 when the model is null or its progress bits are clean.
            viewModelProgress = (dirtyFlags & 0xc01L) != 0 && viewModel != null ? viewModel.getProgress() : 0.0f;
            if ((dirtyFlags & 0x805L) != 0) {
                // A null model counts as not closable, so the share button is GONE.
                boolean viewModelNotClosable = !(viewModel != null ? viewModel.isClosable() : false);
                dirtyFlags |= viewModelNotClosable ? 0x800000L : 0x400000L;
                shareButtonVisibility = ((viewModelNotClosable) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            } else {
                shareButtonVisibility = 0;
            }
            if ((dirtyFlags & 0x881L) != 0 && viewModel != null) {
                viewModelSizeText = viewModel.getSizeText();
            } else {
                viewModelSizeText = null;
            }
            if ((dirtyFlags & 0x811L) != 0) {
                if(viewModel != null) {
                    viewModelLoading = viewModel.isLoading();
                } else {
                    viewModelLoading = false;
                }
                if(viewModelLoading) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
                progressViewVisibility = ((viewModelLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            } else {
                progressViewVisibility = 0;
                viewModelLoading = false;
            }
        } else {
            thumbImageVisibility = 0;
            openText = null;
            viewModelThumbnailSource = null;
            viewModelProgress = 0.0f;
            shareButtonVisibility = 0;
            viewModelNotVisible = false;
            progressViewVisibility = 0;
            timeTextVisibility = 0;
            isImage = false;
            isVideo = false;
            viewModelPath = null;
            viewModelLoading = false;
            viewModelUrl = null;
            durationTextVisibility = 0;
            viewModelSizeText = null;
        }
        // 0x10000 means the item is visible. The path may not have been read above (for example,
        // when only bit 0x100 was dirty), yet it is needed for notVisibleOrVideo, so it is read
        // here.
        if ((dirtyFlags & 0x10000L) != 0) {
            viewModelPath = viewModel != null ? viewModel.getPath() : viewModelPath;
            isVideo = "video/*".equals(viewModelPath);
            if((dirtyFlags & 0x809L) != 0) {
                dirtyFlags |= isVideo ? 0x80000L : 0x40000L;
            }
            if((dirtyFlags & 0x819L) != 0) {
                if(isVideo) {
                        dirtyFlags |= 0x2000000L;
                        dirtyFlags |= 0x200000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                        dirtyFlags |= 0x100000000L;
                }
            }
        }
        boolean notVisibleOrVideo;
        if ((dirtyFlags & 0x919L) != 0) {
            // Short-circuit: a hidden item never needs isVideo for this value.
            notVisibleOrVideo = viewModelNotVisible ? true : isVideo;
            dirtyFlags |= notVisibleOrVideo ? 0x80000000L : 0x40000000L;
        } else {
            notVisibleOrVideo = false;
        }
        // 0x40000000 (not hidden, not video) or 0x1000000 (not video) means the image test decides
        // the later values, so the path is compared again here.
        if ((dirtyFlags & 0x41000000L) != 0) {
            isImage = "image/*".equals(viewModel != null ? viewModel.getPath() : viewModelPath);
            if((dirtyFlags & 0x809L) != 0) {
                if(isImage) {
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x8000000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x4000000L;
                }
            }
        }
        boolean videoNotLoading;
        // 0x200000000 is set only when the path is video; loading is then needed for the player's
        // visibility.
        if ((dirtyFlags & 0x200000000L) != 0) {
            if(viewModel != null) {
                viewModelLoading = viewModel.isLoading();
            }
            if((dirtyFlags & 0x811L) != 0) {
                dirtyFlags |= viewModelLoading ? 0x200000L : 0x100000L;
            }
            videoNotLoading = !viewModelLoading;
        } else {
            videoNotLoading = false;
        }
        boolean isMedia;
        int videoPlayerVisibility;
        if ((dirtyFlags & 0x819L) != 0) {
            // Example: a video that is not loading makes the player VISIBLE. An image gives
            // isMedia true but forces videoNotLoading false, so the player is GONE.
            isMedia = isVideo ? true : isImage;
            if (!isVideo) {
                videoNotLoading = false;
            }
            dirtyFlags |= isMedia ? 0x800000000L : 0x400000000L;
            dirtyFlags |= videoNotLoading ? 0x8000000000L : 0x4000000000L;
            videoPlayerVisibility = ((videoNotLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        } else {
            videoPlayerVisibility = 0;
            isMedia = false;
        }
        // from here on isImage holds "not visible, video or image"
        if ((dirtyFlags & 0x919L) != 0) {
            if (notVisibleOrVideo) {
                isImage = true;
            }
            dirtyFlags |= isImage ? 0x20000000000L : 0x10000000000L;
        } else {
            isImage = false;
        }
        // Reads loading when either result needs it: not media (0x400000000, for the avatar) or
        // the combined flag false (0x10000000000, for the description). This covers passes in
        // which the loading bit itself was clean.
        if ((dirtyFlags & 0x10400000000L) != 0) {
            if(viewModel != null) {
                viewModelLoading = viewModel.isLoading();
            }
            if((dirtyFlags & 0x811L) != 0) {
                dirtyFlags |= viewModelLoading ? 0x200000L : 0x100000L;
            }
        }
        int avatarVisibility;
        if ((dirtyFlags & 0x819L) != 0) {
            // The avatar and the name text are hidden for video or image paths and while loading;
            // otherwise both are VISIBLE.
            boolean mediaOrLoading = isMedia ? true : viewModelLoading;
            dirtyFlags |= mediaOrLoading ? 0x20000000L : 0x10000000L;
            avatarVisibility = ((mediaOrLoading) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        } else {
            avatarVisibility = 0;
        }
        int descTextVisibility;
        if ((dirtyFlags & 0x919L) != 0) {
            // Example: a visible, non-loading item with path "text/plain" gives descHidden false,
            // so shareText is VISIBLE. The same item while loading gives GONE, and a hidden item
            // always gives GONE.
            if (!isImage) {
                descHidden = viewModelLoading;
            }
            dirtyFlags |= descHidden ? 0x2000L : 0x1000L;
            descTextVisibility = ((descHidden) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        } else {
            descTextVisibility = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x809L) != 0) {
            this.thumbImage.setVisibility(thumbImageVisibility);
            TextViewBindingAdapter.setText(this.timeText, openText);
            this.timeText.setVisibility(timeTextVisibility);
        }
        if ((dirtyFlags & 0x821L) != 0) {
            // Runs for a model replacement, a property with id 36, or a full rebind, and passes a
            // null source through when there is no model.
            ViewBindings.loadAnyImage(this.avatarImage, viewModelThumbnailSource);
        }
        if ((dirtyFlags & 0x819L) != 0) {
            this.avatarImage.setVisibility(avatarVisibility);
            this.nameText.setVisibility(avatarVisibility);
            this.videoPlayer.setVisibility(videoPlayerVisibility);
        }
        if ((dirtyFlags & 0x802L) != 0) {
            // Passing null here removes any earlier listener when the presenter is gone.
            this.openButton.setOnClickListener(openClickListenerPresenter);
            this.shareButton.setOnClickListener(shareClickListenerPresenter);
        }
        if ((dirtyFlags & 0x811L) != 0) {
            this.progressView.setVisibility(progressViewVisibility);
        }
        if ((dirtyFlags & 0xc01L) != 0) {
            ViewBindings.setCirclePercent(this.progressView, viewModelProgress);
        }
        if ((dirtyFlags & 0x805L) != 0) {
            this.shareButton.setVisibility(shareButtonVisibility);
        }
        if ((dirtyFlags & 0x841L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, viewModelUrl);
        }
        if ((dirtyFlags & 0x800L) != 0) {
            // mCallback1 never changes, so it is attached only on a full rebind.
            this.timeText.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xa01L) != 0) {
            this.durationText.setVisibility(durationTextVisibility);
        }
        if ((dirtyFlags & 0x881L) != 0) {
            // shareText shows the model's size text; its visibility is set separately below from
            // the description rule.
            TextViewBindingAdapter.setText(this.shareText, viewModelSizeText);
        }
        if ((dirtyFlags & 0x919L) != 0) {
            this.shareText.setVisibility(descTextVisibility);
        }
    }
    // callback impl
    @Override
    public final void onItemClick(int index, android.view.View callbackArg_0) {
        // Reads the current presenter and model at click time, not at bind time. The model is
        // passed on even when null, and the click is dropped when there is no presenter.
        boolean presenterNotNull = false;
        PreviewPresenter presenter = mPlayerHandler;
        FileInfo viewModel = mViewModel;

        presenterNotNull = (presenter) != (null);
        if (presenterNotNull != false) {
                presenter.loadPreview(callbackArg_0, viewModel);
        }

    }

    /**
     * Attached to openButton; a click calls the presenter's close with the clicked view.
     */
    public static class ItemOpenClickListener implements android.view.View.OnClickListener{
        private PreviewPresenter value;
        public ItemOpenClickListener setValue(PreviewPresenter value) {
            this.value = value;
            // Returning null for a null presenter lets executeBindings hand a null listener
            // straight to setOnClickListener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.close(arg0);
        }
    }
    /**
     * Attached to shareButton; a click calls the presenter's onDismiss with the clicked view.
     */
    public static class ItemActionClickListener implements android.view.View.OnClickListener{
        private PreviewPresenter value;
        public ItemActionClickListener setValue(PreviewPresenter value) {
            this.value = value;
            // Like ItemOpenClickListener.setValue: the listener is stored, but is returned only
            // while the presenter is non-null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onDismiss(arg0);
        }
    }
}
