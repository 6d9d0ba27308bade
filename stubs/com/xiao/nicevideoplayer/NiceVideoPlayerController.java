/*
 * Stand-in for NiceVideoPlayer (com.xiao.nicevideoplayer, not served by any registry): the
 * controller a NiceVideoPlayer shows over the video and tells of each play state.
 */
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

public abstract class NiceVideoPlayerController extends FrameLayout {
    protected NiceVideoPlayer mNiceVideoPlayer;

    public NiceVideoPlayerController(Context context) {
        super(context);
    }

    public void setNiceVideoPlayer(NiceVideoPlayer niceVideoPlayer) {
        mNiceVideoPlayer = niceVideoPlayer;
    }

    public abstract void setTitle(String title);

    /** Cover image shown before playback. */
    public abstract void setImage(int resId);

    /** The cover ImageView, e.g. for Glide to load a thumbnail into. */
    public abstract ImageView imageView();

    /** Length of the video in ms, shown before playback (the library's spelling). */
    public abstract void setLenght(long length);

    /** One of NiceVideoPlayer.STATE_*. */
    protected abstract void onPlayStateChanged(int playState);

    /** Back to the look before playback. */
    protected abstract void reset();
}
