/*
 * Abstract data-binding base for a video item layout with a NiceVideoPlayer, thumbnail and avatar
 * images and several text views, bound to a FileInfo model and a PreviewPresenter handler. The
 * subclass implements both setters and so decides how a new value is pushed into the views. The
 * getters return the stored fields, which are null until a setter has run.
 */
package com.lantemex.sharehubclientv3001.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lantemex.sharehubclientv3001.model.FileInfo;
import com.lantemex.sharehubclientv3001.click.PreviewPresenter;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

public abstract class VideoPlayerBinding extends ViewDataBinding {

    @NonNull
    public final ImageView thumbImage;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView shareText;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final NiceVideoPlayer videoPlayer;
    @NonNull
    public final TextView durationText;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final TextView nameText;
    @Bindable
    protected FileInfo mViewModel;
    @Bindable
    protected PreviewPresenter mPlayerHandler;

    /**
     * descText and lineOne are accepted but not kept, so they are reachable only through the root
     * view; the other eight views are stored in their fields whatever their position in the
     * argument list.
     */
    protected VideoPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView descText, ConstraintLayout rootLayout, ImageView thumbImage, ImageView avatarImage, TextView nameText, TextView shareText, TextView timeText, TextView durationText, NiceVideoPlayer videoPlayer, View lineOne) {
        super(_bindingComponent, _root, _localFieldCount);
        this.thumbImage = thumbImage;
        this.rootLayout = rootLayout;
        this.shareText = shareText;
        this.timeText = timeText;
        this.videoPlayer = videoPlayer;
        this.durationText = durationText;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
    }

    public abstract void setViewModel(@Nullable FileInfo viewModel);

    public FileInfo getViewModel() {
        return mViewModel;
    }

    public abstract void setPlayerHandler(@Nullable PreviewPresenter playerHandler);

    public PreviewPresenter getPlayerHandler() {
        return mPlayerHandler;
    }

}
